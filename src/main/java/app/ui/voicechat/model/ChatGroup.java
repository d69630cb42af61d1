/*
 * A Gson-mapped chat group with the teacher's details, the group id and description, the chat
 * entries and the participants, which can also pass as a Parcelable. The parcel layout is
 * teacherName, chatDetails, groupId, teacherId, groupDescription, participants, totalParticipants,
 * teacherImage. writeToParcel and the Parcel constructor must keep that same order, or the values
 * read back into the wrong fields or fail on a cast.
 */
package app.ui.voicechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChatGroup implements Serializable, Parcelable {
    public static final Creator<ChatGroup> CREATOR = new ChatGroupCreator();
    @SerializedName("chatDtls")
    public List<ChatListItem> chatDetails = null;
    @SerializedName("groupDescription")
    public String groupDescription;
    @SerializedName("groupId")
    public int groupId;
    @SerializedName("participantList")
    public List<ChatParticipant> participants = null;
    @SerializedName("teacherId")
    public int teacherId;
    @SerializedName("teacherImage")
    public String teacherImage;
    @SerializedName("teacherName")
    public String teacherName;
    @SerializedName("totalParticipants")
    public int totalParticipants;

    static class ChatGroupCreator implements Creator<ChatGroup> {
        ChatGroupCreator() {
        }

        @Override
        public ChatGroup createFromParcel(Parcel in) {
            return new ChatGroup(in);
        }

        @Override
        public ChatGroup[] newArray(int size) {
            return new ChatGroup[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatGroup() {
    }

    public ChatGroup(Parcel in) {
        this.teacherName = (String) in.readValue(String.class.getClassLoader());
        // A fresh list is needed because readList appends into the list it is given. A null list
        // written by writeList reads back as an empty list, not as null.
        this.chatDetails = new ArrayList<>();
        in.readList(this.chatDetails, ChatListItem.class.getClassLoader());
        // writeValue boxes each int, so here each one is read back as an Integer and unboxed; the
        // write side never writes null for these fields.
        this.groupId = ((Integer) in.readValue(Integer.TYPE.getClassLoader())).intValue();
        this.teacherId = ((Integer) in.readValue(Integer.TYPE.getClassLoader())).intValue();
        this.groupDescription = (String) in.readValue(String.class.getClassLoader());
        this.participants = new ArrayList<>();
        in.readList(this.participants, ChatParticipant.class.getClassLoader());
        this.totalParticipants = ((Integer) in.readValue(Integer.TYPE.getClassLoader())).intValue();
        this.teacherImage = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.teacherName);
        dest.writeList(this.chatDetails);
        dest.writeValue(Integer.valueOf(this.groupId));
        dest.writeValue(Integer.valueOf(this.teacherId));
        dest.writeValue(this.groupDescription);
        dest.writeList(this.participants);
        dest.writeValue(Integer.valueOf(this.totalParticipants));
        dest.writeValue(this.teacherImage);
    }
}
