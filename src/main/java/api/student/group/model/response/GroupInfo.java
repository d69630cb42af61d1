/*
 * Holds one group row from the group-list reply: description, name, student user id, board, class,
 * institution, download flag and timestamp, mapped from upper- and mixed-case JSON keys. It also
 * has a local checked flag for the UI. Parcelling covers the nine mapped fields in a fixed order,
 * but not checked.
 */
package api.student.group.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupInfo implements Serializable, Parcelable {

    @SerializedName("Group_Description")
    public String groupDescription;
    @SerializedName("name")
    public String name;
    @SerializedName("INSTITUTION_USER_ID_STUDENT")
    public int userIdStudent;
    @SerializedName("LAST_UPDATE_TIMESTAMP")
    public String lastUpdateTimestamp;
    @SerializedName("Institution_ID")
    public int institutionId;
    @SerializedName("downloaded")
    public String downloaded;
    @SerializedName("Board")
    public String board;
    @SerializedName("Group_ID")
    public int groupId;
    @SerializedName("CLASS")
    public String className;

    /**
     * checked has no annotation, so Gson uses the field name itself. It is not written to the
     * Parcel, so a parcelled copy always comes back with checked set to false.
     */
    public Boolean checked = false;

    public GroupInfo() {
    }

    /**
     * The fields are read in the same order writeToParcel uses: description, name, student id,
     * timestamp, institution, downloaded, board, group id, class.
     */
    public GroupInfo(Parcel in) {
        this.groupDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
        // Unboxes the Integer that writeValue stored.
        this.userIdStudent = ((int) in.readValue((int.class.getClassLoader())));
        this.lastUpdateTimestamp = ((String) in.readValue((String.class.getClassLoader())));
        this.institutionId = ((int) in.readValue((int.class.getClassLoader())));
        this.downloaded = ((String) in.readValue((String.class.getClassLoader())));
        this.board = ((String) in.readValue((String.class.getClassLoader())));
        this.groupId = ((int) in.readValue((int.class.getClassLoader())));
        this.className = ((String) in.readValue((String.class.getClassLoader())));
    }

    public static final Parcelable.Creator<GroupInfo> CREATOR = new Parcelable.Creator<GroupInfo>() {
        @Override
        public GroupInfo createFromParcel(Parcel in) {
            return new GroupInfo(in);
        }

        @Override
        public GroupInfo[] newArray(int size) {
            return new GroupInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding it at the same position here and in the Parcel constructor.
        dest.writeValue(groupDescription);
        dest.writeValue(name);
        dest.writeValue(userIdStudent);
        dest.writeValue(lastUpdateTimestamp);
        dest.writeValue(institutionId);
        dest.writeValue(downloaded);
        dest.writeValue(board);
        dest.writeValue(groupId);
        dest.writeValue(className);
    }

}
