/*
 * Holds a status code and its description, filled by Gson from "status" and "status_desc", and
 * written to and rebuilt from a Parcel in a fixed order.
 */
package app.exam.attributes;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusInfo implements Parcelable
{

    @com.google.gson.annotations.SerializedName("status")
    public String status;
    @com.google.gson.annotations.SerializedName("status_desc")
    public String statusDesc;
    public final static Parcelable.Creator<StatusInfo> CREATOR = new Parcelable.Creator<StatusInfo>() {
        @SuppressWarnings({
        "unchecked"
        })
        public StatusInfo createFromParcel(Parcel in) {
            return new StatusInfo(in);
        }

        public StatusInfo[] newArray(int size) {
            return (new StatusInfo[size]);
        }

    }
    ;

    public StatusInfo(Parcel in) {
        // status is read before statusDesc to mirror writeToParcel; writeValue records nulls, so a
        // field absent from the JSON survives the round trip as null.
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.statusDesc = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StatusInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusDesc);
    }

}
