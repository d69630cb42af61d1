/*
 * Holds twenty-one strings for a student, institution, class and subscription record, which Gson
 * reads and writes under the keys in the annotations. It is not Parcelable, and every field is a
 * public mutable String. The constructor rejects any null argument, but equals and hashCode still
 * treat null fields as values, because Gson can create instances without running the constructor.
 * toString prints every field, using some labels that differ from the Java names.
 */
package app.institution.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Request {

    /**
     * Gson reads and writes each field under the key in its annotation; for board and most of the
     * others, that key equals the Java name.
     */
    @SerializedName(value = "board")
    public String board;

    @SerializedName(value = "classEndDate")
    public String classEndDate;

    @SerializedName(value = "classStartDate")
    public String classStartDate;

    /**
     * The JSON key matches the Java name "clazz", so the payload uses that spelling too.
     */
    @SerializedName(value = "clazz")
    public String clazz;

    /**
     * The JSON key "fathers_Name" differs from the Java name; Gson goes by the annotation, so
     * renaming the field leaves the wire format unchanged.
     */
    @SerializedName(value = "fathers_Name")
    public String fathersName;

    /**
     * Mapped to the key "image_URL"; nothing here checks that the text is a well-formed URL.
     */
    @SerializedName(value = "image_URL")
    public String imageUrl;

    @SerializedName(value = "institutionId")
    public String institutionId;

    @SerializedName(value = "institutionName")
    public String institutionName;

    @SerializedName(value = "institutionUserId")
    public String institutionUserId;

    /**
     * This field and institutionUserIdTeacher sit beside institutionUserId as separate keys, and
     * nothing in this class ties the three together.
     */
    @SerializedName(value = "institutionUserIdStudent")
    public String institutionUserIdStudent;

    @SerializedName(value = "institutionUserIdTeacher")
    public String institutionUserIdTeacher;

    @SerializedName(value = "institutionUserRole")
    public String institutionUserRole;

    @SerializedName(value = "institutionUserStatus")
    public String institutionUserStatus;

    /**
     * The key is "lastUpdateId", unlike the "lastUpdtId" key used by
     * InstitutionUserCredentialMaster, so the two classes do not share this JSON name.
     */
    @SerializedName(value = "lastUpdateId")
    public String lastUpdateId;

    /**
     * Labelled "sec" in the constructor's null check and in toString, while its JSON key is
     * "section".
     */
    @SerializedName(value = "section")
    public String section;

    /**
     * The roll number is stored as a string like the name and type, so leading zeros or letters
     * survive unchanged.
     */
    @SerializedName(value = "studentName")
    public String studentName;

    @SerializedName(value = "studentRollNum")
    public String studentRollNum;

    @SerializedName(value = "studentType")
    public String studentType;

    /**
     * Gson matches the key "subcriptionType" character for character; editing the annotation
     * changes which JSON key is read and written.
     */
    @SerializedName(value = "subcriptionType")
    public String subcriptionType;

    /**
     * Dates stay as plain strings with no parsing, so their format is whatever the caller or the
     * JSON supplies.
     */
    @SerializedName(value = "userEndDate")
    public String userEndDate;

    @SerializedName(value = "userEnrollDate")
    public String userEnrollDate;

    public Request(String board, String classEndDate, String classStartDate, String clazz, String fathersName,
                   String imageUrl, String institutionId, String institutionName, String institutionUserId,
                   String institutionUserIdStudent, String institutionUserIdTeacher, String institutionUserRole,
                   String institutionUserStatus, String lastUpdateId, String section, String studentName,
                   String studentRollNum, String studentType, String subcriptionType, String userEndDate,
                   String userEnrollDate) {
        // Every argument is checked before any field is set, so a null throws and leaves no
        // half-filled object; the name passed to each check, such as "sec" or "fathers_Name", is
        // what the error reports.
        Intrinsics.checkNotNullParameter(board, "board");
        Intrinsics.checkNotNullParameter(classEndDate, "classEndDate");
        Intrinsics.checkNotNullParameter(classStartDate, "classStartDate");
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(fathersName, "fathers_Name");
        Intrinsics.checkNotNullParameter(imageUrl, "image_URL");
        Intrinsics.checkNotNullParameter(institutionId, "institutionId");
        Intrinsics.checkNotNullParameter(institutionName, "institutionName");
        Intrinsics.checkNotNullParameter(institutionUserId, "institutionUserId");
        Intrinsics.checkNotNullParameter(institutionUserIdStudent, "institutionUserIdStudent");
        Intrinsics.checkNotNullParameter(institutionUserIdTeacher, "institutionUserIdTeacher");
        Intrinsics.checkNotNullParameter(institutionUserRole, "institutionUserRole");
        Intrinsics.checkNotNullParameter(institutionUserStatus, "institutionUserStatus");
        Intrinsics.checkNotNullParameter(lastUpdateId, "lastUpdateId");
        Intrinsics.checkNotNullParameter(section, "sec");
        Intrinsics.checkNotNullParameter(studentName, "studentName");
        Intrinsics.checkNotNullParameter(studentRollNum, "studentRollNum");
        Intrinsics.checkNotNullParameter(studentType, "studentType");
        Intrinsics.checkNotNullParameter(subcriptionType, "subcriptionType");
        Intrinsics.checkNotNullParameter(userEndDate, "userEndDate");
        Intrinsics.checkNotNullParameter(userEnrollDate, "userEnrollDate");
        // Parameters follow the alphabetical order of the JSON keys; Java passes them by position,
        // so inserting a parameter shifts every later argument for callers.
        this.board = board;
        this.classEndDate = classEndDate;
        this.classStartDate = classStartDate;
        this.clazz = clazz;
        this.fathersName = fathersName;
        this.imageUrl = imageUrl;
        this.institutionId = institutionId;
        this.institutionName = institutionName;
        this.institutionUserId = institutionUserId;
        this.institutionUserIdStudent = institutionUserIdStudent;
        this.institutionUserIdTeacher = institutionUserIdTeacher;
        this.institutionUserRole = institutionUserRole;
        this.institutionUserStatus = institutionUserStatus;
        this.lastUpdateId = lastUpdateId;
        this.section = section;
        this.studentName = studentName;
        this.studentRollNum = studentRollNum;
        this.studentType = studentType;
        this.subcriptionType = subcriptionType;
        this.userEndDate = userEndDate;
        this.userEnrollDate = userEnrollDate;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is checked first, so comparing an instance with itself returns true without
        // reading any field.
        if (this != obj) {
            if (obj instanceof Request) {
                Request other = (Request) obj;
                // Compares all twenty-one fields in declaration order with null-safe equality and
                // stops at the first mismatch; two instances whose fields are all null are equal.
                if (Intrinsics.areEqual((Object) this.board, (Object) other.board) && Intrinsics.areEqual((Object) this.classEndDate, (Object) other.classEndDate) && Intrinsics.areEqual((Object) this.classStartDate, (Object) other.classStartDate) && Intrinsics.areEqual((Object) this.clazz, (Object) other.clazz) && Intrinsics.areEqual((Object) this.fathersName, (Object) other.fathersName) && Intrinsics.areEqual((Object) this.imageUrl, (Object) other.imageUrl) && Intrinsics.areEqual((Object) this.institutionId, (Object) other.institutionId) && Intrinsics.areEqual((Object) this.institutionName, (Object) other.institutionName) && Intrinsics.areEqual((Object) this.institutionUserId, (Object) other.institutionUserId) && Intrinsics.areEqual((Object) this.institutionUserIdStudent, (Object) other.institutionUserIdStudent) && Intrinsics.areEqual((Object) this.institutionUserIdTeacher, (Object) other.institutionUserIdTeacher) && Intrinsics.areEqual((Object) this.institutionUserRole, (Object) other.institutionUserRole) && Intrinsics.areEqual((Object) this.institutionUserStatus, (Object) other.institutionUserStatus) && Intrinsics.areEqual((Object) this.lastUpdateId, (Object) other.lastUpdateId) && Intrinsics.areEqual((Object) this.section, (Object) other.section) && Intrinsics.areEqual((Object) this.studentName, (Object) other.studentName) && Intrinsics.areEqual((Object) this.studentRollNum, (Object) other.studentRollNum) && Intrinsics.areEqual((Object) this.studentType, (Object) other.studentType) && Intrinsics.areEqual((Object) this.subcriptionType, (Object) other.subcriptionType) && Intrinsics.areEqual((Object) this.userEndDate, (Object) other.userEndDate) && Intrinsics.areEqual((Object) this.userEnrollDate, (Object) other.userEnrollDate)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.board;
        // Applies result = result * 31 + hash for each field in declaration order, using 0 for
        // null and letting int overflow wrap, which keeps it consistent with equals.
        int result = value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.classEndDate;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.classStartDate;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.clazz;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.fathersName;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.imageUrl;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.institutionId;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.institutionName;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.institutionUserId;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.institutionUserIdStudent;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.institutionUserIdTeacher;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.institutionUserRole;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.institutionUserStatus;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.lastUpdateId;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.section;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.studentName;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.studentRollNum;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.studentType;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.subcriptionType;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.userEndDate;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        // The last field is added without a further multiply: with only userEnrollDate set to "a"
        // the result is 97, while with only userEndDate set to "a" it is 97 * 31 = 3007.
        value = this.userEnrollDate;
        result += value != null ? value.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // The labels "fathers_Name", "image_URL" and "sec" differ from the Java field names; the
        // first two match the JSON keys and the third matches the constructor's check label.
        return "Request(board=" + this.board + ", classEndDate=" + this.classEndDate + ", classStartDate=" + this.classStartDate
                + ", clazz=" + this.clazz + ", fathers_Name=" + this.fathersName + ", image_URL=" + this.imageUrl
                + ", institutionId=" + this.institutionId + ", institutionName=" + this.institutionName
                + ", institutionUserId=" + this.institutionUserId + ", institutionUserIdStudent=" + this.institutionUserIdStudent
                + ", institutionUserIdTeacher=" + this.institutionUserIdTeacher + ", institutionUserRole=" + this.institutionUserRole
                + ", institutionUserStatus=" + this.institutionUserStatus + ", lastUpdateId=" + this.lastUpdateId
                + ", sec=" + this.section + ", studentName=" + this.studentName + ", studentRollNum=" + this.studentRollNum
                + ", studentType=" + this.studentType + ", subcriptionType=" + this.subcriptionType
                + ", userEndDate=" + this.userEndDate + ", userEnrollDate=" + this.userEnrollDate + ")";
    }
}
