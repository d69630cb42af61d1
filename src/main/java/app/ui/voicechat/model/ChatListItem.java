/*
 * A Gson-mapped chat entry: a voice note's file path and type, the sender's id, name, contact
 * number and image, and the session description, which can also pass as a Parcelable. The parcel
 * order differs from the declaration order: audioFilePath, userName, voiceNoteId, userId,
 * fileType, primaryContactNumber, imageUrl, sessionDescription.
 */
package app.ui.voicechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatListItem implements Serializable, Parcelable {
    public static final Creator<ChatListItem> CREATOR = new ChatListItemCreator();
    @SerializedName("audio_filepath")
    public String audioFilePath;
    @SerializedName("filetype")
    public String fileType;
    @SerializedName("IMAGE_URL")
    public String imageUrl;
    @SerializedName("PRIMARY_CONTACT_NUMBER")
    public String primaryContactNumber;
    @SerializedName("session_description")
    public String sessionDescription;
    /**
     * Left at 0 when the key is absent from the JSON, and voiceNoteId behaves the same way, since
     * an int field has no null.
     */
    @SerializedName("user_id")
    public int userId;
    @SerializedName("userName")
    public String userName;
    @SerializedName("voicenoteId")
    public int voiceNoteId;

    static class ChatListItemCreator implements Creator<ChatListItem> {
        ChatListItemCreator() {
        }

        @Override
        public ChatListItem createFromParcel(Parcel in) {
            return new ChatListItem(in);
        }

        @Override
        public ChatListItem[] newArray(int size) {
            return new ChatListItem[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatListItem() {
    }

    public ChatListItem(Parcel in) {
        // The read order must mirror writeToParcel exactly; a new field has to go in at the same
        // position on both sides.
        this.audioFilePath = (String) in.readValue(String.class.getClassLoader());
        this.userName = (String) in.readValue(String.class.getClassLoader());
        // Each int field is read as a boxed Integer and unboxed, which works because writeToParcel
        // always writes a non-null Integer for it.
        this.voiceNoteId = ((Integer) in.readValue(Integer.TYPE.getClassLoader())).intValue();
        this.userId = ((Integer) in.readValue(Integer.TYPE.getClassLoader())).intValue();
        this.fileType = (String) in.readValue(String.class.getClassLoader());
        this.primaryContactNumber = (String) in.readValue(String.class.getClassLoader());
        this.imageUrl = (String) in.readValue(String.class.getClassLoader());
        this.sessionDescription = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.audioFilePath);
        dest.writeValue(this.userName);
        dest.writeValue(Integer.valueOf(this.voiceNoteId));
        dest.writeValue(Integer.valueOf(this.userId));
        dest.writeValue(this.fileType);
        dest.writeValue(this.primaryContactNumber);
        dest.writeValue(this.imageUrl);
        dest.writeValue(this.sessionDescription);
    }
}
