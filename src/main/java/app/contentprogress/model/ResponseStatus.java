/*
 * Holds the status and its description that Gson reads from the status and status_desc keys, and
 * parcels both as values, status first.
 */
package app.contentprogress.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseStatus implements Parcelable {
    public static final Parcelable.Creator<ResponseStatus> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new ResponseStatus(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new ResponseStatus[size];
        }
    };
    @com.google.gson.annotations.SerializedName("status")
    public String status;
    @com.google.gson.annotations.SerializedName("status_desc")
    public String statusDesc;

    public ResponseStatus() {
    }

    /**
     * Reads must follow the write order, since both fields are Strings and a swap would exchange
     * status and statusDesc without any error.
     */
    public ResponseStatus(Parcel in) {
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.statusDesc = (String) in.readValue(String.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.status);
        dest.writeValue(this.statusDesc);
    }
}
