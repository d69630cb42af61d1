/*
 * Forms the body of the content-tracking POST sent by GroupApi.trackContent. It records which
 * student viewed which content, from when until when, for how long, and with which file name,
 * path, type and live class, serialized by Gson under the annotated keys. It can also be passed
 * between Android components as a Parcel or Serializable. Unlike StudentContent, it carries a
 * content ID, and its parcel order places lastUpdateId and contentId before fileTypeId and
 * liveClassId.
 */
package app.network.api.tracking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentTrackingRequest implements Serializable,Parcelable
{

    @SerializedName("Content_ID")
    public int contentId;

    @SerializedName("Status")
    public String status;

    @SerializedName("Student_ID")
    public int studentId;

    @SerializedName("Student_Content_End_TS")
    public String contentEndTs;

    @SerializedName("Student_Content_Start_TS")
    public String contentStartTs;

    @SerializedName("Student_Content_FileName")
    public String contentFileName;

    @SerializedName("Student_Content_Path")
    public String contentPath;
    @SerializedName("Duration")
    public int duration;
    @SerializedName("liveclass_id")
    public int liveClassId;
    @SerializedName("Last_Update_ID")
    public int lastUpdateId=0;

    @SerializedName("file_type_id")
    public String fileTypeId;


    public ContentTrackingRequest()
    {
    }

    /**
     * Parcelable constructor.
     * @param in the parcel
     */
    public ContentTrackingRequest(Parcel in)
    {
        // Read order must mirror writeToParcel exactly: status, studentId, end and start
        // timestamps, file name, path, duration, lastUpdateId, contentId, fileTypeId, liveClassId.
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.studentId = (int) in.readValue(int.class.getClassLoader());
        this.contentEndTs = (String) in.readValue(String.class.getClassLoader());
        this.contentStartTs = (String) in.readValue(String.class.getClassLoader());
        this.contentFileName = (String) in.readValue(String.class.getClassLoader());
        this.contentPath = (String) in.readValue(String.class.getClassLoader());
        this.duration = (int) in.readValue(int.class.getClassLoader());
        this.lastUpdateId = (int) in.readValue(int.class.getClassLoader());
        this.contentId = (int) in.readValue(int.class.getClassLoader());
        // fileTypeId sits between contentId and liveClassId in both methods. Moving it in only one
        // of them would put an Integer at this position and the String cast would throw.
        this.fileTypeId=(String)in.readValue(int.class.getClassLoader());
        // Read last because writeToParcel writes it last, even though it is declared earlier.
        this.liveClassId = (int) in.readValue(int.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {

        // writeValue tags each value with its type, so ints go out boxed and null strings are
        // allowed. The order of these calls is the contract the Parcel constructor reads back.
        dest.writeValue(this.status);
        dest.writeValue(this.studentId);
        dest.writeValue(this.contentEndTs);
        dest.writeValue(this.contentStartTs);
        dest.writeValue(this.contentFileName);
        dest.writeValue(this.contentPath);
        dest.writeValue(this.duration);
        dest.writeValue(this.lastUpdateId);
        dest.writeValue(this.contentId);
        dest.writeValue(this.fileTypeId);
        dest.writeValue(this.liveClassId);
    }

    public static final Creator<ContentTrackingRequest> CREATOR = new Creator<ContentTrackingRequest>()
    {
        @Override
        public ContentTrackingRequest createFromParcel(Parcel in)
        {
            return new ContentTrackingRequest(in);
        }

        @Override
        public ContentTrackingRequest[] newArray(int size)
        {
            return new ContentTrackingRequest[size];
        }
    };
}
