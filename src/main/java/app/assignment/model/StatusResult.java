/*
 * Carries the status code and description Gson reads from the "status" and "status_desc" keys, and
 * moves them across a Parcel as two tagged values read back in the order they are written.
 */
package app.assignment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StatusResult implements Parcelable {

    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String statusDesc;

    public StatusResult() {
    }

    public StatusResult(Parcel in) {
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.statusDesc = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusDesc);
    }

    /**
     * Looked up by the platform when unparcelling, and also reached through readValue when this
     * object sits inside AssignmentResponse.
     */
    public static final Creator<StatusResult> CREATOR = new Creator<StatusResult>() {

        @Override
        public StatusResult createFromParcel(Parcel in) {
            return new StatusResult(in);
        }

        @Override
        public StatusResult[] newArray(int size) {
            return new StatusResult[size];
        }

    };
}
