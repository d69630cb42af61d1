/*
 * Holds a status code and its description as Gson-mapped strings and carries them across a Parcel
 * in a fixed order.
 */
package app.model.audio;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AudioStatus implements Serializable,Parcelable
{

    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String statusDesc;

    public final static Creator<AudioStatus> CREATOR = new Creator<AudioStatus>() {


        public AudioStatus createFromParcel(Parcel in) {
            return new AudioStatus(in);
        }

        public AudioStatus[] newArray(int size) {
            return (new AudioStatus[size]);
        }

    }
            ;

    public AudioStatus(Parcel in) {

        // Both strings may be null, which writeValue and readValue carry through; reading them in
        // a different order from writeToParcel would swap them silently, since both are strings.
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.statusDesc = ((String) in.readValue((String.class.getClassLoader())));

    }

    public AudioStatus() {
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

}
