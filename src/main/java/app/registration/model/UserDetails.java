package app.registration.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Twenty-eight fields are parceled by position, not by name. The constructor and writeToParcel
 * must list them in identical order, and a new field must go at the same slot in both.
 */
public class UserDetails implements Serializable, Parcelable {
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
    @e.m.d.u.b("address")
    public String address;
    @e.m.d.u.b("city")
    public String city;
    @e.m.d.u.b("dateOfBirth")
    public String dateOfBirth;
    @e.m.d.u.b("emailId")
    public String emailId;
    @e.m.d.u.b("firstName")
    public String firstName;
    @e.m.d.u.b("gender")
    public String gender;
    @e.m.d.u.b("institutionUserName")
    public String institutionUserName;
    @e.m.d.u.b("institutionUserPassword")
    public String institutionUserPassword;
    @e.m.d.u.b("institutionUserRole")
    public String institutionUserRole;
    @e.m.d.u.b("institutionUserStatus")
    public String institutionUserStatus;
    @e.m.d.u.b("lastName")
    public String lastName;
    @e.m.d.u.b("middleName")
    public String middleName;
    @e.m.d.u.b("pincode")
    public String pincode;
    @e.m.d.u.b("primaryContactNumber")
    public String primaryContactNumber;
    @e.m.d.u.b("secondaryContactNumber")
    public String secondaryContactNumber;
    @e.m.d.u.b("state")
    public String state;
    @e.m.d.u.b("streetAddress")
    public String streetAddress;
    @e.m.d.u.b("userEndDate")
    public String userEndDate;
    @e.m.d.u.b("userEnrollDate")
    public String userEnrollDate;
    @e.m.d.u.b("userTaxId")
    public String userTaxId;
    @e.m.d.u.b("userUniqueId")
    public String userUniqueId;
    @e.m.d.u.b("board")
    public String board;
    @e.m.d.u.b("studentname")
    public String studentName;
    /**
     * The JSON key "class" cannot be a Java field name because it is a keyword, so the field is
     * className.
     */
    @e.m.d.u.b("class")
    public String className;
    @e.m.d.u.b("institutionName")
    public String institutionName;
    /**
     * institutionId is the only non-String field. It stays boxed so an absent id round-trips as
     * null.
     */
    @e.m.d.u.b("institutionId")
    public Long institutionId;
    @e.m.d.u.b("licenseKey")
    public String licenseKey;
    @e.m.d.u.b("fathers_Name")
    public String fathersName;

    /**
     * If one String field were added before city in the writer only, every later read would shift
     * by one slot. Strings would land in the wrong fields without error until position 26, where a
     * String cast to Long throws ClassCastException.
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
        institutionId = ((Long) in.readValue(Long.class.getClassLoader()));
        licenseKey = ((String) in.readValue(String.class.getClassLoader()));
        fathersName = ((String) in.readValue(String.class.getClassLoader()));
    }

    public UserDetails() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor. Java serialization through Serializable
     * matches fields by name and does not depend on this order.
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
    }
}
