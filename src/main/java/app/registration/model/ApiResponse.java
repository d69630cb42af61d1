/*
 * Gson model of a reply with a status block under "attributes" and a user payload under
 * "responseList", which can also be passed through an Android Parcel. Both fields are written and
 * read with writeValue and readValue in the same order, attributes then responseList. Because both
 * nested types are Parcelable, readValue rebuilds each through its own CREATOR, and a null field
 * comes back as null.
 */
package app.registration.model;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ApiResponse implements Serializable, Parcelable {
    public static final Creator<ApiResponse> CREATOR = new Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(Parcel in) {
            return new ApiResponse(in);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };
    @SerializedName("attributes")
    public StatusInfo attributes;
    @SerializedName("responseList")
    public UserResponse responseList;

    public ApiResponse(Parcel in) {
        attributes = ((StatusInfo) in.readValue(StatusInfo.class.getClassLoader()));
        responseList = ((UserResponse) in.readValue(UserResponse.class.getClassLoader()));
    }

    public ApiResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }
}
