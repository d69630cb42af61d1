/*
 * Carries one contact, a phone number and a name, that Gson fills from the JSON keys
 * "PHONE_NUMBER" and "Name" and that can be passed between Android components as a Parcelable.
 */
package app.exam.attributes;

import android.os.Parcel;
import android.os.Parcelable;

public class ContactInfo implements Parcelable
{

    @com.google.gson.annotations.SerializedName("PHONE_NUMBER")
    public String phoneNumber;
    @com.google.gson.annotations.SerializedName("Name")
    public String name;
    public final static Parcelable.Creator<ContactInfo> CREATOR = new Parcelable.Creator<ContactInfo>() {
        @SuppressWarnings({
        "unchecked"
        })
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        public ContactInfo[] newArray(int size) {
            return (new ContactInfo[size]);
        }

    }
    ;

    public ContactInfo(Parcel in) {
        // The phone number is read before the name, the same order writeToParcel writes them;
        // writeValue records nulls, so a missing value comes back as null.
        this.phoneNumber = ((String) in.readValue((String.class.getClassLoader())));
        this.name = ((String) in.readValue((String.class.getClassLoader())));
    }

    public ContactInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(phoneNumber);
        dest.writeValue(name);
    }

}
