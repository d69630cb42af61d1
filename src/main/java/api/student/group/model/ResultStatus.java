/*
 * Carries the status code and its description that come with a server reply. Gson fills it by JSON
 * key, and it is parcelled as two strings written and read in the same order.
 */
package api.student.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultStatus implements Serializable, Parcelable {

    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String statusDesc;

    public ResultStatus() {
    }

    /**
     * status is read before statusDesc, matching writeToParcel; either value may come back null if
     * it was null when written.
     */
    public ResultStatus(Parcel in) {
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.statusDesc = ((String) in.readValue((String.class.getClassLoader())));
    }

    public static final Parcelable.Creator<ResultStatus> CREATOR = new Parcelable.Creator<ResultStatus>() {
        @Override
        public ResultStatus createFromParcel(Parcel in) {
            return new ResultStatus(in);
        }

        @Override
        public ResultStatus[] newArray(int size) {
            return new ResultStatus[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor.
        dest.writeValue(status);
        dest.writeValue(statusDesc);
    }

}
