/*
 * Carries the status code and description that come with the group-list reply. Gson fills it by
 * JSON key, and the two strings are parcelled in a fixed order that the Parcel constructor repeats
 * when reading.
 */
package api.student.group.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResultStatusDetail implements Serializable, Parcelable {

    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String statusDesc;

    public ResultStatusDetail() {
    }

    /**
     * status is read first and statusDesc second, the same order writeToParcel uses; a null
     * written string reads back as null.
     */
    public ResultStatusDetail(Parcel in) {
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.statusDesc = ((String) in.readValue((String.class.getClassLoader())));
    }

    public static final Parcelable.Creator<ResultStatusDetail> CREATOR = new Parcelable.Creator<ResultStatusDetail>() {
        @Override
        public ResultStatusDetail createFromParcel(Parcel in) {
            return new ResultStatusDetail(in);
        }

        @Override
        public ResultStatusDetail[] newArray(int size) {
            return new ResultStatusDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeValue(status);
        dest.writeValue(statusDesc);
    }

}
