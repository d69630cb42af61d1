/*
 * Status block of a server reply: a status code, its description and a numeric institution id.
 * Gson fills it, and it can be passed as Serializable or Parcelable. The Parcel form holds the
 * description, the id and the status, in that order.
 */
package app.exam.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResponseStatus implements Serializable, Parcelable
{

    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("institutionId")
    public int institutionId;
    @SerializedName("status")
    public String status;
    public final static Parcelable.Creator<ResponseStatus> CREATOR = new Parcelable.Creator<ResponseStatus>() {
        @SuppressWarnings({
        "unchecked"
        })
        public ResponseStatus createFromParcel(Parcel in) {
            return new ResponseStatus(in);
        }

        public ResponseStatus[] newArray(int size) {
            return (new ResponseStatus[size]);
        }

    }
    ;

    public ResponseStatus(Parcel in) {
        this.statusDesc = ((String)in.readValue((String.class.getClassLoader())));
        // The id is boxed on write and unboxed here, so a null at this spot in the Parcel throws
        // NullPointerException. int.class has no class loader, so null is passed.
        this.institutionId = ((Integer) in.readValue((int.class.getClassLoader())));
        this.status = ((String)in.readValue((String.class.getClassLoader())));
    }

    public ResponseStatus() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusDesc);
        dest.writeValue(Integer.valueOf(institutionId));
        dest.writeValue(status);
    }

}
