/*
 * Holds the body that saveStudentExamMapping posts, serialized by Gson under the @SerializedName
 * keys: exam id, student id and a status string. equals and hashCode cover all three fields.
 */
package app.exam.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitExamRequest {
    @SerializedName("exam_id")
    public int examId;
    @SerializedName("student_id")
    public int studentId;
    @SerializedName("exam_status")
    public String examStatus;

    /**
     * checkNotNullParameter throws on a null examStatus before any field is set. The ids are not
     * range-checked, so 0 and negative values pass through.
     */
    public SubmitExamRequest(int examId, int studentId, String examStatus) {
        Intrinsics.checkNotNullParameter(examStatus, "examStatus");
        this.examId = examId;
        this.studentId = studentId;
        this.examStatus = examStatus;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubmitExamRequest) {
                SubmitExamRequest that = (SubmitExamRequest)other;
                if (this.examId == that.examId && this.studentId == that.studentId && Intrinsics.areEqual(this.examStatus, that.examStatus)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * For example, examId 2, studentId 5 and a null status give 2*31+5 = 67, then 67*31 + 0 =
     * 2077.
     */
    public int hashCode() {
        int result = this.examId * 31 + this.studentId;
        String text = this.examStatus;
        return result * 31 + (text != null ? text.hashCode() : 0);
    }

    public String toString() {
        return "SubmitExamRequest(examId=" + this.examId + ", studentId=" + this.studentId + ", examStatus=" + this.examStatus + ")";
    }
}
