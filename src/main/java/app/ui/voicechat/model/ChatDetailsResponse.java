/*
 * A Gson-mapped chat details reply that holds a status part and a chat group and can also pass
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order, status first and then group, and CREATOR is how Android rebuilds
 * the object from a parcel.
 */
package app.ui.voicechat.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChatDetailsResponse implements Serializable, Parcelable {
    public static final Creator<ChatDetailsResponse> CREATOR = new ChatDetailsResponseCreator();
    @SerializedName("attributes")
    public ChatStatusResponse attributes;
    @SerializedName("responseList")
    public ChatGroup responseList;

    static class ChatDetailsResponseCreator implements Creator<ChatDetailsResponse> {
        ChatDetailsResponseCreator() {
        }

        @Override
        public ChatDetailsResponse createFromParcel(Parcel in) {
            return new ChatDetailsResponse(in);
        }

        @Override
        public ChatDetailsResponse[] newArray(int size) {
            return new ChatDetailsResponse[size];
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public ChatDetailsResponse() {
    }

    public ChatDetailsResponse(Parcel in) {
        // readValue needs the nested type's class loader to find its CREATOR; a null field written
        // by writeValue reads back as null.
        this.attributes = (ChatStatusResponse) in.readValue(ChatStatusResponse.class.getClassLoader());
        this.responseList = (ChatGroup) in.readValue(ChatGroup.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.attributes);
        dest.writeValue(this.responseList);
    }
}
