package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holds the status and status description strings of a response, both nullable. It is Parcelable
 * for passing between Android components, and also Serializable.
 */
public class StatusResponse implements Serializable, Parcelable {

    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String statusDesc;
    public final static Parcelable.Creator<StatusResponse> CREATOR = new Creator<StatusResponse>() {

        @Override
        public StatusResponse createFromParcel(Parcel in) {
            return new StatusResponse(in);
        }

        @Override
        public StatusResponse[] newArray(int size) {
            return (new StatusResponse[size]);
        }

    };

    /**
     * Field order here must match writeToParcel: status, then statusDesc. A null string comes back
     * as null because writeValue records the type.
     */
    public StatusResponse(Parcel in) {
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.statusDesc = ((String) in.readValue((String.class.getClassLoader())));
    }

    public StatusResponse() {
    }

    /**
     * 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusDesc);
    }

}
