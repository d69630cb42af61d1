package app.login.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model for the student_details block held by Attributes. It holds contact, address and
 * identity strings, two int ids, a reset string and three lists. equals, hashCode and toString
 * each walk all 25 fields in declaration order, so a new field belongs in all three to keep them
 * matching.
 */
public final class StudentDetails {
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
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("institutionUserPassword")
    public String institutionUserPassword;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("lastUpdateId")
    public String lastUpdateId;
    @SerializedName("lastUpdateTimestamp")
    public String lastUpdateTimestamp;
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
    @SerializedName("userTaxId")
    public String userTaxId;
    @SerializedName("userUniqueId")
    public String userUniqueId;
    /**
     * The JSON key institutionId is a String in Institute but an int here; if the key is absent,
     * the field stays 0.
     */
    @SerializedName("institutionId")
    public int institutionIdNumber;
    /**
     * Also an int defaulting to 0 when absent. Both int fields are compared with != and added into
     * hashCode as their own values.
     */
    @SerializedName("institutionUserId")
    public int institutionUserNumber;
    @SerializedName("institutionUserName")
    public String institutionUserName;
    @SerializedName("reset")
    public String resetPassword;
    /**
     * Each role is an Institute, so list equality here depends on Institute.equals, field by
     * field.
     */
    @SerializedName("institutionUserRoles")
    public List<Institute> institutionUserRoles;
    /**
     * Elements are typed as Object, so Gson fills them with its default structures such as maps,
     * lists, strings and numbers. Equality then rests on those types' equals.
     */
    @SerializedName("lstTorreTia")
    public List<Object> torreTia;
    @SerializedName("lstTeacherEducation")
    public List<Object> teacherEducation;

    @Override
    public boolean equals(Object obj) {
        // The same instance returns true before any field is read.
        if (this == obj) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(obj instanceof StudentDetails)) {
            return false;
        }

        StudentDetails studentDetails = (StudentDetails) obj;

