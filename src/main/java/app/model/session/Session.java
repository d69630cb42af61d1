/*
 * Holds one session record from JSON via Gson, with two int ids and three strings, and implements
 * Parcelable so CREATOR can rebuild it through the Parcel constructor.
 */
package app.model.session;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Session implements Serializable,Parcelable
{

    @SerializedName("session_description")
    public String sessionDescription;
    @SerializedName("session_id")
    public int sessionId;
    @SerializedName("group_id")
    public int groupId;
    @SerializedName("totalParticipants")
    public String totalParticipants;

    @SerializedName("createdOn")
    public String createdOn;

    public final static Creator<Session> CREATOR = new Creator<Session>() {


        public Session createFromParcel(Parcel in) {
            return new Session(in);
        }

        public Session[] newArray(int size) {
            return (new Session[size]);
        }

    }
            ;

    /**
     * The read order matches writeToParcel (description, sessionId, groupId, createdOn,
     * totalParticipants), not declaration order; createdOn and totalParticipants are both strings,
     * so a mismatch would swap them without any error.
     */
    public Session(Parcel in) {
        this.sessionDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.sessionId = ((int) in.readValue((int.class.getClassLoader())));
        this.groupId = ((int) in.readValue((int.class.getClassLoader())));
        this.createdOn = ((String) in.readValue((String.class.getClassLoader())));
        this.totalParticipants = ((String) in.readValue((String.class.getClassLoader())));

    }

    public Session() {
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are parcelled.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sessionDescription);
        dest.writeValue(sessionId);
        dest.writeValue(groupId);
        dest.writeValue(createdOn);
        dest.writeValue(totalParticipants);
    }


}
