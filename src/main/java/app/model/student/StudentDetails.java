/*
 * Holds a user's profile as Gson maps it from JSON: names, contact numbers, address, identifiers,
 * a password string, an update stamp, a numeric id and a list of InstitutionRole entries. It is
 * Parcelable, and the Parcel constructor reads the 23 fields in the order writeToParcel writes
 * them: first eighteen strings in alphabetical order of field name, then institutionUserId,
 * institutionUserName, reset, the role list and applicationCode last. That order has nothing to do
 * with the declaration order, so both methods have to be edited together.
 */
package app.model.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("unused")
public class StudentDetails implements Parcelable {

    public static final Creator<StudentDetails> CREATOR = new Creator<StudentDetails>() {

        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public StudentDetails createFromParcel(Parcel in) {
            return new StudentDetails(in);
        }

        @Override
        public StudentDetails[] newArray(int size) {
            return new StudentDetails[size];
        }

    };
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("gender")
    public String gender;
    @SerializedName("lastUpdateId")
    public String lastUpdateId;
    @SerializedName("emailId")
    public String emailId;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("primaryContactNumber")
    public String primaryContactNumber;
    @SerializedName("streetAddress")
    public String streetAddress;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("reset")
    public String reset;
    @SerializedName("city")
    public String city;
    @SerializedName("institutionUserName")
    public String institutionUserName;
    @SerializedName("secondaryContactNumber")
    public String secondaryContactNumber;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("userUniqueId")
    public String userUniqueId;
    @SerializedName("userTaxId")
    public String userTaxId;
    /**
     * Typed Object, so it keeps whatever Gson builds for the JSON value; it is the last value in
     * the Parcel.
     */
    @SerializedName("applicationCode")
    public Object applicationCode;

    @SerializedName("pincode")
    public String pincode;

    @SerializedName("lastUpdateTimestamp")
    public String lastUpdateTimestamp;

    @SerializedName("state")
    public String state;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;

    /**
     * Starts null and stays null when the JSON lacks the key; writeList records that null so the
     * round trip keeps it.
     */
    @SerializedName("institutionUserRoles")
    public List<InstitutionRole> institutionUserRoles = null;

    /**
     * Boxed, so a missing JSON value stays null instead of becoming 0; writeValue and readValue
     * carry the null through.
     */
    @SerializedName("institutionUserId")
    public Integer institutionUserId;

    @SerializedName("institutionUserPassword")
    public String institutionUserPassword;

    public StudentDetails() {
    }

    @SuppressWarnings({
            "unchecked"
    })
    public StudentDetails(Parcel in) {
        // Each read takes the next value in the Parcel, so a mismatch shifts every later field:
        // were one earlier write dropped, institutionUserId, the 19th read, would receive what is
        // now the 20th value, a String, and the Integer cast would throw ClassCastException.
        city = ((String) in.readValue((String.class.getClassLoader())));
        dateOfBirth = ((String) in.readValue((String.class.getClassLoader())));
        emailId = ((String) in.readValue((String.class.getClassLoader())));
        firstName = ((String) in.readValue((String.class.getClassLoader())));
        gender = ((String) in.readValue((String.class.getClassLoader())));
        imageUrl = ((String) in.readValue((String.class.getClassLoader())));
        institutionUserPassword = ((String) in.readValue((String.class.getClassLoader())));
        lastName = ((String) in.readValue((String.class.getClassLoader())));
        lastUpdateId = ((String) in.readValue((String.class.getClassLoader())));
        lastUpdateTimestamp = ((String) in.readValue((String.class.getClassLoader())));
        middleName = ((String) in.readValue((String.class.getClassLoader())));
        pincode = ((String) in.readValue((String.class.getClassLoader())));
        primaryContactNumber = ((String) in.readValue((String.class.getClassLoader())));
        secondaryContactNumber = ((String) in.readValue((String.class.getClassLoader())));
        state = ((String) in.readValue((String.class.getClassLoader())));
        streetAddress = ((String) in.readValue((String.class.getClassLoader())));
        userTaxId = ((String) in.readValue((String.class.getClassLoader())));
        userUniqueId = ((String) in.readValue((String.class.getClassLoader())));
        institutionUserId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        institutionUserName = ((String) in.readValue((String.class.getClassLoader())));
        reset = ((String) in.readValue((String.class.getClassLoader())));
        // readArrayList yields null for a list written as null, a new list otherwise
        institutionUserRoles = in.readArrayList((InstitutionRole.class.getClassLoader()));
        applicationCode = ((Object) in.readValue((Object.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue prefixes each value with a type tag, null included, so every field takes one
        // slot whether set or not.
        dest.writeValue(city);
        dest.writeValue(dateOfBirth);
        dest.writeValue(emailId);
        dest.writeValue(firstName);
        dest.writeValue(gender);
        dest.writeValue(imageUrl);
        dest.writeValue(institutionUserPassword);
        dest.writeValue(lastName);
        dest.writeValue(lastUpdateId);
        dest.writeValue(lastUpdateTimestamp);
        dest.writeValue(middleName);
        dest.writeValue(pincode);
        dest.writeValue(primaryContactNumber);
        dest.writeValue(secondaryContactNumber);
        dest.writeValue(state);
        dest.writeValue(streetAddress);
        dest.writeValue(userTaxId);
        dest.writeValue(userUniqueId);
        dest.writeValue(institutionUserId);
        dest.writeValue(institutionUserName);
        dest.writeValue(reset);
        // writeList stores a size and then each element through writeValue, so every
        // InstitutionRole goes in as its class name plus its own writeToParcel output; the reader
        // needs InstitutionRole's class loader to resolve that name.
        dest.writeList(institutionUserRoles);
        dest.writeValue(applicationCode);
    }

}
