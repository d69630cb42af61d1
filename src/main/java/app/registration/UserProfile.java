/*
 * Holds one registered user's profile as strings mapped to JSON keys through Gson annotations,
 * with optional teacher, student and guardian sub-records, and passes it between Android
 * components as a Parcelable. The full constructor rejects null for each of its 25 string
 * arguments, while the three nested records may be null. The no-argument constructor fills empty
 * strings and stamps lastUpdateTimestamp with the current UTC time from formatTimestamp.
 * writeToParcel and UserProfileCreator must walk the same positional order: 25 strings, then a 0/1
 * presence flag before each nested record, then countryCode and userTaxIdSecondary.
 */
package app.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import static java.util.Objects.requireNonNull;

/**
 * Fields are public and mutable. Only the constructor and the three setters check for null, so
 * code that assigns fields directly can store nulls; equals, hashCode and toString all tolerate
 * those nulls.
 */
public final class UserProfile implements Parcelable {

    @SerializedName("institutionUserName")
    public String institutionUserName;
    @SerializedName("institutionUserPassword")
    public String institutionUserPassword;
    @SerializedName("userTaxId")
    public String userTaxId;
    @SerializedName("userUniqueId")
    public String userUniqueId;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("middleName")
    public String middleName;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("dateOfBirth")
    public String dateOfBirth;
    @SerializedName("gender")
    public String gender;
    @SerializedName("primaryContactNumber")
    public String primaryContactNumber;
    @SerializedName("secondaryContactNumber")
    public String secondaryContactNumber;
    @SerializedName("emailId")
    public String emailId;
    @SerializedName("address")
    public String address;
    @SerializedName("streetAddress")
    public String streetAddress;
    @SerializedName("state")
    public String state;
    @SerializedName("city")
    public String  city;
    @SerializedName("pincode")
    public String  pincode;
    @SerializedName("imageUrl")
    public String  imageUrl;
    @SerializedName("lastUpdateId")
    public String lastUpdateId;
    /**
     * The no-argument constructor fills this with formatTimestamp output for the moment of
     * construction; the full constructor takes it from its timeStamp argument.
     */
    @SerializedName("lastUpdateTimestamp")
    public String lastUpdateTimestamp;
    @SerializedName("institutionUserRole")
    public String  institutionUserRole;
    @SerializedName("institutionUserStatus")
    public String  institutionUserStatus;
    @SerializedName("userEnrollDate")
    public String  userEnrollDate;
    @SerializedName("userEndDate")
    public String  userEndDate;
    /**
     * Not among the constructor parameters, so it stays null after construction until it is
     * assigned or filled by Gson; in the parcel it comes after the nested records.
     */
    @SerializedName("countryCode")
    public String countryCode;
    /**
     * Like countryCode, this is assigned only outside the constructor and is written as the final
     * string in the parcel.
     */
    @SerializedName("userTaxIdSecondary")
    public String userTaxIdSecondary;
    /**
     * Mapped to the key lAST_UPDATE_ID, which is separate from lastUpdateId's key. The constructor
     * fills it from the parameter named updateId, and it is the 25th string in the parcel.
     */
    @SerializedName("lAST_UPDATE_ID")
    public String lastUpdateIdUpper;

    /**
     * Each nested record may be null. writeToParcel puts an int before each one so the reader
     * knows whether to call that record's Creator.
     */
    @SerializedName("institutionTeacherDtlDtoNew")
    public TeacherDetail institutionTeacherDetail;
    @SerializedName("institutionStudentDtlDtoNew")
    public StudentDetail institutionStudentDetail;
    @SerializedName("guardianDetailsDto")
    public GuardianDetail guardianDetail;

