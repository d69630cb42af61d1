package app.model.student;

import android.os.Parcel;
import android.os.Parcelable;

import e.m.d.u.b;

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
    @b("lastName")
    public String lastName;
    @b("gender")
    public String gender;
    @b("lastUpdateId")
    public String lastUpdateId;
    @b("emailId")
    public String emailId;
    @b("middleName")
    public String middleName;
    @b("primaryContactNumber")
    public String primaryContactNumber;
    @b("streetAddress")
    public String streetAddress;
    @b("firstName")
    public String firstName;
    @b("reset")
    public String reset;
    @b("city")
    public String city;
    @b("institutionUserName")
    public String institutionUserName;
    @b("secondaryContactNumber")
    public String secondaryContactNumber;
    @b("imageUrl")
    public String imageUrl;
    @b("userUniqueId")
    public String userUniqueId;
    @b("userTaxId")
    public String userTaxId;
    @b("applicationCode")
    public Object applicationCode;

    @b("pincode")
    public String pincode;

    @b("lastUpdateTimestamp")
    public String lastUpdateTimestamp;

    @b("state")
    public String state;
    @b("dateOfBirth")
    public String dateOfBirth;

    @b("institutionUserRoles")
    public List<InstitutionRole> institutionUserRoles = null;

    @b("institutionUserId")
    public Integer institutionUserId;

    @b("institutionUserPassword")
    public String institutionUserPassword;

    public StudentDetails() {
    }

    @SuppressWarnings({
            "unchecked"
    })
    public StudentDetails(Parcel in) {
        // Swapping two reads, for example city and dateOfBirth, raises no error; each field would
        // just hold the other's string.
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
        // Boxed, so a missing id round-trips as null rather than 0.
        institutionUserId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        institutionUserName = ((String) in.readValue((String.class.getClassLoader())));
        reset = ((String) in.readValue((String.class.getClassLoader())));
        // readArrayList yields null for a list written as null, a new list otherwise
        institutionUserRoles = in.readArrayList((InstitutionRole.class.getClassLoader()));
        // applicationCode is untyped and round-trips only if it holds a type writeValue can
        // marshal.
        applicationCode = ((Object) in.readValue((Object.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // writeList writes each role with its class name. They come back as InstitutionRole only
        // because the read passes that class's loader.
        dest.writeList(institutionUserRoles);
        dest.writeValue(applicationCode);
    }

}
