/*
 * Holds one group's summary as sent by the server: its id, institution, description, student count
 * and last-update stamp. Gson fills it by the annotated JSON keys, and the Parcel constructor
 * rebuilds it field by field in the exact order writeToParcel wrote them.
 */
package api.student.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupSummary implements Serializable, Parcelable {

    /**
     * Gson matches these keys case-sensitively, so the mixed-case spelling must match the JSON
     * exactly.
     */
    @SerializedName("lASTUPDATETIMESTAMP")
    public String lastUpdateTimestamp;
    @SerializedName("institutionID")
    public int institutionId;
    @SerializedName("groupDescription")
    public String groupDescription;
    @SerializedName("total_student")
    public int totalStudent;
    @SerializedName("lASTUPDATEID")
    public int lastUpdateId;
    @SerializedName("groupID")
    public int groupId;

    public GroupSummary() {
    }

    /**
     * Reads must follow the write order in writeToParcel; if one field is moved in only one
     * method, every later value lands in the wrong field.
     */
    public GroupSummary(Parcel in) {
        this.lastUpdateTimestamp = ((String) in.readValue((String.class.getClassLoader())));
        // Each int was written as a boxed Integer and is unboxed by the cast. The class loader of
        // a primitive type is null, which means the boot loader, and that is enough for Integer.
        this.institutionId = ((int) in.readValue((int.class.getClassLoader())));
        this.groupDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.totalStudent = ((int) in.readValue((int.class.getClassLoader())));
        this.lastUpdateId = ((int) in.readValue((int.class.getClassLoader())));
        this.groupId = ((int) in.readValue((int.class.getClassLoader())));
    }

    public static final Parcelable.Creator<GroupSummary> CREATOR = new Parcelable.Creator<GroupSummary>() {
        @Override
        public GroupSummary createFromParcel(Parcel in) {
            return new GroupSummary(in);
        }

        @Override
        public GroupSummary[] newArray(int size) {
            return new GroupSummary[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract the Parcel constructor reads against.
        dest.writeValue(lastUpdateTimestamp);
        dest.writeValue(institutionId);
        dest.writeValue(groupDescription);
        dest.writeValue(totalStudent);
        dest.writeValue(lastUpdateId);
        dest.writeValue(groupId);
    }

}