    /**
     * Parameter names do not always match field names: mobile fills primaryContactNumber, phone
     * fills secondaryContactNumber, fulladdress fills address, and address fills streetAddress.
     * UserProfileCreator passes values in this positional order, so reordering parameters means
     * changing writeToParcel and createFromParcel together.
     */
    @SuppressWarnings({"ConstantConditions", "NullableProblems"})
    public UserProfile(
            String username,
            String password,
            String pan,
            String aadhar,
            String firstName,
            String middleName,
            String lastName,
            String dob,
            String gender,
            String mobile,
            String phone,
            String email,
            String fulladdress,
            String address,
            String state,
            String city,
            String pincode,
            String imageUrl,
            String lastUpdateId,
            String timeStamp,
            String institutionUserRole,
            String institutionUserStatus,
            String enrollDate,
            String endDate,
            String updateId,

            TeacherDetail teacherDetail,
            StudentDetail studentDetail,
            GuardianDetail guardianDetail
    ) {

        // Each requireNonNull throws NullPointerException with the parameter name as its message.
        // Checks run in argument order, so the first null argument is the one reported.
        this.institutionUserName = requireNonNull(username, "username");
        this.institutionUserPassword = requireNonNull(password, "password");
        this.userTaxId = requireNonNull(pan, "pan");
        this.userUniqueId = requireNonNull(aadhar, "aadhar");
        this.firstName = requireNonNull(firstName, "firstName");
        this.middleName = requireNonNull(middleName, "middleName");
        this.lastName = requireNonNull(lastName, "lastName");
        this.dateOfBirth = requireNonNull(dob, "dob");
        this.gender = requireNonNull(gender, "gender");
        this.primaryContactNumber = requireNonNull(mobile, "mobile");
        this.secondaryContactNumber = requireNonNull(phone, "phone");
        this.emailId = requireNonNull(email, "email");
        this.address = requireNonNull(fulladdress, "fulladdress");
        this.streetAddress = requireNonNull(address, "address");
        this.state = requireNonNull(state, "state");
        this.city = requireNonNull(city, "city");
        this.pincode = requireNonNull(pincode, "pincode");
        this.imageUrl = requireNonNull(imageUrl, "imageUrl");
        this.lastUpdateId = requireNonNull(lastUpdateId, "lastUpdateId");
        this.lastUpdateTimestamp = requireNonNull(timeStamp, "timeStamp");
        this.institutionUserRole = requireNonNull(institutionUserRole, "institutionUserRole");
        this.institutionUserStatus = requireNonNull(institutionUserStatus, "institutionUserStatus");
        this.userEnrollDate = requireNonNull(enrollDate, "enrollDate");
        this.userEndDate = requireNonNull(endDate, "endDate");
        this.lastUpdateIdUpper= requireNonNull(updateId, "updateId");

        // Nested records are stored without a null check, so a profile may hold none, some or all
        // of them.
        this.institutionTeacherDetail = teacherDetail;
        this.institutionStudentDetail = studentDetail;
        this.guardianDetail = guardianDetail;
    }

    /**
     * Immutable teacher sub-record. Every field is final and set only by the constructor, so its
     * hashCode cannot change once it is built.
     */
    public static final class TeacherDetail implements Parcelable {

        /**
         * The annotation strings must match the incoming keys exactly, including mixed case such
         * as cLASS and iNSTITUTIONID, because Gson compares key names case-sensitively.
         */
        @SerializedName("cLASS")
        public final String className;
        @SerializedName("cLASSTEACHERFLAG")
        public final String classTeacherFlag;
        @SerializedName("lASTUPDATEID")
        public final String lastUpdatedId;
        @SerializedName("sUBJECT")
        public final String subject;
        @SerializedName("tEACHERTYPE")
        public final String teacherType;

        /**
         * The two int fields are parceled with writeInt and compared with ==, unlike the string
         * fields.
         */
        @SerializedName("iNSTITUTIONID")
        public final int institutionId;
        @SerializedName("iNSTITUTIONUSERIDTEACHER")
        public final int institutionUserIdTeacher;
        @SerializedName("sEC")
        public final String section;

        /**
         * Android finds the Creator through this public static field named CREATOR when
         * unparceling, so its name and modifiers have to stay as they are.
         */
        public static final Creator<TeacherDetail> CREATOR = new TeacherDetailCreator();

        /**
         * Defaults are empty strings, institutionId 538 and user ID 0. When Gson builds an object
         * through this no-argument constructor, these values remain for any key missing from the
         * JSON.
         */
        @SuppressWarnings("NullableProblems")
        public TeacherDetail() {
            this(
                    "",
                    "",
                    "",
                    "",
                    "",
                    538,
                    0,
                    ""
            );
        }

