/*
 * Record of one student: a StudentId plus fourteen strings, filled by Gson from the annotated keys
 * and passed between Android components as a Parcelable. writeToParcel writes the StudentId's two
 * strings first, then the fourteen strings in constructor order. StudentDetailCreator reads them
 * back in that same order, handing the first two to StudentId.CREATOR. Any field change must
 * therefore update the constructor, writeToParcel and the creator together. equals and hashCode
 * walk all fifteen fields in the same order.
 */
package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StudentDetail implements Parcelable {
    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<StudentDetail> CREATOR = new StudentDetailCreator();

    /**
     * Gson maps this nested object from the "id" key. It is non-null after construction, and
     * writeToParcel depends on that.
     */
    @SerializedName("id")
    public StudentId studentId;
    @SerializedName("board")
    public String board;
    /**
     * Several Java names differ from their JSON keys, such as class_, fathers_Name, image_URL,
     * studentRollNum and subcriptionType. Gson uses only the annotated key, and the constructor's
     * null-check messages name the JSON keys too.
     */
    @SerializedName("class_")
    public String className;
    @SerializedName("classEndDate")
    public String classEndDate;
    @SerializedName("classStartDate")
    public String classStartDate;
    @SerializedName("fathers_Name")
    public String fathersName;
    @SerializedName("image_URL")
    public String imageUrl;
    @SerializedName("institutionUserIdTeacher")
    public String institutionUserIdTeacher;
    @SerializedName("lastUpdateId")
    public String lastUpdateId;
    @SerializedName("lastUpdateTimestamp")
    public String lastUpdateTimestamp;
    @SerializedName("sec")
    public String sec;
    @SerializedName("studentName")
    public String studentName;
    @SerializedName("studentRollNum")
    public String studentRollNumber;
    @SerializedName("studentType")
    public String studentType;
    @SerializedName("subcriptionType")
    public String subscriptionType;

    /**
     * Throws on a null for any of the fifteen arguments, before any field is assigned. The error
     * message names the failing argument by its JSON key rather than its Java name.
     */
    public StudentDetail(StudentId studentId, String board, String className, String classEndDate,
                  String classStartDate, String fathersName, String imageUrl,
                  String institutionUserIdTeacher, String lastUpdateId, String lastUpdateTimestamp,
                  String sec, String studentName, String studentRollNumber, String studentType,
                  String subscriptionType) {
        Intrinsics.checkNotNullParameter(studentId, "id");
        Intrinsics.checkNotNullParameter(board, "board");
        Intrinsics.checkNotNullParameter(className, "class_");
        Intrinsics.checkNotNullParameter(classEndDate, "classEndDate");
        Intrinsics.checkNotNullParameter(classStartDate, "classStartDate");
        Intrinsics.checkNotNullParameter(fathersName, "fathers_Name");
        Intrinsics.checkNotNullParameter(imageUrl, "image_URL");
        Intrinsics.checkNotNullParameter(institutionUserIdTeacher, "institutionUserIdTeacher");
        Intrinsics.checkNotNullParameter(lastUpdateId, "lastUpdateId");
        Intrinsics.checkNotNullParameter(lastUpdateTimestamp, "lastUpdateTimestamp");
        Intrinsics.checkNotNullParameter(sec, "sec");
        Intrinsics.checkNotNullParameter(studentName, "studentName");
        Intrinsics.checkNotNullParameter(studentRollNumber, "studentRollNum");
        Intrinsics.checkNotNullParameter(studentType, "studentType");
        Intrinsics.checkNotNullParameter(subscriptionType, "subcriptionType");
        this.studentId = studentId;
        this.board = board;
        this.className = className;
        this.classEndDate = classEndDate;
        this.classStartDate = classStartDate;
        this.fathersName = fathersName;
        this.imageUrl = imageUrl;
        this.institutionUserIdTeacher = institutionUserIdTeacher;
        this.lastUpdateId = lastUpdateId;
        this.lastUpdateTimestamp = lastUpdateTimestamp;
        this.sec = sec;
        this.studentName = studentName;
        this.studentRollNumber = studentRollNumber;
        this.studentType = studentType;
        this.subscriptionType = subscriptionType;
    }

    @Override
    public String toString() {
        // Labels the fields by their JSON keys and the type by the prefix StudentDtl, so log
        // output does not show the Java names. String concatenation prints a null field as null
        // and uses StudentId.toString for the id.
        return "StudentDtl(id=" + studentId + ", board=" + board + ", class_=" + className + ", classEndDate=" + classEndDate + ", classStartDate=" + classStartDate + ", fathers_Name=" + fathersName + ", image_URL=" + imageUrl + ", institutionUserIdTeacher=" + institutionUserIdTeacher + ", lastUpdateId=" + lastUpdateId + ", lastUpdateTimestamp=" + lastUpdateTimestamp + ", sec=" + sec + ", studentName=" + studentName + ", studentRollNum=" + studentRollNumber + ", studentType=" + studentType + ", subcriptionType=" + subscriptionType + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The id's two strings are written inline, with no class name or null marker, so the
        // creator must read them through StudentId.CREATOR directly. A null studentId throws here.
        this.studentId.writeToParcel(parcel, 0);
        // The flags argument is not used. The fourteen strings follow in constructor parameter
        // order, from board through subscriptionType.
        parcel.writeString(this.board);
        parcel.writeString(this.className);
        parcel.writeString(this.classEndDate);
        parcel.writeString(this.classStartDate);
        parcel.writeString(this.fathersName);
        parcel.writeString(this.imageUrl);
        parcel.writeString(this.institutionUserIdTeacher);
        parcel.writeString(this.lastUpdateId);
        parcel.writeString(this.lastUpdateTimestamp);
        parcel.writeString(this.sec);
        parcel.writeString(this.studentName);
        parcel.writeString(this.studentRollNumber);
        parcel.writeString(this.studentType);
        parcel.writeString(this.subscriptionType);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final class StudentDetailCreator implements Parcelable.Creator<StudentDetail> {
        @Override
        public StudentDetail createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Arguments evaluate left to right, so StudentId.CREATOR consumes the first two
            // strings before the fourteen readString calls take the rest in write order. A null in
            // any slot makes a constructor throw.
            return new StudentDetail(StudentId.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public StudentDetail[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new StudentDetail[size];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StudentDetail) {
                StudentDetail studentDetail = (StudentDetail) obj;
                // studentId is compared through StudentId.equals, so two details whose ids are
                // separate objects with equal strings still match. The fourteen strings use
                // null-safe equality.
                if (!Intrinsics.areEqual((Object) this.studentId, (Object) studentDetail.studentId) || !Intrinsics.areEqual((Object) this.board, (Object) studentDetail.board) || !Intrinsics.areEqual((Object) this.className, (Object) studentDetail.className) || !Intrinsics.areEqual((Object) this.classEndDate, (Object) studentDetail.classEndDate) || !Intrinsics.areEqual((Object) this.classStartDate, (Object) studentDetail.classStartDate) || !Intrinsics.areEqual((Object) this.fathersName, (Object) studentDetail.fathersName) || !Intrinsics.areEqual((Object) this.imageUrl, (Object) studentDetail.imageUrl) || !Intrinsics.areEqual((Object) this.institutionUserIdTeacher, (Object) studentDetail.institutionUserIdTeacher) || !Intrinsics.areEqual((Object) this.lastUpdateId, (Object) studentDetail.lastUpdateId) || !Intrinsics.areEqual((Object) this.lastUpdateTimestamp, (Object) studentDetail.lastUpdateTimestamp) || !Intrinsics.areEqual((Object) this.sec, (Object) studentDetail.sec) || !Intrinsics.areEqual((Object) this.studentName, (Object) studentDetail.studentName) || !Intrinsics.areEqual((Object) this.studentRollNumber, (Object) studentDetail.studentRollNumber) || !Intrinsics.areEqual((Object) this.studentType, (Object) studentDetail.studentType) || !Intrinsics.areEqual((Object) this.subscriptionType, (Object) studentDetail.subscriptionType)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        StudentId studentId = this.studentId;
        int lastHash = 0;
        // Each step multiplies the running total by 31 before adding the next field's hash, with
        // null as 0. For example, with studentId hashing to h and every string null, the result is
        // h × 31^14, which wraps in int arithmetic.
        int hashThroughStudentId = (studentId != null ? studentId.hashCode() : 0) * 31;
        String board = this.board;
        int hashThroughBoard = (hashThroughStudentId + (board != null ? board.hashCode() : 0)) * 31;
        String className = this.className;
        int hashThroughClassName = (hashThroughBoard + (className != null ? className.hashCode() : 0)) * 31;
        String classEndDate = this.classEndDate;
        int hashThroughClassEndDate = (hashThroughClassName + (classEndDate != null ? classEndDate.hashCode() : 0)) * 31;
        String classStartDate = this.classStartDate;
        int hashThroughClassStartDate = (hashThroughClassEndDate + (classStartDate != null ? classStartDate.hashCode() : 0)) * 31;
        String fathersName = this.fathersName;
        int hashThroughFathersName = (hashThroughClassStartDate + (fathersName != null ? fathersName.hashCode() : 0)) * 31;
        String imageUrl = this.imageUrl;
        int hashThroughImageUrl = (hashThroughFathersName + (imageUrl != null ? imageUrl.hashCode() : 0)) * 31;
        String institutionUserIdTeacher = this.institutionUserIdTeacher;
        int hashThroughTeacher = (hashThroughImageUrl + (institutionUserIdTeacher != null ? institutionUserIdTeacher.hashCode() : 0)) * 31;
        String lastUpdateId = this.lastUpdateId;
        int hashThroughLastUpdateId = (hashThroughTeacher + (lastUpdateId != null ? lastUpdateId.hashCode() : 0)) * 31;
        String lastUpdateTimestamp = this.lastUpdateTimestamp;
        int hashThroughLastUpdateTimestamp = (hashThroughLastUpdateId + (lastUpdateTimestamp != null ? lastUpdateTimestamp.hashCode() : 0)) * 31;
        String sec = this.sec;
        int hashThroughSec = (hashThroughLastUpdateTimestamp + (sec != null ? sec.hashCode() : 0)) * 31;
        String studentName = this.studentName;
        int hashThroughStudentName = (hashThroughSec + (studentName != null ? studentName.hashCode() : 0)) * 31;
        String studentRollNumber = this.studentRollNumber;
        int hashThroughRollNumber = (hashThroughStudentName + (studentRollNumber != null ? studentRollNumber.hashCode() : 0)) * 31;
        String studentType = this.studentType;
        int hashThroughStudentType = (hashThroughRollNumber + (studentType != null ? studentType.hashCode() : 0)) * 31;
        String subscriptionType = this.subscriptionType;
        if (subscriptionType != null) {
            lastHash = subscriptionType.hashCode();
        }
        // subscriptionType is added last with no trailing multiply, so its hash enters the result
        // unscaled.
        return hashThroughStudentType + lastHash;
    }
}
