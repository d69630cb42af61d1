/*
 * Holds an assessment record received as JSON under Gson's serialized-name keys, and passes it
 * between Android components as a Parcelable. Assessment and its nested Student each write their
 * fields to a Parcel in a fixed order. Their creator classes read the values back in that same
 * order and pass them to the constructor, so the write order and the read order must always change
 * together. AssessmentResponse wraps a list of assessments in a StatusResponse. Equality, hash
 * codes and text forms are written out field by field and cover every declared field of each type,
 * so instances behave as plain values.
 */
package app.mylibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.startup.StatusResponse;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * All thirteen fields are final and the constructor assigns each one, so an Assessment does not
 * change after it is built; AssessmentCreator builds its instances through that same constructor.
 */
public final class Assessment implements Parcelable {

    @SerializedName("teacher_id")
    public final long teacherId ;

    /**
     * Unlike topicName, subjectName and feature, the constructor does not null-check this field or
     * the five file-related strings below, so they may hold null.
     */
    @SerializedName("Assesment_Desc")
    public final String desc;

    @SerializedName("subject_id")
    public final long subjectId;

    @SerializedName("topic_name")
    public final String topicName;

    @SerializedName("subject_name")
    public final String subjectName;

    @SerializedName("Assessment_ID")
    public final long assessmentId;

    @SerializedName("topic_id")
    public final long topicId;

    @SerializedName("feature_flag")
    public final String feature;

    @SerializedName("FileType_Id")
    public final String fileTypeId;

    @SerializedName("student_assessment_filetype")
    public final String studentAssessmentFileType;

    @SerializedName("student_assessment_filepath")
    public final String studentAssessmentFilePath;

    @SerializedName("Content_File_Path")
    public final String contentFilePath;

    @SerializedName("Content_FileName")
    public final String contentFileName;

    // ********************************THIS IS THE CREATOR OF PARCELABLE******************************

    public static final Parcelable.Creator<Assessment> CREATOR = new AssessmentCreator();

    /**
     * Android finds this creator through the static CREATOR field above to rebuild Assessment
     * objects from a Parcel.
     */
    public static final class AssessmentCreator implements Parcelable.Creator {

        @Override
        public Object createFromParcel(Parcel in) {
            // Rejects a null parcel by throwing before any value is read.
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads thirteen values strictly by position, in the order writeToParcel writes them:
            // long teacherId, desc, long subjectId, topicName, subjectName, long assessmentId,
            // long topicId, then feature and the five file strings. If topicName, subjectName or
            // feature comes back null here, the constructor's checks throw.
            return new Assessment(in.readLong(), in.readString(),
                    in.readLong(), in.readString(),
                    in.readString(), in.readLong(),
                    in.readLong(), in.readString(),
                    in.readString(), in.readString(),
                    in.readString(), in.readString(),
                    in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            // Only allocates the typed array of the requested size; every slot starts as null.
            return new Assessment[size];
        }
    }

    // ********************************StatusResponse holding the list of assessments*************************
    public static final class AssessmentResponse extends StatusResponse {

        /**
         * Filled from the "responseList" key. The field is not final and may be null; equals,
         * hashCode and toString all handle that case.
         */
        @SerializedName("responseList")
        public List<Assessment> assessments;

        /**
         * Two responses are equal when their assessment lists are equal element by element, and
         * two null lists also count as equal. Fields inherited from StatusResponse are not
         * compared here.
         */
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof AssessmentResponse) {
                    if (Intrinsics.areEqual(this.assessments, ((AssessmentResponse)other).assessments)) {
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
            List<Assessment> list = this.assessments;
            // A null list hashes to 0, which stays consistent with equals treating two null lists
            // as equal.
            return list != null ? list.hashCode() : 0;
        }

        /**
         * Produces text such as "Response(assessments=[...])" using the list's own toString; a
         * null list prints as "null".
         */
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Response(assessments=");
            builder.append(this.assessments);
            builder.append(")");
            return builder.toString();
        }
    }

    /**
     * A separate parcelable record of a student's status, id, teacher feedback, image reference
     * and name. No Assessment field holds it; it only shares the same parcel pattern.
     */
    public static final class Student implements Parcelable {

        @SerializedName("status")
        public final String status;

        @SerializedName("student_id")
        public final long studentId;

        @SerializedName("teacher_feedback")
        public final String feedback;

        /**
         * The JSON "student_image" value lands in attachmentUrl.
         */
        @SerializedName("student_image")
        public final String attachmentUrl;

