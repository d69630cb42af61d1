/*
 * Gson model of the "responseList" part of ApiResponse: an upper-case "STATUS", a numeric
 * "user_id" and a nested StatusResponse under "Response". The parcel order is status, userId,
 * response, which differs from the declaration order. The constructor and writeToParcel must keep
 * it identical.
 */
package app.registration.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserResponse implements Serializable, Parcelable {
    public static final Creator<UserResponse> CREATOR = new Creator<UserResponse>() {
        @Override
        public UserResponse createFromParcel(Parcel in) {
            return new UserResponse(in);
        }

        @Override
        public UserResponse[] newArray(int size) {
            return new UserResponse[size];
        }
    };
    @SerializedName("Response")
    public StatusResponse response;
    @SerializedName("STATUS")
    public String status;
    @SerializedName("user_id")
    public Long userId;

    public UserResponse(Parcel in) {
        status = ((String) in.readValue(String.class.getClassLoader()));
        userId = ((Long) in.readValue(Long.class.getClassLoader()));
        // The nested object was written with writeValue, which stores its class name, so readValue
        // needs StatusResponse's class loader to find StatusResponse.CREATOR.
        response = ((StatusResponse) in.readValue(StatusResponse.class.getClassLoader()));
    }

    public UserResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(userId);
        dest.writeValue(response);
    }
}
