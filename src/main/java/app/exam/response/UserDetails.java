/*
 * One user record from a server reply: institution, personal, address and teaching-role details,
 * all held as strings just as Gson reads them from JSON. The record can travel as Serializable or
 * as Parcelable. For the Parcel form, writeToParcel writes the sixteen fields one by one, and the
 * Parcel constructor reads them back in the same order. A field's position in both lists is
 * therefore its only identifier inside the parcel.
 */
package app.exam.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserDetails implements Serializable, Parcelable
{

    /**
     * Kept as a String here, while ResponseStatus reads the same JSON key as an int.
     */
    @SerializedName("institutionId")
    public String institutionId;
    @SerializedName("gender")
    public String gender;
    @SerializedName("city")
    public String city;
    @SerializedName("classTeacherFlag")
    public String classTeacherFlag;
    @SerializedName("section")
    public String section;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;
    @SerializedName("subjectTeacher")
    public String subjectTeacher;
    @SerializedName("institutionUserIdTeacher")
    public String institutionUserIdTeacher;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("streetAddress")
    public String streetAddress;
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("institutionUserName")
    public String institutionUserName;
    @SerializedName("pinCode")
    public String pinCode;
    @SerializedName("state")
    public String state;
    /**
     * The JSON key "class" is a Java keyword, so the field is named _class and SerializedName maps
     * it back.
     */
    @SerializedName("class")
    public String _class;
    @SerializedName("email")
    public String email;
    /**
     * Android uses CREATOR to rebuild UserDetails from a Parcel and to allocate arrays of them.
     */
    public final static Creator<UserDetails> CREATOR = new Creator<UserDetails>() {
        @SuppressWarnings({
        "unchecked"
        })
        public UserDetails createFromParcel(Parcel in) {
            return new UserDetails(in);
        }

        public UserDetails[] newArray(int size) {
            return (new UserDetails[size]);
        }
    }
    ;

    /**
     * Reading follows writeToParcel field by field. Adding, removing or reordering a field on only
     * one side shifts every later value into the wrong field.
     */
    public UserDetails(Parcel in) {
        this.institutionId = ((String) in.readValue((String.class.getClassLoader())));
        this.gender = ((String) in.readValue((String.class.getClassLoader())));
        this.city = ((String) in.readValue((String.class.getClassLoader())));
        this.classTeacherFlag = ((String) in.readValue((String.class.getClassLoader())));
        this.section = ((String) in.readValue((String.class.getClassLoader())));
        this.dateOfBirth = ((String) in.readValue((String.class.getClassLoader())));
        this.subjectTeacher = ((String) in.readValue((String.class.getClassLoader())));
        this.institutionUserIdTeacher = ((String) in.readValue((String.class.getClassLoader())));
        this.firstName = ((String) in.readValue((String.class.getClassLoader())));
        this.streetAddress = ((String) in.readValue((String.class.getClassLoader())));
        this.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
        this.institutionUserName = ((String) in.readValue((String.class.getClassLoader())));
        this.pinCode = ((String) in.readValue((String.class.getClassLoader())));
        this.state = ((String) in.readValue((String.class.getClassLoader())));
        this._class = ((String) in.readValue((String.class.getClassLoader())));
        this.email = ((String) in.readValue((String.class.getClassLoader())));
    }

    public UserDetails() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Each value goes through writeValue, which also records nulls, so a field missing from the
     * JSON comes back as null instead of shifting the rest.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(institutionId);
        dest.writeValue(gender);
        dest.writeValue(city);
        dest.writeValue(classTeacherFlag);
        dest.writeValue(section);
        dest.writeValue(dateOfBirth);
        dest.writeValue(subjectTeacher);
        dest.writeValue(institutionUserIdTeacher);
        dest.writeValue(firstName);
        dest.writeValue(streetAddress);
        dest.writeValue(imageUrl);
        dest.writeValue(institutionUserName);
        dest.writeValue(pinCode);
        dest.writeValue(state);
        dest.writeValue(_class);
        dest.writeValue(email);
    }

}
