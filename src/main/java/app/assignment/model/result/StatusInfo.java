/*
 * Holds the same status pair as StatusResult: Gson reads "status" and "status_desc", and the
 * Parcel form is those two nullable strings in that order.
 */
package app.assignment.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StatusInfo implements Parcelable {

    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String statusDesc;

    public StatusInfo() {
    }

    public StatusInfo(Parcel in) {
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.statusDesc = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue stores a type tag before each string, so a null status survives the trip as null
     * rather than turning into some other value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusDesc);
    }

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
}
