/*
 * Holds the body that saveStudentQuestionMapping posts for one question: the exam, section,
 * student and question ids, the chosen option id, the answer text, a status string and a duration.
 * Gson writes each field under its @SerializedName key. equals and hashCode cover all eight
 * fields.
 */
package app.exam.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SubmitQuestionRequest {
    @SerializedName("exam_id")
    public int examId;
    @SerializedName("section_id")
    public int sectionId;
    @SerializedName("student_id")
    public int studentId;
    @SerializedName("question_id")
    public int questionId;
    @SerializedName("option_id")
    public int optionId;
    @SerializedName("answer")
    public String answer;
    @SerializedName("question_status")
    public String questionStatus;
    @SerializedName("question_duration")
    public double questionDuration;

    /**
     * answer and questionStatus are both null-checked before any field is set, so callers must
     * pass a string for each. The ids and optionId are taken as given, 0 included.
     */
    public SubmitQuestionRequest(int examId, int sectionId, int studentId, int questionId, int optionId, String answer, String questionStatus, double questionDuration) {
        Intrinsics.checkNotNullParameter(answer, "answer");
        Intrinsics.checkNotNullParameter(questionStatus, "questionStatus");
        this.examId = examId;
        this.sectionId = sectionId;
        this.studentId = studentId;
        this.questionId = questionId;
        this.optionId = optionId;
        this.answer = answer;
        this.questionStatus = questionStatus;
        this.questionDuration = questionDuration;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubmitQuestionRequest) {
                SubmitQuestionRequest that = (SubmitQuestionRequest)other;
                if (this.examId == that.examId && this.sectionId == that.sectionId && this.studentId == that.studentId && this.questionId == that.questionId && this.optionId == that.optionId && Intrinsics.areEqual(this.answer, that.answer) && Intrinsics.areEqual(this.questionStatus, that.questionStatus) && Double.compare(this.questionDuration, that.questionDuration) == 0) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the eight fields in declared order, multiplying by 31 between them. questionDuration
     * enters last through Double.hashCode, so 0.0 and -0.0 hash differently, just as
     * Double.compare in equals tells them apart.
     */
    public int hashCode() {
        int result = this.examId * 31 + this.sectionId;
        result = result * 31 + this.studentId;
        result *= 31;
        result += this.questionId;
        result *= 31;
        result += this.optionId;
        result *= 31;
        String text = this.answer;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.questionStatus;
        return (result + (text != null ? text.hashCode() : 0)) * 31 + Double.hashCode(this.questionDuration);
    }

    public String toString() {
        return "SubmitQuestionRequest(examId=" + this.examId + ", sectionId=" + this.sectionId + ", studentId=" + this.studentId + ", questionId=" + this.questionId + ", optionId=" + this.optionId + ", answer=" + this.answer + ", questionStatus=" + this.questionStatus + ", questionDuration=" + this.questionDuration + ")";
    }
}
