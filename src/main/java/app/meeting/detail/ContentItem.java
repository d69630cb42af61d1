/*
 * One content entry for a student, with a duration, status, id and name, filled by Gson and
 * passable as Serializable or Parcelable. writeToParcel and the Parcel constructor handle the four
 * fields in the same fixed order. StudentDetail carries lists of these using writeList and a
 * readArrayList call with this class's loader.
 */
package app.meeting.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentItem implements Serializable, Parcelable
{
    @SerializedName("duration")
    public int duration;
    @SerializedName("status")
    public String status;
    @SerializedName("contentId")
    public int contentId;
    @SerializedName("content_name")
    public String contentName;
    public final static Parcelable.Creator<ContentItem> CREATOR = new Creator() {

        public ContentItem createFromParcel(Parcel in) {
            return new ContentItem(in);
        }

        public ContentItem[] newArray(int size) {
            return (new ContentItem[size]);
        }

    };

    /**
     * The order must mirror writeToParcel: duration, status, contentId, contentName. Any mismatch
     * shifts values into the wrong fields or breaks an int cast.
     */
    public ContentItem(Parcel in) {
        this.duration = ((int) in.readValue(int.class.getClassLoader()));
        this.status = ((String) in.readValue(String.class.getClassLoader()));
        this.contentId = ((int) in.readValue(int.class.getClassLoader()));
        this.contentName = ((String) in.readValue(String.class.getClassLoader()));
    }

    public ContentItem() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(duration);
        dest.writeValue(status);
        dest.writeValue(contentId);
        dest.writeValue(contentName);
    }
}