        @SerializedName("student_name")
        public final String studentName;

        // ********************************THIS IS THE CREATOR OF PARCELABLE**************************

        public static final Parcelable.Creator<Assessment.Student> CREATOR = new StudentCreator();

        public static final class StudentCreator implements Parcelable.Creator {

            @Override
            public Object createFromParcel(Parcel in) {
                // Rejects a null parcel by throwing before reading.
                Intrinsics.checkParameterIsNotNull(in, "in");
                // Reads status, the long studentId, feedback, attachmentUrl and studentName in the
                // order writeToParcel writes them. A null string read here makes the constructor
                // throw.
                return new Student(in.readString(), in.readLong(),
                        in.readString(), in.readString(),
                        in.readString());
            }

            @Override
            public Object[] newArray(int size) {
                return new Student[size];
            }
        }

        /**
         * All four strings are required to be non-null. Each check throws before any field is
         * assigned, so a partly built Student is never returned.
         */
        public Student(String status, long studentId, String feedback, String attachmentUrl, String studentName) {
            Intrinsics.checkParameterIsNotNull(status, "status");
            Intrinsics.checkParameterIsNotNull(feedback, "feedback");
            Intrinsics.checkParameterIsNotNull(attachmentUrl, "attachmentUrl");
            Intrinsics.checkParameterIsNotNull(studentName, "studentName");
            this.status = status;
            this.studentId = studentId;
            this.feedback = feedback;
            this.attachmentUrl = attachmentUrl;
            this.studentName = studentName;
        }

        /**
         * Returning 0 declares that the parcelled form carries no file descriptors.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Compares all five fields: strings through null-tolerant equality and studentId by value.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Student) {
                    Student that = (Student)other;
                    if (Intrinsics.areEqual(this.status, that.status) && this.studentId == that.studentId && Intrinsics.areEqual(this.feedback, that.feedback) && Intrinsics.areEqual(this.attachmentUrl, that.attachmentUrl) && Intrinsics.areEqual(this.studentName, that.studentName)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds the five fields in declaration order with multiplier 31, with null strings
         * counting as 0. For example, with every string null and studentId 5, the steps give 5,
         * then (5*31)*31 = 4805, then 4805*31 = 148955, which is 5*31^3.
         */
        public int hashCode() {
            String value = this.status;
            int result = (value != null ? value.hashCode() : 0) * 31 + Long.hashCode(this.studentId);
            value = this.feedback;
            result = (result * 31 + (value != null ? value.hashCode() : 0)) * 31;
            value = this.attachmentUrl;
            result = (result + (value != null ? value.hashCode() : 0)) * 31;
            value = this.studentName;
            return result + (value != null ? value.hashCode() : 0);
        }

        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Student(status=");
            builder.append(this.status);
            builder.append(", studentId=");
            builder.append(this.studentId);
            builder.append(", feedback=");
            builder.append(this.feedback);
            builder.append(", attachmentUrl=");
            builder.append(this.attachmentUrl);
            builder.append(", studentName=");
            builder.append(this.studentName);
            builder.append(")");
            return builder.toString();
        }

        /**
         * Must stay in the same order as StudentCreator.createFromParcel, because the Parcel
         * stores no field names.
         */
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            parcel.writeString(this.status);
            parcel.writeLong(this.studentId);
            parcel.writeString(this.feedback);
            parcel.writeString(this.attachmentUrl);
            parcel.writeString(this.studentName);
        }
    }


    /**
     * Only topicName, subjectName and feature are null-checked, and each check throws on null. The
     * parameter id is stored as assessmentId.
     */
    public Assessment(long teacherId, String desc, long subjectId, String topicName, String subjectName, long id, long topicId, String feature, String fileTypeId, String studentAssessmentFileType, String studentAssessmentFilePath, String contentFilePath, String contentFileName) {
        Intrinsics.checkParameterIsNotNull(topicName, "topicName");
        Intrinsics.checkParameterIsNotNull(subjectName, "subjectName");
        Intrinsics.checkParameterIsNotNull(feature, "feature");
        this.teacherId = teacherId;
        this.desc = desc;
        this.subjectId = subjectId;
        this.topicName = topicName;
        this.subjectName = subjectName;
        this.assessmentId = id;
        this.topicId = topicId;
        this.feature = feature;
        this.fileTypeId = fileTypeId;
        this.studentAssessmentFileType = studentAssessmentFileType;
        this.studentAssessmentFilePath = studentAssessmentFilePath;
        this.contentFilePath = contentFilePath;
        this.contentFileName = contentFileName;
    }