        /**
         * The positional order is whichClass, flag, lastUpdatedId, subject, type, instituteId, id,
         * section. It must match both writeToParcel and TeacherDetailCreator, including the two
         * ints that sit between type and section.
         */
        public TeacherDetail(
                @SuppressWarnings("NullableProblems") String whichClass,
                @SuppressWarnings("NullableProblems") String flag,
                @SuppressWarnings("NullableProblems") String lastUpdatedId,
                @SuppressWarnings("NullableProblems") String subject,
                @SuppressWarnings("NullableProblems") String type,
                int instituteId,
                int id,
                @SuppressWarnings("NullableProblems") String section
        ) {
            this.className = requireNonNull(whichClass, "whichClass");
            this.classTeacherFlag = requireNonNull(flag, "flag");
            this.lastUpdatedId = requireNonNull(lastUpdatedId, "lastUpdatedId");
            this.subject = requireNonNull(subject, "subject");
            this.teacherType = requireNonNull(type, "type");
            this.institutionId = instituteId;
            this.institutionUserIdTeacher = id;
            this.section = requireNonNull(section, "section");
        }

        /**
         * Returns 0 because no field carries a file descriptor.
         */
        @Override public int describeContents() {
            return 0;
        }

        /**
         * Compares field by field with null safety: Intrinsics.areEqual treats two nulls as equal
         * and otherwise calls equals. The instanceof test also returns false for a null argument.
         */
        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof TeacherDetail)) return false;

            TeacherDetail that = (TeacherDetail) other;
            return Intrinsics.areEqual(this.className, that.className)
                    && Intrinsics.areEqual(this.classTeacherFlag, that.classTeacherFlag)
                    && Intrinsics.areEqual(this.lastUpdatedId, that.lastUpdatedId)
                    && Intrinsics.areEqual(this.subject, that.subject)
                    && Intrinsics.areEqual(this.teacherType, that.teacherType)
                    && this.institutionId == that.institutionId
                    && this.institutionUserIdTeacher == that.institutionUserIdTeacher
                    && Intrinsics.areEqual(this.section, that.section) ;
        }

        /**
         * Combines fields with the multiplier 31, in the same field order as equals, so equal
         * objects produce equal hashes. Null strings contribute 0, and int arithmetic wraps
         * silently on overflow.
         */
        @Override public int hashCode() {
            int result = className != null ? className.hashCode() : 0;

            result = 31 * result + (classTeacherFlag != null ? classTeacherFlag.hashCode() : 0);
            result = 31 * result + (lastUpdatedId != null ? lastUpdatedId.hashCode() : 0);
            result = 31 * result + (subject != null ? subject.hashCode() : 0);
            result = 31 * result + (teacherType != null ? teacherType.hashCode() : 0);
            result = 31 * result + institutionId;
            result = 31 * result + institutionUserIdTeacher;
            result = 31 * result + (section != null ? section.hashCode() : 0);

            return result;
        }

        /**
         * Labels use constructor parameter names such as whichClass, flag, type and id rather than
         * the field names.
         */
        @Override public String toString() {
            return "Teacher(" +
                    "whichClass=" + className + ", " +
                    "flag=" + classTeacherFlag + ", " +
                    "lastUpdatedId=" + lastUpdatedId + ", " +
                    "subject=" + subject + ", " +
                    "type=" + teacherType + ", " +
                    "institutionId=" + institutionId + ", " +
                    "id=" + institutionUserIdTeacher + ", " +
                    "section=" + section+
                    ")";
        }

        /**
         * Writes five strings, two ints, then section. Parcel stores no field tags, so if the
         * Creator reads in a different order, every later value is shifted. The flags argument is
         * not used.
         */
        @Override public void writeToParcel(Parcel parcel, int flags) {
            requireNonNull(parcel, "parcel");

            parcel.writeString(this.className);
            parcel.writeString(this.classTeacherFlag);
            parcel.writeString(this.lastUpdatedId);
            parcel.writeString(this.subject);
            parcel.writeString(this.teacherType);
            parcel.writeInt(this.institutionId);
            parcel.writeInt(this.institutionUserIdTeacher);
            parcel.writeString(this.section);
        }

        public static final class TeacherDetailCreator implements Creator<TeacherDetail> {
            /**
             * Java evaluates arguments left to right, so these reads consume the parcel in the
             * order writeToParcel wrote it. A null string read back makes the constructor throw.
             */
            @Override public TeacherDetail createFromParcel(Parcel in) {
                requireNonNull(in, "in");
                return new TeacherDetail(
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readInt(),
                        in.readInt(),
                        in.readString()
                );
            }

            /**
             * Required by Parcelable.Creator to build typed arrays; each element starts as null.
             */
            @Override public TeacherDetail[] newArray(int size) {
                return new TeacherDetail[size];
            }
        }
    }

    /**
     * Student sub-record with mutable public fields. equals, hashCode, toString and the parcel
     * each cover board, studentClass, studentName and fathersName.
     */
    public static final class StudentDetail implements Parcelable {

        @SerializedName("board")
        public String board;
        /**
         * Uses the same JSON key cLASS as TeacherDetail.className, but here Gson parses the value
         * as an int.
         */
        @SerializedName("cLASS")
        public int studentClass;
        @SerializedName("sTUDENTNAME")
        public String studentName;
        @SerializedName("fathers_Name")
        public String fathersName;
        @SerializedName("enrollmentNumber")
        public String enrollmentNumber;
        @SerializedName("studyCentre")
        public String studyCentre;

        /**
         * Defaults are an empty board, class 0 and empty names.
         */
        public StudentDetail() {
            this(
                    "",
                    0,
                    "",
                    ""
            );
        }

        /**
         * The parameter parentName fills fathersName. The order board, whichClass, sTUDENTNAME,
         * parentName matches the parcel layout.
         */
        public StudentDetail(
                @SuppressWarnings("NullableProblems") String board,
                int whichClass,
                @SuppressWarnings("NullableProblems") String sTUDENTNAME,
                @SuppressWarnings("NullableProblems") String parentName
        ) {
            this.board = requireNonNull(board, "board");
            this.studentClass = whichClass;
            this.studentName = requireNonNull(sTUDENTNAME, "sTUDENTNAME");
            this.fathersName = requireNonNull(parentName, "parentName");
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof StudentDetail)) return false;

            StudentDetail that = (StudentDetail) other;
            return Intrinsics.areEqual(this.board, that.board)
                    && this.studentClass == that.studentClass
                    && Intrinsics.areEqual(this.studentName, that.studentName)
                    && Intrinsics.areEqual(this.fathersName, that.fathersName) ;
        }

        /**
         * Example with board "a", class 2 and names "b" and "c": start at 97, then 31*97+2=3009,
         * then 31*3009+98=93377, then 31*93377+99=2894786.
         */
        @Override public int hashCode() {
            int result = board != null ? board.hashCode() : 0;

            result = 31 * result + studentClass;
            result = 31 * result + (studentName != null ? studentName.hashCode() : 0);
            result = 31 * result + (fathersName != null ? fathersName.hashCode() : 0);

            return result;
        }

        @Override public String toString() {
            return "Institute(" +
                    "board=" + board + ", " +
                    "whichClass=" + studentClass + ", " +
                    "sTUDENTNAME=" + studentName + ", " +
                    "parentName=" + fathersName+
                    ")";
        }

        /**
         * Writes board, the class int, studentName, then fathersName; StudentDetailCreator reads
         * back the same four values in this order.
         */
        @Override public void writeToParcel(Parcel parcel, int flags) {
            requireNonNull(parcel, "parcel");
            parcel.writeString(this.board);
            parcel.writeInt(this.studentClass);
            parcel.writeString(this.studentName);
            parcel.writeString(this.fathersName);
        }

        public static final Creator<StudentDetail> CREATOR = new StudentDetailCreator();
        public static final class StudentDetailCreator implements Creator<StudentDetail> {
            /**
             * Reads the four values in write order and passes them through the checking
             * constructor, so a null board or name in the parcel throws NullPointerException.
             */
            @Override public StudentDetail createFromParcel(Parcel in) {
                requireNonNull(in, "in");
                return new StudentDetail(
                        in.readString(),
                        in.readInt(),
                        in.readString(),
                        in.readString()
                );
            }
            @Override public StudentDetail[] newArray(int size) {
                return new StudentDetail[size];
            }
        }

        /**
         * Single-string Parcelable nested inside StudentDetail. StudentDetail holds no field of
         * this type, so this class parcels and compares on its own.
         */
        public static final class InstitutionName implements Parcelable {

            @SerializedName("institutionName")
            public String institutionName;

            public InstitutionName() {
                this("");
            }

            /**
             * Rejects null; the no-argument constructor passes an empty name instead.
             */
            @SuppressWarnings("NullableProblems")
            public InstitutionName(String instituteName) {
                this.institutionName = requireNonNull(instituteName, "instituteName");
            }

            @Override public int describeContents() {
                return 0;
            }

            @Override public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof InstitutionName)) return false;

                InstitutionName that = (InstitutionName) other;
                return Intrinsics.areEqual(this.institutionName, that.institutionName) ;
            }

            /**
             * Equals the string's own hashCode, or 0 when it is null, which stays consistent with
             * equals comparing only that string.
             */
            @Override public int hashCode() {
                return institutionName != null ? institutionName.hashCode() : 0;
            }

            @Override public String toString() {
                return "Name(" +
                        "instituteName=" + institutionName+
                        ")";
            }

            /**
             * The one string is the whole parcel payload; InstitutionNameCreator reads it back
             * through the checking constructor.
             */
            @Override public void writeToParcel(Parcel parcel, int flags) {
                requireNonNull(parcel, "parcel");
                parcel.writeString(this.institutionName);
            }

            public static final Creator<InstitutionName> CREATOR = new InstitutionNameCreator();
            public static final class InstitutionNameCreator implements Creator<InstitutionName> {
                @Override public InstitutionName createFromParcel(Parcel in) {
                    requireNonNull(in, "in");
                    return new InstitutionName(
                            in.readString()
                    );
                }
                @Override public InstitutionName[] newArray(int size) {
                    return new InstitutionName[size];
                }
            }
        }
    }

    /**
     * Guardian sub-record that refers to a student by int ID and carries two string attributes.
     */
    public static final class GuardianDetail implements Parcelable {

        @SerializedName("institutionUserIDStudent")
        public int studentId;
        @SerializedName("guardianType")
        public String guardianType;
        /**
         * The annotation sets the JSON key to reletionship, independent of the field name
         * relationship.
         */
        @SerializedName("reletionship")
        public String relationship;

        /**
         * Defaults are student ID 0 with an empty type and relationship.
         */
        public GuardianDetail() {
            this(
                    0,
                    "",
                    ""
            );
        }

        @SuppressWarnings("NullableProblems")
        public GuardianDetail(int studentId, String type, String relation) {
            this.studentId = studentId;
            this.guardianType = requireNonNull(type, "type");
            this.relationship = requireNonNull(relation, "relation");
        }

        @Override public int describeContents() {
            return 0;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof GuardianDetail)) return false;

            GuardianDetail that = (GuardianDetail) other;
            return this.studentId == that.studentId
                    && Intrinsics.areEqual(this.guardianType, that.guardianType)
                    && Intrinsics.areEqual(this.relationship, that.relationship) ;
        }

        /**
         * Example with GuardianDetail(2, "a", "b"): start at 2, then 31*2+97=159, then
         * 31*159+98=5027.
         */
        @Override public int hashCode() {
            int result = studentId;

            result = 31 * result + (guardianType != null ? guardianType.hashCode() : 0);
            result = 31 * result + (relationship != null ? relationship.hashCode() : 0);

            return result;
        }

        @Override public String toString() {
            return "Guardian(" +
                    "studentId=" + studentId + ", " +
                    "type=" + guardianType + ", " +
                    "relation=" + relationship+
                    ")";
        }

        /**
         * Writes the int first, then type, then relationship, which is the order
         * GuardianDetailCreator passes to the constructor.
         */
        @Override public void writeToParcel(Parcel parcel, int flags) {
            requireNonNull(parcel, "parcel");
            parcel.writeInt(this.studentId);
            parcel.writeString(this.guardianType);
            parcel.writeString(this.relationship);
        }

        public static final Creator<GuardianDetail> CREATOR = new GuardianDetailCreator();
        public static final class GuardianDetailCreator implements Creator<GuardianDetail> {
            /**
             * A null type or relationship read from the parcel makes the constructor throw.
             */
            @Override public GuardianDetail createFromParcel(Parcel in) {
                requireNonNull(in, "in");
                return new GuardianDetail(
                        in.readInt(),
                        in.readString(),
                        in.readString()
                );
            }
            @Override public GuardianDetail[] newArray(int size) {
                return new GuardianDetail[size];
            }
        }
    }

    /**
     * Every string is empty except lastUpdateTimestamp, the 20th argument, which gets the current
     * time from formatTimestamp. All three nested records are null. Two profiles built this way in
     * different seconds therefore compare unequal.
     */
    public UserProfile() {
        this(
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                formatTimestamp(new Date()),
                "",
                "",
                "",
                "",
                "",

                null,
                null,
                null
        );
    }

    /**
     * Builds an ISO-8601-style UTC string by joining two formatter outputs with T and appending
     * the fixed text .000+0000. That suffix holds because both formatters use UTC and print whole
     * seconds only. Example: Date(0) gives 1970-01-01T00:00:00.000+0000, and Date(90061000) gives
     * 1970-01-02T01:01:01.000+0000.
     */
    public static String formatTimestamp(Date date) {
        requireNonNull(date, "date");
        // Creates new formatter instances on each call because SimpleDateFormat keeps mutable
        // state and is not thread-safe. Locale.US keeps the digits ASCII whatever the device
        // locale is.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        // Without an explicit zone, both formatters would use the device's default zone and the
        // printed time would no longer agree with the literal +0000 suffix.
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        String datePart = dateFormat.format(date);
        String timePart = timeFormat.format(date);

        return new StringBuilder(datePart).append('T').append(timePart).append(".000+0000").toString();
    }

    /**
     * Setters exist for these three fields only. Each rejects null with the label <set-?>, whereas
     * direct field assignment accepts null.
     */
    public final void setFirstName(String firstName) {
        requireNonNull(firstName, "<set-?>");
        this.firstName = firstName;
    }

    public final void setLastName(String lastName) {
        requireNonNull(lastName, "<set-?>");
        this.lastName = lastName;
    }

    public final void setInstitutionUserName(String institutionUserName) {
        requireNonNull(institutionUserName, "<set-?>");
        this.institutionUserName = institutionUserName;
    }

    /**
     * Compares the 25 constructor-set strings and the three nested records using null-safe
     * Intrinsics.areEqual, which delegates to each nested class's own equals. countryCode and
     * userTaxIdSecondary are not compared.
     */
    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UserProfile)) return false;

        UserProfile that = (UserProfile) other;

        return Intrinsics.areEqual(this.institutionUserName, that.institutionUserName)
            && Intrinsics.areEqual(this.institutionUserPassword, that.institutionUserPassword)
            && Intrinsics.areEqual(this.userTaxId, that.userTaxId)
            && Intrinsics.areEqual(this.userUniqueId, that.userUniqueId)
            && Intrinsics.areEqual(this.firstName, that.firstName)
            && Intrinsics.areEqual(this.middleName, that.middleName)
            && Intrinsics.areEqual(this.lastName, that.lastName)
            && Intrinsics.areEqual(this.dateOfBirth, that.dateOfBirth)
            && Intrinsics.areEqual(this.gender, that.gender)
            && Intrinsics.areEqual(this.primaryContactNumber, that.primaryContactNumber)
            && Intrinsics.areEqual(this.secondaryContactNumber, that.secondaryContactNumber)
            && Intrinsics.areEqual(this.emailId, that.emailId)
            && Intrinsics.areEqual(this.address, that.address)
            && Intrinsics.areEqual(this.streetAddress, that.streetAddress)
            && Intrinsics.areEqual(this.state, that.state)
            && Intrinsics.areEqual(this.city, that.city)
            && Intrinsics.areEqual(this.pincode, that.pincode)
            && Intrinsics.areEqual(this.imageUrl, that.imageUrl)
            && Intrinsics.areEqual(this.lastUpdateId, that.lastUpdateId)
            && Intrinsics.areEqual(this.lastUpdateTimestamp, that.lastUpdateTimestamp)
            && Intrinsics.areEqual(this.institutionUserRole, that.institutionUserRole)
            && Intrinsics.areEqual(this.institutionUserStatus, that.institutionUserStatus)
            && Intrinsics.areEqual(this.userEnrollDate, that.userEnrollDate)
            && Intrinsics.areEqual(this.userEndDate, that.userEndDate)
            && Intrinsics.areEqual(this.lastUpdateIdUpper, that.lastUpdateIdUpper)
            && Intrinsics.areEqual(this.institutionTeacherDetail, that.institutionTeacherDetail)
            && Intrinsics.areEqual(this.institutionStudentDetail, that.institutionStudentDetail)
            && Intrinsics.areEqual(this.guardianDetail, that.guardianDetail);
    }

    /**
     * Hashes in the same order as equals, and each nested record adds its own hashCode. Changing a
     * StudentDetail or GuardianDetail field after the profile is placed in a hash-based collection
     * therefore changes the profile's hash as well.
     */
    @SuppressWarnings("JavaApiMigration")
    @Override public int hashCode() {
        int result = institutionUserName != null ? institutionUserName.hashCode() : 0;

        result = 31 * result + (institutionUserPassword != null ? institutionUserPassword.hashCode() : 0);
        result = 31 * result + (userTaxId != null ? userTaxId.hashCode() : 0);
        result = 31 * result + (userUniqueId != null ? userUniqueId.hashCode() : 0);
        result = 31 * result + (firstName != null ? firstName.hashCode() : 0);
        result = 31 * result + (middleName != null ? middleName.hashCode() : 0);
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (dateOfBirth != null ? dateOfBirth.hashCode() : 0);
        result = 31 * result + (gender != null ? gender.hashCode() : 0);
        result = 31 * result + (primaryContactNumber != null ? primaryContactNumber.hashCode() : 0);
        result = 31 * result + (secondaryContactNumber != null ? secondaryContactNumber.hashCode() : 0);
        result = 31 * result + (emailId != null ? emailId.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (streetAddress != null ? streetAddress.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (pincode != null ? pincode.hashCode() : 0);
        result = 31 * result + (imageUrl != null ? imageUrl.hashCode() : 0);
        result = 31 * result + (lastUpdateId != null ? lastUpdateId.hashCode() : 0);
        result = 31 * result + (lastUpdateTimestamp != null ? lastUpdateTimestamp.hashCode() : 0);
        result = 31 * result + (institutionUserRole != null ? institutionUserRole.hashCode() : 0);
        result = 31 * result + (institutionUserStatus != null ? institutionUserStatus.hashCode() : 0);
        result = 31 * result + (userEnrollDate != null ? userEnrollDate.hashCode() : 0);
        result = 31 * result + (userEndDate != null ? userEndDate.hashCode() : 0);
        result = 31 * result + (lastUpdateIdUpper != null ? lastUpdateIdUpper.hashCode() : 0);
        result = 31 * result + (institutionTeacherDetail != null ? institutionTeacherDetail.hashCode() : 0);
        result = 31 * result + (institutionStudentDetail != null ? institutionStudentDetail.hashCode() : 0);
        result = 31 * result + (guardianDetail != null ? guardianDetail.hashCode() : 0);

        return result;
    }

    /**
     * Appends every field compared by equals, using constructor-parameter labels such as pan,
     * aadhar, mobile and fulladdress. Nested records print through their own toString, or as null
     * when absent.
     */
    @Override public String toString() {

        return new StringBuilder("User(")
                .append("username=").append(institutionUserName).append(", ")
                .append("password=").append(institutionUserPassword).append(", ")
                .append("pan=").append(userTaxId).append(", ")
                .append("aadhar=").append(userUniqueId).append(", ")
                .append("firstName=").append(firstName).append(", ")
                .append("middleName=").append(middleName).append(", ")
                .append("lastName=").append(lastName).append(", ")
                .append("dob=").append(dateOfBirth).append(", ")
                .append("gender=").append(gender).append(", ")
                .append("mobile=").append(primaryContactNumber).append(", ")
                .append("phone=").append(secondaryContactNumber).append(", ")
                .append("email=").append(emailId).append(", ")
                .append("fulladdress=").append(address).append(", ")
                .append("address=").append(streetAddress).append(", ")
                .append("state=").append(state).append(", ")
                .append("city=").append(city).append(", ")
                .append("pincode=").append(pincode).append(", ")
                .append("imageUrl=").append(imageUrl).append(", ")
                .append("lastUpdateId=").append(lastUpdateId).append(", ")
                .append("timeStamp=").append(lastUpdateTimestamp).append(", ")
                .append("institutionUserRole=").append(institutionUserRole).append(", ")
                .append("institutionUserStatus=").append(institutionUserStatus).append(", ")
                .append("enrollDate=").append(userEnrollDate).append(", ")
                .append("endDate=").append(userEndDate).append(", ")
                .append("updateId=").append(lastUpdateIdUpper).append(", ")
                .append("teacherDetail=").append(institutionTeacherDetail).append(", ")
                .append("studentDetail=").append(institutionStudentDetail).append(", ")
                .append("guardianDetail=").append(guardianDetail)
                .append(")").toString();
    }

    /**
     * No field carries a file descriptor, so this returns 0.
     */
    @Override public int describeContents() {
        return 0;
    }

    /**
     * Writes the 25 strings in constructor-parameter order, then one flag and payload for each
     * nested detail, then countryCode and userTaxIdSecondary. Any string field among the 25 set to
     * null through its public field is written as null and
     * makes reading fail later.
     */
    @Override public void writeToParcel(Parcel parcel, int flags) {
        requireNonNull(parcel, "parcel");
        parcel.writeString(institutionUserName);
        parcel.writeString(institutionUserPassword);
        parcel.writeString(userTaxId);
        parcel.writeString(userUniqueId);
        parcel.writeString(this.firstName);
        parcel.writeString(this.middleName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.dateOfBirth);
        parcel.writeString(this.gender);
        parcel.writeString(this.primaryContactNumber);
        parcel.writeString(this.secondaryContactNumber);
        parcel.writeString(this.emailId);
        parcel.writeString(this.address);
        parcel.writeString(this.streetAddress);
        parcel.writeString(this.state);
        parcel.writeString(this.city);
        parcel.writeString(this.pincode);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.lastUpdateId);
        parcel.writeString(this.lastUpdateTimestamp);
        parcel.writeString(this.institutionUserRole);
        parcel.writeString(this.institutionUserStatus);
        parcel.writeString(this.userEnrollDate);
        parcel.writeString(this.userEndDate);
        parcel.writeString(this.lastUpdateIdUpper);


        // The int before each nested record means 1 for a payload that follows and 0 for null with
        // nothing after it. The nested writer is called directly rather than through
        // writeParcelable, so no class name is written and the reader tells the record type from
        // its position alone.
        if (this.institutionTeacherDetail != null) {
            parcel.writeInt(1);
            this.institutionTeacherDetail.writeToParcel(parcel, 0);
        }else {
            parcel.writeInt(0);
        }

        if (this.institutionStudentDetail != null) {
            parcel.writeInt(1);
            this.institutionStudentDetail.writeToParcel(parcel, 0);
        }else {
            parcel.writeInt(0);
        }

        if (this.guardianDetail != null) {
            parcel.writeInt(1);
            this.guardianDetail.writeToParcel(parcel, 0);
        }else {
            parcel.writeInt(0);
        }

        // Written even when null: Parcel.writeString accepts null and readString returns it as
        // null. These two therefore survive the round trip as null, unlike the 25 checked strings.
        parcel.writeString(this.countryCode);
        parcel.writeString(this.userTaxIdSecondary);

    }

    public static final Creator<UserProfile> CREATOR = new UserProfileCreator();
    public static final class UserProfileCreator implements Creator<UserProfile> {
        /**
         * Java evaluates the 28 constructor arguments left to right. The 25 readString calls
         * therefore come first, followed by each flag readInt and its conditional nested read,
         * which matches the interleaved order of writeToParcel.
         */
        @Override public UserProfile createFromParcel(Parcel in) {
            requireNonNull(in, "in");

            UserProfile profile = new UserProfile(
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readInt() != 0 ? TeacherDetail.CREATOR.createFromParcel(in) : null,
                in.readInt() != 0 ? StudentDetail.CREATOR.createFromParcel(in) : null,
                in.readInt() != 0 ? GuardianDetail.CREATOR.createFromParcel(in) : null
            );
            // Read after construction because the constructor has no parameters for these two.
            // They must be read last to match their position at the end of writeToParcel.
            profile.countryCode = in.readString();
            profile.userTaxIdSecondary = in.readString();
            return profile;
        }
        /**
         * Each element of the new array starts as null.
         */
        @Override public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    }
}
