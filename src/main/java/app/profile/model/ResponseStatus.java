/*
 * Wraps the single status string that Gson reads from the status key. It passes the string through
 * a Parcel as one tagged value, so a null status survives the round trip.
 */
package app.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResponseStatus implements Parcelable {

    @SerializedName("status")
    public String status;

    public static final Parcelable.Creator<app.profile.model.ResponseStatus> CREATOR = new Parcelable.Creator<app.profile.model.ResponseStatus>() {
        public app.profile.model.ResponseStatus createFromParcel(Parcel in) {
            return new app.profile.model.ResponseStatus(in);
        }

        public app.profile.model.ResponseStatus[] newArray(int size) {
            return (new app.profile.model.ResponseStatus[size]);
        }
    };

    public ResponseStatus() {
    }

    /**
     * Reads exactly the one value writeToParcel writes; a new field has to be added to both
     * methods at the same position.
     */
    public ResponseStatus(Parcel in) {
        this.status = ((String) in.readValue(String.class.getClassLoader()));
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
    }

}
