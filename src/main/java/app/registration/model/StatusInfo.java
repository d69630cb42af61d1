/*
 * Gson model of a status and its description, read from "status" and "status_desc" and parceled as
 * two nullable strings. The parcel order is statusDesc first, then status, the reverse of the
 * field declarations. The constructor and writeToParcel agree on that order; changing only one
 * side would swap the two values when unparceling.
 */
package app.registration.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StatusInfo implements Serializable, Parcelable {
    public static final Creator<StatusInfo> CREATOR = new Creator<StatusInfo>() {
        @Override
        public StatusInfo createFromParcel(Parcel in) {
            return new StatusInfo(in);
        }

        @Override
        public StatusInfo[] newArray(int size) {
            return new StatusInfo[size];
        }
    };
    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String statusDesc;

    public StatusInfo(Parcel in) {
        statusDesc = ((String) in.readValue(String.class.getClassLoader()));
        status = ((String) in.readValue(String.class.getClassLoader()));
    }

    public StatusInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusDesc);
        dest.writeValue(status);
    }
}
