/*
 * Carries one audio file record from JSON through Gson and also implements Parcelable, with
 * CREATOR rebuilding instances through the Parcel constructor.
 */
package app.model.audio;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AudioNote implements Serializable,Parcelable {

    @SerializedName("audio_filepath")
    public String audioFilepath;
    @SerializedName("filetype")
    public String fileType;
    @SerializedName("user_id")
    public int userId;
    @SerializedName("session_id")
    public int sessionId;
    @SerializedName("voicenote_id")
    public int voiceNoteId;

    public final static Creator<AudioNote> CREATOR = new Creator<AudioNote>() {


        @SuppressWarnings({
                "unchecked"
        })
        public AudioNote createFromParcel(Parcel in) {
            return new AudioNote(in);
        }

        public AudioNote[] newArray(int size) {
            return (new AudioNote[size]);
        }

    }
            ;

    /**
     * Reads must follow writeToParcel's order (path, type, userId, voiceNoteId, sessionId), which
     * differs from declaration order; swapping the last two here would quietly swap the two ids.
     */
    public AudioNote(Parcel in) {
        this.audioFilepath = ((String) in.readValue((String.class.getClassLoader())));
        this.fileType = ((String) in.readValue((String.class.getClassLoader())));
        // writeValue boxes each int as an Integer, and the cast unboxes what readValue returns.
        this.userId = ((int) in.readValue((int.class.getClassLoader())));
        this.voiceNoteId = ((int) in.readValue((int.class.getClassLoader())));
        this.sessionId = ((int) in.readValue((int.class.getClassLoader())));
    }

    public AudioNote() {
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are written.
        return 0;
    }


    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(audioFilepath);
        dest.writeValue(fileType);
        dest.writeValue(userId);
        dest.writeValue(voiceNoteId);
        dest.writeValue(sessionId);
    }

}
