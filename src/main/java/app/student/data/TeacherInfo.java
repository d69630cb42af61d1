/*
 * Holds one teacher's profile from the institution's teacher list. All sixteen fields are kept as
 * strings exactly as the JSON gives them and are mapped by Gson through the annotations. equals,
 * hashCode and toString each cover every field, so two records are equal only when all sixteen
 * match, nulls included. The nested TeacherListResponse keeps only the list and has no value
 * equality of its own.
 */
package app.student.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class TeacherInfo {@SerializedName("gender")
    public String gender;
    @SerializedName("city")
    public String city;
    /**
     * Kept as the raw string from the JSON; no code here turns it into a boolean.
     */
    @SerializedName("classTeacherFlag")
    public String classTeacherFlag;
    @SerializedName("section")
    public String section;
    /**
     * The date of birth is also kept as raw text; no format is checked or parsed.
     */
    @SerializedName("dateOfBirth")
    public String dateOfBirth;
    @SerializedName("subjectTeacher")
    public String subjectTeacher;
    /**
     * The blank line below does not detach the annotation; it still applies to
     * institutionUserIdTeacher.
     */
    @SerializedName("institutionUserIdTeacher")

    public String institutionUserIdTeacher;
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
     * The JSON key is class, a Java keyword, so the field takes another name and the annotation
     * maps it.
     */
    @SerializedName("class")
    public String className;
    @SerializedName("email")
    public String email;
    /**
     * The institution ID is a string here, while GroupDetail holds it as an int.
     */
    @SerializedName("institutionId")
    public String institutionId;
    @SerializedName("firstName")
    public String firstName;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Any object of another type, null included, is unequal. Each of the sixteen fields is
            // then compared with null-safe equality, and the first mismatch ends the check.
            if (other instanceof TeacherInfo) {
                TeacherInfo teacher = (TeacherInfo)other;
                if (!Intrinsics.areEqual((Object)this.gender, (Object)teacher.gender) || !Intrinsics.areEqual((Object)this.city, (Object)teacher.city) || !Intrinsics.areEqual((Object)this.classTeacherFlag, (Object)teacher.classTeacherFlag) || !Intrinsics.areEqual((Object)this.section, (Object)teacher.section) || !Intrinsics.areEqual((Object)this.dateOfBirth, (Object)teacher.dateOfBirth) || !Intrinsics.areEqual((Object)this.subjectTeacher, (Object)teacher.subjectTeacher) || !Intrinsics.areEqual((Object)this.institutionUserIdTeacher, (Object)teacher.institutionUserIdTeacher) || !Intrinsics.areEqual((Object)this.streetAddress, (Object)teacher.streetAddress) || !Intrinsics.areEqual((Object)this.imageUrl, (Object)teacher.imageUrl) || !Intrinsics.areEqual((Object)this.institutionUserName, (Object)teacher.institutionUserName) || !Intrinsics.areEqual((Object)this.pinCode, (Object)teacher.pinCode) || !Intrinsics.areEqual((Object)this.state, (Object)teacher.state) || !Intrinsics.areEqual((Object)this.className, (Object)teacher.className) || !Intrinsics.areEqual((Object)this.email, (Object)teacher.email) || !Intrinsics.areEqual((Object)this.institutionId, (Object)teacher.institutionId) || !Intrinsics.areEqual((Object)this.firstName, (Object)teacher.firstName)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        String value = this.gender;
        // Builds a base-31 polynomial over the fields in declaration order with null as 0,
        // matching equals field for field. For example, a gender hash g with every other field
        // null gives g times 31 to the fifteenth power, with int overflow wrapping.
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.city;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.classTeacherFlag;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.section;
        // The section's hash is taken on its own here but enters the sum at the same point as the
        // others, before the date of birth.
        int sectionHash = value != null ? value.hashCode() : 0;
        value = this.dateOfBirth;
        result = ((result + sectionHash) * 31 + (value != null ? value.hashCode() : 0)) * 31;
        value = this.subjectTeacher;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.institutionUserIdTeacher;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.streetAddress;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.imageUrl;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.institutionUserName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.pinCode;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.state;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.className;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.email;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.institutionId;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.firstName;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The class field is labelled classI in this text.
        return "Teacher(gender=" + this.gender + ", city=" + this.city + ", classTeacherFlag=" + this.classTeacherFlag + ", section=" + this.section + ", dateOfBirth=" + this.dateOfBirth + ", subjectTeacher=" + this.subjectTeacher + ", institutionUserIdTeacher=" + this.institutionUserIdTeacher + ", streetAddress=" + this.streetAddress + ", imageUrl=" + this.imageUrl + ", institutionUserName=" + this.institutionUserName + ", pinCode=" + this.pinCode + ", state=" + this.state + ", classI=" + this.className + ", email=" + this.email + ", institutionId=" + this.institutionId + ", firstName=" + this.firstName + ")";
    }

    /** StudentApi.getTeachers: the institution's teachers ({"responseList": [...]}). */
    public static final class TeacherListResponse {
        /**
         * Without its own equals or hashCode, two responses compare only by identity.
         */
        @SerializedName("responseList")
        public java.util.List<TeacherInfo> teachers;
    }
}
