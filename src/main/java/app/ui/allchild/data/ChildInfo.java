/*
 * Gson model of the child-list reply.
 */
package app.ui.allchild.data;

import app.ui.allchild.model.StudentItem;
import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/** A parent's children, as the server returns them. */
public class ChildInfo {
    /**
     * Starts as an empty list, which Gson leaves in place when the reply has no responseList key;
     * an explicit null replaces it.
     */
    @SerializedName("responseList")
    public List<StudentItem> responseList = new ArrayList<>();

    @Override
    public String toString() {
        return "ChildInfo(responseList=" + responseList + ")";
    }
}
