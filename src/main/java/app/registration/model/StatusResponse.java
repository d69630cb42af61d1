/*
 * Gson model of the nested "Response" object, holding a status string and a user id read from
 * "UserId". The parcel order is status then userId. Since userId is a boxed Long, a missing id
 * stays null both from JSON and through writeValue and readValue. UserResponse parcels this object
 * with writeValue, so rebuilding it depends on this CREATOR.
 */
package app.registration.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StatusResponse implements Serializable, Parcelable {
    public static final Creator<StatusResponse> CREATOR = new Creator<StatusResponse>() {
        @Override
        public StatusResponse createFromParcel(Parcel in) {
            return new StatusResponse(in);
        }

        @Override
        public StatusResponse[] newArray(int size) {
            return new StatusResponse[size];
        }
    };
    @SerializedName("status")
    public String status;
    @SerializedName("UserId")
    public Long userId;

    public StatusResponse(Parcel in) {
        status = ((String) in.readValue(String.class.getClassLoader()));
        userId = ((Long) in.readValue(Long.class.getClassLoader()));
    }

    public StatusResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(userId);
    }
}
