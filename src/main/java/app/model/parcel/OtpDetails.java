package app.model.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model for an OTP record: three nullable Long values filled by Gson from JSON. It is Parcelable
 * for passing through Android Intents and Bundles, and also Serializable.
 */
public class OtpDetails implements Serializable, Parcelable
{

    @SerializedName("otp")
    public Long otp;
    @SerializedName("phoneNumber")
    public Long phoneNumber;
    @SerializedName("INSTITUTION_USER_ID")
    public Long institutionUserId;
    public final static Parcelable.Creator<OtpDetails> CREATOR = new Creator<OtpDetails>() {

        @Override
        public OtpDetails createFromParcel(Parcel in) {
            return new OtpDetails(in);
        }

        @Override
        public OtpDetails[] newArray(int size) {
            return (new OtpDetails[size]);
        }

    }
            ;

    /**
     * Reads in the order writeToParcel writes: otp, phoneNumber, institutionUserId. Changing the
     * order on one side only would put values in the wrong fields.
     */
    public OtpDetails(Parcel in) {
        this.otp = ((Long) in.readValue((Long.class.getClassLoader())));
        this.phoneNumber = ((Long) in.readValue((Long.class.getClassLoader())));
        this.institutionUserId = ((Long) in.readValue((Long.class.getClassLoader())));
    }

    public OtpDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null Long comes back as null.
        dest.writeValue(otp);
        dest.writeValue(phoneNumber);
        dest.writeValue(institutionUserId);
    }

}
