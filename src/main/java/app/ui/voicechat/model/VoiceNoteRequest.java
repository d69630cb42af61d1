/*
 * A Gson-serialized body for sending a voice note, holding the audio file path and type, the
 * sender's user id and the session id, which can also pass as a Parcelable.
 */
package app.ui.voicechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoiceNoteRequest implements Serializable, Parcelable {
    public static final Creator<VoiceNoteRequest> CREATOR = new VoiceNoteRequestCreator();
    @SerializedName("audio_filepath")
    public String audioFilePath;
    @SerializedName("filetype")
    public String fileType;
    /**
     * Serialized as 0 when unset, since an int field has no null; userId behaves the same way.
     */
    @SerializedName("session_id")
    public int sessionId;
    @SerializedName("user_id")
    public int userId;

    static class VoiceNoteRequestCreator implements Creator<VoiceNoteRequest> {
        VoiceNoteRequestCreator() {
        }

        @Override
        public VoiceNoteRequest createFromParcel(Parcel in) {
            return new VoiceNoteRequest(in);
        }

        @Override
        public VoiceNoteRequest[] newArray(int size) {
            return new VoiceNoteRequest[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public VoiceNoteRequest() {
    }

    public VoiceNoteRequest(Parcel in) {
        // The parcel order is path, type, userId, sessionId, the same as in writeToParcel; keep
        // both sides in step when adding a field.
        this.audioFilePath = (String) in.readValue(String.class.getClassLoader());
        this.fileType = (String) in.readValue(String.class.getClassLoader());
        // userId and sessionId are both ints, so swapping their order would not fail but would
        // exchange their values.
        this.userId = ((Integer) in.readValue(Integer.TYPE.getClassLoader())).intValue();
        this.sessionId = ((Integer) in.readValue(Integer.TYPE.getClassLoader())).intValue();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.audioFilePath);
        dest.writeValue(this.fileType);
        dest.writeValue(Integer.valueOf(this.userId));
        dest.writeValue(Integer.valueOf(this.sessionId));
    }
}
