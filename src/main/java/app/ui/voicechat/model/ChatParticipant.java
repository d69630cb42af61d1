/*
 * A Gson-mapped chat participant with an image URL, a student id and a name, which can also pass
 * as a Parcelable in the order imageUrl, studentId, studentName; writeToParcel and the Parcel
 * constructor must share that order.
 */
package app.ui.voicechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatParticipant implements Serializable, Parcelable {
    public static final Creator<ChatParticipant> CREATOR = new ChatParticipantCreator();
    @SerializedName("imageurl")
    public String imageUrl;
    @SerializedName("studentId")
    public int studentId;
    @SerializedName("studentName")
    public String studentName;

    static class ChatParticipantCreator implements Creator<ChatParticipant> {
        ChatParticipantCreator() {
        }

        @Override
        public ChatParticipant createFromParcel(Parcel in) {
            return new ChatParticipant(in);
        }

        @Override
        public ChatParticipant[] newArray(int size) {
            return new ChatParticipant[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatParticipant() {
    }

    public ChatParticipant(Parcel in) {
        this.imageUrl = (String) in.readValue(String.class.getClassLoader());
        // studentId is written as a boxed Integer, so it is read back as an Integer and unboxed; a
        // read out of order would fail on this cast.
        this.studentId = ((Integer) in.readValue(Integer.TYPE.getClassLoader())).intValue();
        this.studentName = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.imageUrl);
        dest.writeValue(Integer.valueOf(this.studentId));
        dest.writeValue(this.studentName);
    }
}
