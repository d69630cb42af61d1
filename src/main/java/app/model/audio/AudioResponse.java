/*
 * Pairs a status object with one AudioNote for Gson, where the "responseList" key maps to a single
 * note rather than a list, and parcels both nested Parcelables.
 */
package app.model.audio;

import com.google.gson.annotations.SerializedName;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AudioResponse  implements Serializable,Parcelable
{

    @SerializedName("attributes")
    public AudioStatus attributes;
    @SerializedName("responseList")
    public AudioNote audioNote;

    public final static Creator<AudioResponse> CREATOR = new Creator<AudioResponse>() {


        public AudioResponse createFromParcel(Parcel in) {
            return new AudioResponse(in);
        }

        public AudioResponse[] newArray(int size) {
            return (new AudioResponse[size]);
        }

    }
            ;

    public AudioResponse(Parcel in) {

        // writeValue stores each nested Parcelable with its class name, and readValue uses the
        // given loader to find that class's CREATOR; the read order must match writeToParcel.
        this.attributes = ((AudioStatus) in.readValue((AudioStatus.class.getClassLoader())));
        this.audioNote = ((AudioNote) in.readValue((AudioNote.class.getClassLoader())));

    }

    public AudioResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(audioNote);

    }

}
