/*
 * Request body sent by the rename call. The SerializedName annotations give the JSON keys Gson
 * uses for the user id, group id and description, and the Parcelable methods let the object be
 * written to and rebuilt from a Parcel.
 */
package app.group.list;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupRequest implements Serializable, Parcelable
{

    @SerializedName("User_ID")
    public int userId;
    @SerializedName("Group_ID")
    public int groupId;
    @SerializedName("Group_Description")
    public String description;

    public GroupRequest() {
    }

    /**
     * Reads the values in the order writeToParcel writes them (description, user id, group id);
     * changing one order without the other puts values in the wrong fields.
     */
    public GroupRequest(Parcel in) {
        this.description = ((String)in.readValue(String.class.getClassLoader()));
        this.userId = ((Integer)in.readValue(Integer.class.getClassLoader()));
        this.groupId = ((Integer)in.readValue(Integer.class.getClassLoader()));
    }

    public static final Creator<GroupRequest> CREATOR = new Creator<GroupRequest>() {
        @Override
        public GroupRequest createFromParcel(Parcel in) {
            return new GroupRequest(in);
        }

        @Override
        public GroupRequest[] newArray(int size) {
            return new GroupRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        dest.writeValue(description);
        dest.writeValue(userId);
        dest.writeValue(groupId);
    }
}
