/*
 * Holds one meeting's details, which Gson fills from snake_case JSON keys, and lets the object
 * pass between Android components either as Serializable or as Parcelable. Parcel support pairs
 * writeToParcel with the Parcel constructor: each field is written with writeValue and read back
 * with readValue in the same fixed order. CREATOR is the entry point Android uses to rebuild
 * single instances and arrays from a parcel.
 */
package app.meeting;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MeetingInfo implements Serializable, Parcelable
{
    @SerializedName("teacher_id")
    public int teacherId;
    @SerializedName("description")
    public String description;
    @SerializedName("meeting_id")
    public int meetingId;
    @SerializedName("start_time")
    public String startTime;
    @SerializedName("zoom_meeting_id")
    public String zoomMeetingId;
    @SerializedName("end_time")
    public String endTime;
    @SerializedName("subject")
    public String subject;
    public final static Parcelable.Creator<MeetingInfo> CREATOR =
            new Creator() {
                @Override
                public MeetingInfo createFromParcel(Parcel in) {
                    return new MeetingInfo(in);
                }

                @Override
                public MeetingInfo[] newArray(int size) {
                    return (new MeetingInfo[size]);
                }
            };

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or reordering a
     * field means changing both methods, or later fields receive the wrong values or fail their
     * casts.
     */
    public MeetingInfo(Parcel in) {
        // readValue returns a boxed Integer here, which the cast unboxes; writeValue boxed the
        // primitive, so it is not null.
        this.teacherId = (int) in.readValue(int.class.getClassLoader());
        this.description = (String) in.readValue(String.class.getClassLoader());
        this.meetingId = (int) in.readValue(int.class.getClassLoader());
        this.startTime = (String) in.readValue(String.class.getClassLoader());
        this.zoomMeetingId = (String) in.readValue(int.class.getClassLoader());
        this.endTime = (String) in.readValue(String.class.getClassLoader());
        this.subject = (String) in.readValue(String.class.getClassLoader());
    }

    public MeetingInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(teacherId);
        dest.writeValue(description);
        dest.writeValue(meetingId);
        dest.writeValue(startTime);
        dest.writeValue(zoomMeetingId);
        dest.writeValue(endTime);
        dest.writeValue(subject);
    }
}
