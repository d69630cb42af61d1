/*
 * Holds the body that saveStudentExamSectionMapping posts, keyed in JSON by the @SerializedName
 * names: exam, section and student ids, a section status string and an integer duration. equals
 * and hashCode cover all five fields.
 */
package app.exam.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitSectionRequest {
    @SerializedName("exam_id")
    public int examId;
    @SerializedName("section_id")
    public int sectionId;
    @SerializedName("student_id")
    public int studentId;
    @SerializedName("section_status")
    public String sectionStatus;
    @SerializedName("section_duration")
    public int sectionDuration;

    /**
     * Only sectionStatus is null-checked, and a null throws before any assignment. sectionDuration
     * is an int, unlike the double used for question durations, so it cannot carry a fraction.
     */
    public SubmitSectionRequest(int examId, int sectionId, int studentId, String sectionStatus, int sectionDuration) {
        Intrinsics.checkNotNullParameter(sectionStatus, "sectionStatus");
        this.examId = examId;
        this.sectionId = sectionId;
        this.studentId = studentId;
        this.sectionStatus = sectionStatus;
        this.sectionDuration = sectionDuration;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubmitSectionRequest) {
                SubmitSectionRequest that = (SubmitSectionRequest)other;
                if (this.examId == that.examId && this.sectionId == that.sectionId && this.studentId == that.studentId && Intrinsics.areEqual(this.sectionStatus, that.sectionStatus) && this.sectionDuration == that.sectionDuration) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * For example, ids 1, 2 and 3, a null status and duration 0 give 1*31+2 = 33, 33*31+3 = 1026,
     * 1026*31 = 31806, 31806*31 = 985986, plus 0, for 985986.
     */
    public int hashCode() {
        int result = this.examId * 31 + this.sectionId;
        result = result * 31 + this.studentId;
        result *= 31;
        String text = this.sectionStatus;
        result += text != null ? text.hashCode() : 0;
        result *= 31;
        return result + this.sectionDuration;
    }

    public String toString() {
        return "SubmitSectionRequest(examId=" + this.examId + ", sectionId=" + this.sectionId + ", studentId=" + this.studentId + ", sectionStatus=" + this.sectionStatus + ", sectionDuration=" + this.sectionDuration + ")";
    }
}
