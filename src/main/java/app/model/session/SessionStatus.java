/*
 * Holds a status code and description string under Gson keys, parcelled in the same order they are
 * read back.
 */
package app.model.session;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class SessionStatus implements Serializable,Parcelable
{

    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String statusDesc;

    public final static Creator<SessionStatus> CREATOR = new Creator<SessionStatus>() {


        public SessionStatus createFromParcel(Parcel in) {
            return new SessionStatus(in);
        }

        public SessionStatus[] newArray(int size) {
            return (new SessionStatus[size]);
        }

    }
            ;

    public SessionStatus(Parcel in) {

        // The order must stay status then statusDesc, as in writeToParcel; both are strings, so
        // changing one side would exchange them with no error, and nulls survive the round trip.
        this.status = ((String) in.readValue((String.class.getClassLoader())));
        this.statusDesc = ((String) in.readValue((String.class.getClassLoader())));

    }

    public SessionStatus() {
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