    /**
     * Returning 0 declares that the parcelled form carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Assessment) {
                Assessment that = (Assessment)other;
                // Longs compare by value and strings through null-tolerant equality; all thirteen
                // fields must match for two assessments to be equal.
                if (this.teacherId == that.teacherId && Intrinsics.areEqual(this.desc, that.desc) && this.subjectId == that.subjectId && Intrinsics.areEqual(this.topicName, that.topicName) && Intrinsics.areEqual(this.subjectName, that.subjectName) && this.assessmentId == that.assessmentId && this.topicId == that.topicId && Intrinsics.areEqual(this.feature, that.feature) && Intrinsics.areEqual(this.fileTypeId, that.fileTypeId) && Intrinsics.areEqual(this.studentAssessmentFileType, that.studentAssessmentFileType) && Intrinsics.areEqual(this.studentAssessmentFilePath, that.studentAssessmentFilePath) && Intrinsics.areEqual(this.contentFilePath, that.contentFilePath) && Intrinsics.areEqual(this.contentFileName, that.contentFileName)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Applies a 31-multiplier fold over the thirteen fields in declaration order, with null
     * strings adding 0 and longs reduced by Long.hashCode, which XORs their high and low 32 bits.
     * For example, teacherId 2 starts the result at 2*31 = 62 before desc is added. Int overflow
     * simply wraps, which is harmless for a hash.
     */
    public int hashCode() {
        int result = Long.hashCode(this.teacherId) * 31;
        String value = this.desc;
        result = (result + (value != null ? value.hashCode() : 0)) * 31 + Long.hashCode(this.subjectId);
        value = this.topicName;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.subjectName;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        result = result * 31 + Long.hashCode(this.assessmentId);
        result = result * 31 + Long.hashCode(this.topicId);
        value = this.feature;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.fileTypeId;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.studentAssessmentFileType;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.studentAssessmentFilePath;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.contentFilePath;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.contentFileName;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        return result;
    }

    /**
     * Labels assessmentId as "id" and studentAssessmentFilePath as "student_assessment_filepath";
     * null strings print as "null".
     */
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Assessment(teacherId=");
        builder.append(this.teacherId);
        builder.append(", desc=");
        builder.append(this.desc);
        builder.append(", subjectId=");
        builder.append(this.subjectId);
        builder.append(", topicName=");
        builder.append(this.topicName);
        builder.append(", subjectName=");
        builder.append(this.subjectName);
        builder.append(", id=");
        builder.append(this.assessmentId);
        builder.append(", topicId=");
        builder.append(this.topicId);
        builder.append(", feature=");
        builder.append(this.feature);
        builder.append(", fileTypeId=");
        builder.append(this.fileTypeId);
        builder.append(", studentAssessmentFileType=");
        builder.append(this.studentAssessmentFileType);
        builder.append(", student_assessment_filepath=");
        builder.append(this.studentAssessmentFilePath);
        builder.append(", contentFilePath=");
        builder.append(this.contentFilePath);
        builder.append(", contentFileName=");
        builder.append(this.contentFileName);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Any change to this order must be mirrored in AssessmentCreator.createFromParcel, since
     * values are read back purely by position and a mismatch would shift every later field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeLong(this.teacherId);
        parcel.writeString(this.desc);
        parcel.writeLong(this.subjectId);
        parcel.writeString(this.topicName);
        parcel.writeString(this.subjectName);
        parcel.writeLong(this.assessmentId);
        parcel.writeLong(this.topicId);
        parcel.writeString(this.feature);
        parcel.writeString(this.fileTypeId);
        parcel.writeString(this.studentAssessmentFileType);
        parcel.writeString(this.studentAssessmentFilePath);
        parcel.writeString(this.contentFilePath);
        parcel.writeString(this.contentFileName);
    }

    // The fields as the content detail screen (app.library.content.AssignmentDetailFragment) reads them.
    public final long getTeacherId() { return teacherId; }
    public final String getDesc() { return desc; }
    public final long getSubjectId() { return subjectId; }
    public final String getTopicName() { return topicName; }
    public final String getSubjectName() { return subjectName; }
    public final long getAssessmentId() { return assessmentId; }
    /**
     * For objects built through the constructor, this never returns null.
     */
    public final String getFeature() { return feature; }
    public final String getFileTypeId() { return fileTypeId; }
    public final String getContentFilePath() { return contentFilePath; }
    public final String getContentFileName() { return contentFileName; }
}