        // The first mismatching field ends the check. Strings and lists go through the null-safe
        // areEqual, so null on both sides counts as equal, while null on only one side does not.
        if (!Intrinsics.areEqual((Object) city, (Object) studentDetails.city) ||
                !Intrinsics.areEqual((Object) dateOfBirth, (Object) studentDetails.dateOfBirth) ||
                !Intrinsics.areEqual((Object) emailId, (Object) studentDetails.emailId) ||
                !Intrinsics.areEqual((Object) firstName, (Object) studentDetails.firstName) ||
                !Intrinsics.areEqual((Object) gender, (Object) studentDetails.gender) ||
                !Intrinsics.areEqual((Object) imageUrl, (Object) studentDetails.imageUrl) ||
                !Intrinsics.areEqual((Object) institutionUserPassword,
                        (Object) studentDetails.institutionUserPassword) ||
                !Intrinsics.areEqual((Object) lastName, (Object) studentDetails.lastName) ||
                !Intrinsics.areEqual((Object) lastUpdateId, (Object) studentDetails.lastUpdateId) ||
                !Intrinsics.areEqual((Object) lastUpdateTimestamp,
                        (Object) studentDetails.lastUpdateTimestamp) ||
                !Intrinsics.areEqual((Object) middleName, (Object) studentDetails.middleName) ||
                !Intrinsics.areEqual((Object) pincode, (Object) studentDetails.pincode) ||
                !Intrinsics.areEqual((Object) primaryContactNumber,
                        (Object) studentDetails.primaryContactNumber) ||
                !Intrinsics.areEqual((Object) secondaryContactNumber,
                        (Object) studentDetails.secondaryContactNumber) ||
                !Intrinsics.areEqual((Object) state, (Object) studentDetails.state) ||
                !Intrinsics.areEqual((Object) streetAddress, (Object) studentDetails.streetAddress) ||
                !Intrinsics.areEqual((Object) userTaxId, (Object) studentDetails.userTaxId) ||
                !Intrinsics.areEqual((Object) userUniqueId, (Object) studentDetails.userUniqueId) ||
                institutionIdNumber != studentDetails.institutionIdNumber ||
                institutionUserNumber != studentDetails.institutionUserNumber ||
                !Intrinsics.areEqual((Object) institutionUserName,
                        (Object) studentDetails.institutionUserName) ||
                !Intrinsics.areEqual((Object) resetPassword, (Object) studentDetails.resetPassword) ||
                !Intrinsics.areEqual((Object) institutionUserRoles,
                        (Object) studentDetails.institutionUserRoles) ||
                !Intrinsics.areEqual((Object) torreTia,
                        (Object) studentDetails.torreTia) ||
                !Intrinsics.areEqual((Object) teacherEducation,
                        (Object) studentDetails.teacherEducation)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from city's hash, then multiplies by 31 and adds each next field in turn, with
        // null counted as 0. int overflow wraps silently.
        int result = city != null ? city.hashCode() : 0;
        result = 31 * result + (dateOfBirth != null ? dateOfBirth.hashCode() : 0);
        result = 31 * result + (emailId != null ? emailId.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (institutionUserPassword != null ? institutionUserPassword.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (lastUpdateId != null ? lastUpdateId.hashCode() : 0);
        result = 31 * result + (lastUpdateTimestamp != null ? lastUpdateTimestamp.hashCode() : 0);
        result = 31 * result + (middleName != null ? middleName.hashCode() : 0);
        result = 31 * result + (pincode != null ? pincode.hashCode() : 0);
        result = 31 * result + (primaryContactNumber != null ? primaryContactNumber.hashCode() : 0);
        result = 31 * result + (secondaryContactNumber != null ? secondaryContactNumber.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (streetAddress != null ? streetAddress.hashCode() : 0);
        result = 31 * result + (userTaxId != null ? userTaxId.hashCode() : 0);
        result = 31 * result + (userUniqueId != null ? userUniqueId.hashCode() : 0);
        // With every other field null or 0 and institutionIdNumber 1, the result is 1 at this
        // step. Six more multiplications by 31 then give 31^6 = 887503681.
        result = 31 * result + institutionIdNumber;
        result = 31 * result + institutionUserNumber;
        result = 31 * result + (institutionUserName != null ? institutionUserName.hashCode() : 0);
        result = 31 * result + (resetPassword != null ? resetPassword.hashCode() : 0);
        // Lists hash element by element through List.hashCode, so this value also depends on
        // Institute.hashCode for each role.
        result = 31 * result + (institutionUserRoles != null ? institutionUserRoles.hashCode() : 0);
        result = 31 * result + (torreTia != null ? torreTia.hashCode() : 0);
        result = 31 * result + (teacherEducation != null ? teacherEducation.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Labels differ from field names, for example dob, taxId, address, and id for
        // institutionUserNumber. Lists print through their own toString.
        return "Detail(city=" + city +
                ", dob=" + dateOfBirth +
                ", email=" + emailId +
                ", firstName=" + firstName +
                ", gender=" + gender +
                ", imageUrl=" + imageUrl +
                ", password=" + institutionUserPassword +
                ", lastName=" + lastName +
                ", lastUpdateId=" + lastUpdateId +
                ", timeStamp=" + lastUpdateTimestamp +
                ", middleName=" + middleName +
                ", pincode=" + pincode +
                ", primaryContactNumber=" + primaryContactNumber +
                ", secondaryContactNumber=" + secondaryContactNumber +
                ", state=" + state +
                ", address=" + streetAddress +
                ", taxId=" + userTaxId +
                ", uniqueId=" + userUniqueId +
                ", institutionId=" + institutionIdNumber +
                ", id=" + institutionUserNumber +
                ", username=" + institutionUserName +
                ", resetPasswordStatus=" + resetPassword +
                ", roles=" + institutionUserRoles +
                ", torreTia=" + torreTia +
                ", teacherEducation=" + teacherEducation +
                ")";
    }
}
