/*
 * A pair of status strings that StudentResponse receives under its "attributes" key, filled by
 * Gson and passable as Serializable or Parcelable.
 */
package app.meeting.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusInfo implements Serializable, Parcelable
{

    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("status")
    public String status;
    public final static Parcelable.Creator<StatusInfo> CREATOR = new Creator() {

        public StatusInfo createFromParcel(Parcel in) {
            return new StatusInfo(in);
        }

        public StatusInfo[] newArray(int size) {
            return (new StatusInfo[size]);
        }

    };

    /**
     * Both fields are strings, so swapping the read order would not fail a cast. It would silently
     * exchange statusDesc and status instead, so keep this aligned with writeToParcel.
     */
    public StatusInfo(Parcel in) {
        this.statusDesc = ((String) in.readValue(String.class.getClassLoader()));
        this.status = ((String) in.readValue(String.class.getClassLoader()));
    }

    public StatusInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusDesc);
        dest.writeValue(status);
    }

}
