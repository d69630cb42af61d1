/*
 * Gson model of a user's registration and institution record, mapped from JSON keys that mostly
 * match the field names, and passable between Android components as a Parcelable. Every field is a
 * nullable object written with writeValue and read back with readValue, so a field missing from
 * the JSON stays null through a parcel round trip.
 */
package app.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Thirty-four fields are parceled by position, not by name. The constructor and writeToParcel
 * must list them in identical order, and a new field must go at the same slot in both.
 */
public class UserDetails implements Serializable, Parcelable {
    /**
     * Android calls this to rebuild instances from a Parcel. newArray only allocates empty slots;
     * newArray(3), for example, gives an array of three nulls.
     */
    public static final Creator<UserDetails> CREATOR = new Creator<UserDetails>() {
        @Override
        public UserDetails createFromParcel(Parcel in) {
            return new UserDetails(in);
        }

        @Override
        public UserDetails[] newArray(int size) {
            return new UserDetails[size];
        }
    };
    @SerializedName("address")
    public String address;
    @SerializedName("city")
    public String city;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;
    @SerializedName("emailId")
    public String emailId;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("gender")
    public String gender;
    @SerializedName("institutionUserName")
    public String institutionUserName;
    @SerializedName("institutionUserPassword")
    public String institutionUserPassword;
    @SerializedName("institutionUserRole")
    public String institutionUserRole;
    @SerializedName("institutionUserStatus")
    public String institutionUserStatus;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("pincode")
    public String pincode;
    @SerializedName("primaryContactNumber")
    public String primaryContactNumber;
    @SerializedName("secondaryContactNumber")
    public String secondaryContactNumber;
    @SerializedName("state")
    public String state;
    @SerializedName("streetAddress")
    public String streetAddress;
    @SerializedName("userEndDate")
    public String userEndDate;
    @SerializedName("userEnrollDate")
    public String userEnrollDate;
    @SerializedName("userTaxId")
    public String userTaxId;
    @SerializedName("userUniqueId")
    public String userUniqueId;
    @SerializedName("board")
    public String board;
    /**
     * The JSON key is all lower case while the field is camel case. Gson matches on the
     * annotation, so renaming the field keeps parsing intact, but changing the key string breaks
     * it.
     */
    @SerializedName("studentname")
    public String studentName;
    /**
     * class is a Java keyword, so the field is named className and the annotation supplies the
     * real key.
     */
    @SerializedName("class")
    public String className;
    @SerializedName("institutionName")
    public String institutionName;
    /**
     * The only non-String field. A JSON number such as 12 becomes Long 12, and an absent key
     * leaves it null.
     */
    @SerializedName("institutionId")
    public Long institutionId;
    @SerializedName("licenseKey")
    public String licenseKey;
    /**
     * The key mixes an underscore with a capital letter and must match the JSON exactly, or Gson
     * silently leaves the field null.
     */
    @SerializedName("fathers_Name")
    public String fathersName;
    @SerializedName("enrollmentNumber")
    public String enrollmentNumber;
    @SerializedName("countryCode")
    public String countryCode;
    @SerializedName("studyCentre")
    public String studyCentre;
    @SerializedName("mobileNumber")
    public String mobileNumber;
    @SerializedName("fullName")
    public String fullName;
    @SerializedName("userTaxIdSecondary")
    public String userTaxIdSecondary;

