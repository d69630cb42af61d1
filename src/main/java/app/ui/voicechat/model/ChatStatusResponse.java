/*
 * A Gson-mapped status pair from a reply, a status and its description, which can also pass as a
 * Parcelable with status written first and statusDescription second.
 */
package app.ui.voicechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatStatusResponse implements Serializable, Parcelable {
    public static final Creator<ChatStatusResponse> CREATOR = new ChatStatusResponseCreator();
    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String statusDescription;

    static class ChatStatusResponseCreator implements Creator<ChatStatusResponse> {
        ChatStatusResponseCreator() {
        }

        @Override
        public ChatStatusResponse createFromParcel(Parcel in) {
            return new ChatStatusResponse(in);
        }

        @Override
        public ChatStatusResponse[] newArray(int size) {
            return new ChatStatusResponse[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ChatStatusResponse() {
    }

    public ChatStatusResponse(Parcel in) {
        // Reads in writeToParcel's order. Swapping the two reads would not fail, since both are
        // strings, but it would silently exchange the values.
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.statusDescription = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        dest.writeValue(this.statusDescription);
    }
}
