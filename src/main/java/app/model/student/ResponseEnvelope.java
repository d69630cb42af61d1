/*
 * Top-level object Gson fills from a JSON response holding an attributes object, mapped to
 * StudentStatus, and a responseDataTO object, mapped to ResponseData. Parcelling delegates to
 * those two types, since writeValue writes a Parcelable's class name and then its own
 * writeToParcel output.
 */
package app.model.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ResponseEnvelope implements Parcelable {

    public static final Creator<ResponseEnvelope> CREATOR = new Creator<ResponseEnvelope>() {

        @SuppressWarnings({
                "unchecked"
        })
        public ResponseEnvelope createFromParcel(Parcel in) {
            return new ResponseEnvelope(in);
        }

        public ResponseEnvelope[] newArray(int size) {
            return new ResponseEnvelope[size];
        }

    };
    @SerializedName("attributes")
    public StudentStatus attributes;

    @SerializedName("responseDataTO")
    public ResponseData responseDataTO;

    public ResponseEnvelope() {
    }

    @SuppressWarnings({
            "unchecked"
    })
    public ResponseEnvelope(Parcel in) {
        // Read in write order; each type's class loader lets readValue find the class named in the
        // Parcel.
        attributes =     ((StudentStatus) in.readValue((StudentStatus.class.getClassLoader())));
        responseDataTO = ((ResponseData) in.readValue((ResponseData.class.getClassLoader())));
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseDataTO);
    }

}