    /**
     * Each readValue consumes the next value in the parcel. A null passes the String cast
     * unharmed, but if the two orders drifted apart, the institutionId slot could receive a String
     * and the Long cast would throw ClassCastException.
     */
    public UserDetails(Parcel in) {
        address = ((String) in.readValue(String.class.getClassLoader()));
        city = ((String) in.readValue(String.class.getClassLoader()));
        dateOfBirth = ((String) in.readValue(String.class.getClassLoader()));
        emailId = ((String) in.readValue(String.class.getClassLoader()));
        firstName = ((String) in.readValue(String.class.getClassLoader()));
        gender = ((String) in.readValue(String.class.getClassLoader()));
        institutionUserName = ((String) in.readValue(String.class.getClassLoader()));
        institutionUserPassword = ((String) in.readValue(String.class.getClassLoader()));
        institutionUserRole = ((String) in.readValue(String.class.getClassLoader()));
        institutionUserStatus = ((String) in.readValue(String.class.getClassLoader()));
        lastName = ((String) in.readValue(String.class.getClassLoader()));
        middleName = ((String) in.readValue(String.class.getClassLoader()));
        pincode = ((String) in.readValue(String.class.getClassLoader()));
        primaryContactNumber = ((String) in.readValue(String.class.getClassLoader()));
        secondaryContactNumber = ((String) in.readValue(String.class.getClassLoader()));
        state = ((String) in.readValue(String.class.getClassLoader()));
        streetAddress = ((String) in.readValue(String.class.getClassLoader()));
        userEndDate = ((String) in.readValue(String.class.getClassLoader()));
        userEnrollDate = ((String) in.readValue(String.class.getClassLoader()));
        userTaxId = ((String) in.readValue(String.class.getClassLoader()));
        userUniqueId = ((String) in.readValue(String.class.getClassLoader()));
        board = ((String) in.readValue(String.class.getClassLoader()));
        studentName = ((String) in.readValue(String.class.getClassLoader()));
        className = ((String) in.readValue(String.class.getClassLoader()));
        institutionName = ((String) in.readValue(String.class.getClassLoader()));
        // institutionId is the twenty-sixth value, read between institutionName and licenseKey;
        // writeToParcel writes it at the same position.
        institutionId = ((Long) in.readValue(Long.class.getClassLoader()));
        licenseKey = ((String) in.readValue(String.class.getClassLoader()));
        fathersName = ((String) in.readValue(String.class.getClassLoader()));
        enrollmentNumber = ((String) in.readValue(String.class.getClassLoader()));
        countryCode = ((String) in.readValue(String.class.getClassLoader()));
        studyCentre = ((String) in.readValue(String.class.getClassLoader()));
        mobileNumber = ((String) in.readValue(String.class.getClassLoader()));
        fullName = ((String) in.readValue(String.class.getClassLoader()));
        userTaxIdSecondary = ((String) in.readValue(String.class.getClassLoader()));
    }

    /**
     * Gson uses this no-argument constructor and then fills fields by reflection, so any key
     * absent from the JSON leaves its field null.
     */
    public UserDetails() {
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. writeValue stores a type tag before each value, which is how a null String
     * or Long is restored as null instead of failing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(address);
        dest.writeValue(city);
        dest.writeValue(dateOfBirth);
        dest.writeValue(emailId);
        dest.writeValue(firstName);
        dest.writeValue(gender);
        dest.writeValue(institutionUserName);
        dest.writeValue(institutionUserPassword);
        dest.writeValue(institutionUserRole);
        dest.writeValue(institutionUserStatus);
        dest.writeValue(lastName);
        dest.writeValue(middleName);
        dest.writeValue(pincode);
        dest.writeValue(primaryContactNumber);
        dest.writeValue(secondaryContactNumber);
        dest.writeValue(state);
        dest.writeValue(streetAddress);
        dest.writeValue(userEndDate);
        dest.writeValue(userEnrollDate);
        dest.writeValue(userTaxId);
        dest.writeValue(userUniqueId);
        dest.writeValue(board);
        dest.writeValue(studentName);
        dest.writeValue(className);
        dest.writeValue(institutionName);
        dest.writeValue(institutionId);
        dest.writeValue(licenseKey);
        dest.writeValue(fathersName);
        dest.writeValue(enrollmentNumber);
        dest.writeValue(countryCode);
        dest.writeValue(studyCentre);
        dest.writeValue(mobileNumber);
        dest.writeValue(fullName);
        dest.writeValue(userTaxIdSecondary);
    }
}
