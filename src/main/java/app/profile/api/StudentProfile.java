/*
 * Holds one student's account, contact and school details, filled by Gson through the
 * @SerializedName keys and passed between Android components as a Parcelable or Serializable.
 * writeToParcel and the Parcel constructor form a pair: every field goes out through writeValue
 * and comes back through readValue in the same sequence, which lets CREATOR rebuild an equal
 * object.
 */
package app.profile.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class StudentProfile implements Serializable, Parcelable {
    @SerializedName("imageURL")
    public String imageUrl;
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
    /**
     * A boxed Long, so a missing JSON value stays null rather than becoming 0, and that null
     * survives a parcel round trip.
     */
    @SerializedName("institutionUserId")
    public Long institutionUserId;
    @SerializedName("lastName")
    public String lastName;
    /**
     * The JSON key is fathers_Name, not the field name, so changing the annotation value breaks
     * parsing of that key while renaming the field does not.
     */
    @SerializedName("fathers_Name")
    public String fathersName;
    @SerializedName("pincode")
    public String pincode;
    @SerializedName("primaryContactNumber")
    public String primaryContactNumber;
    @SerializedName("state")
    public String state;
    @SerializedName("streetAddress")
    public String streetAddress;
    @SerializedName("board")
    public String board;
    @SerializedName("class")
    public String schoolClass;
    @SerializedName("institutionName")
    public String institutionName;

    public static final Parcelable.Creator<StudentProfile> CREATOR = new Parcelable.Creator<StudentProfile>() {
        public StudentProfile createFromParcel(Parcel in) {
            return new StudentProfile(in);
        }

        public StudentProfile[] newArray(int size) {
            return (new StudentProfile[size]);
        }
    };

    /**
     * Leaves every field null; Gson can also use this constructor to create the object before
     * setting the fields it finds.
     */
    public StudentProfile() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. fathersName comes last here even
     * though it is declared after lastName, so a field that is added or reordered must change in
     * both methods at the same position.
     */
    public StudentProfile(Parcel in) {
        this.imageUrl = ((String) in.readValue(String.class.getClassLoader()));
        this.city = ((String) in.readValue(String.class.getClassLoader()));
        this.dateOfBirth = ((String) in.readValue(String.class.getClassLoader()));
        this.emailId = ((String) in.readValue(String.class.getClassLoader()));
        this.firstName = ((String) in.readValue(String.class.getClassLoader()));
        this.gender = ((String) in.readValue(String.class.getClassLoader()));
        this.institutionUserName = ((String) in.readValue(String.class.getClassLoader()));
        this.institutionUserPassword = ((String) in.readValue(String.class.getClassLoader()));
        this.institutionUserRole = ((String) in.readValue(String.class.getClassLoader()));
        this.institutionUserId = ((Long) in.readValue(Long.class.getClassLoader()));
        this.lastName = ((String) in.readValue(String.class.getClassLoader()));
        this.pincode = ((String) in.readValue(String.class.getClassLoader()));
        this.primaryContactNumber = ((String) in.readValue(String.class.getClassLoader()));
        this.state = ((String) in.readValue(String.class.getClassLoader()));
        this.streetAddress = ((String) in.readValue(String.class.getClassLoader()));
        this.board = ((String) in.readValue(String.class.getClassLoader()));
        this.schoolClass = ((String) in.readValue(String.class.getClassLoader()));
        this.institutionName = ((String) in.readValue(String.class.getClassLoader()));
        this.fathersName = ((String) in.readValue(String.class.getClassLoader()));
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * writeValue stores a type tag ahead of each value, which is what lets readValue hand back
     * null or the right boxed type.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(imageUrl);
        dest.writeValue(city);
        dest.writeValue(dateOfBirth);
        dest.writeValue(emailId);
        dest.writeValue(firstName);
        dest.writeValue(gender);
        dest.writeValue(institutionUserName);
        dest.writeValue(institutionUserPassword);
        dest.writeValue(institutionUserRole);
        dest.writeValue(institutionUserId);
        dest.writeValue(lastName);
        dest.writeValue(pincode);
        dest.writeValue(primaryContactNumber);
        dest.writeValue(state);
        dest.writeValue(streetAddress);
        dest.writeValue(board);
        dest.writeValue(schoolClass);
        dest.writeValue(institutionName);
        dest.writeValue(fathersName);
    }
}
