/*
 * Pairs a status object with a list of Session records for Gson and parcels both, the list element
 * by element.
 */
package app.model.session;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class SessionResponse implements Serializable,Parcelable
{

    @SerializedName("attributes")
    public SessionStatus attributes;
    /**
     * Stays null when the JSON lacks "responseList", as Gson sets only the keys it finds.
     */
    @SerializedName("responseList")
    public List<Session> sessions = null;

    public final static Creator<SessionResponse> CREATOR = new Creator<SessionResponse>() {


        public SessionResponse createFromParcel(Parcel in) {
            return new SessionResponse(in);
        }

        public SessionResponse[] newArray(int size) {
            return (new SessionResponse[size]);
        }

    }
            ;

    public SessionResponse(Parcel in) {

        this.attributes = ((SessionStatus) in.readValue((SessionStatus.class.getClassLoader())));
        // writeList writes each Session through writeValue, and readArrayList rebuilds them with
        // the given loader; a null list written here reads back as null.
        this.sessions = in.readArrayList((Session.class.getClassLoader()));

    }

    public SessionResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(sessions);

    }

}
