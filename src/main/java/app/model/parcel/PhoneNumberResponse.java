package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Single-field model holding a phone number under the phone_no key. It is Parcelable so it can
 * travel in an Intent or Bundle, and also Serializable.
 */
public class PhoneNumberResponse implements Serializable, Parcelable
{

    @SerializedName("phone_no")
    public Long phoneNo;
    public final static Parcelable.Creator<PhoneNumberResponse> CREATOR = new Creator<PhoneNumberResponse>() {

        @Override
        public PhoneNumberResponse createFromParcel(Parcel in) {
            return new PhoneNumberResponse(in);
        }

        @Override
        public PhoneNumberResponse[] newArray(int size) {
            return (new PhoneNumberResponse[size]);
        }

    }
            ;

    /**
     * readValue returns exactly what writeToParcel wrote, null included, because writeValue
     * records the value's type along with it.
     */
    public PhoneNumberResponse(Parcel in) {
        this.phoneNo = ((Long) in.readValue((Long.class.getClassLoader())));
    }

    public PhoneNumberResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(phoneNo);
    }

}
