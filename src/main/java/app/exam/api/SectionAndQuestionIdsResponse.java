/*
 * Models the exam-wide status reply: an attributes block with section counts, and one entry per
 * section that lists its questions with their status and duration. Gson fills the @SerializedName
 * fields, and the question ids in each QuestionList are what ExamApi.getQuestionDetails takes.
 * Every class compares and hashes all of its fields, handling nullable ones through
 * Intrinsics.areEqual and hashing null as 0.
 */
package app.exam.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SectionAndQuestionIdsResponse {
    /**
     * responseList is null, not empty, when the key is missing, so callers must check it before
     * iterating.
     */
    @SerializedName("attributes") public Attributes attributes;
    @SerializedName("responseList") public List<ResponseList> responseList;

    public SectionAndQuestionIdsResponse() {
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SectionAndQuestionIdsResponse) {
                SectionAndQuestionIdsResponse that = (SectionAndQuestionIdsResponse)other;
                if (Intrinsics.areEqual(this.attributes, that.attributes) && Intrinsics.areEqual(this.responseList, that.responseList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        // Same two-field fold as in the other replies: both null gives 0, and an attributes hash h
        // with a null list gives h * 31.
        int result = this.attributes != null ? this.attributes.hashCode() : 0;
        return result * 31 + (this.responseList != null ? this.responseList.hashCode() : 0);
    }

    public String toString() {
        return "SectionAndQuestionIdsResponse(attributes=" + this.attributes + ", responseList=" + this.responseList +
                ")";
    }

    /**
     * The counts are primitive ints, so a missing key reads as 0; totalSection 0 therefore cannot
     * tell a reply with no sections from one that lacks the field.
     */
    public static final class Attributes {
        @SerializedName("status_desc")
        public String statusDesc;
        @SerializedName("status")
        public String status;
        @SerializedName("totalSection")
        public int totalSection;
        @SerializedName("totalCompletedSection")
        public int totalCompletedSection;

        public Attributes() {
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Attributes) {
                    Attributes that = (Attributes)other;
                    if (Intrinsics.areEqual(this.statusDesc, that.statusDesc) && Intrinsics.areEqual(this.status, that.status) && this.totalSection == that.totalSection && this.totalCompletedSection == that.totalCompletedSection) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * With null strings, totalSection 3 and totalCompletedSection 1, the fold is
         * ((0*31+0)*31+3)*31+1 = 94.
         */
        public int hashCode() {
            int result = this.statusDesc != null ? this.statusDesc.hashCode() : 0;
            result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
            result *= 31;
            result += this.totalSection;
            result *= 31;
            return result + this.totalCompletedSection;
        }

        public String toString() {
            return "Attributes(statusDesc=" + this.statusDesc + ", status=" + this.status + ", totalSection=" + this.totalSection + ", totalCompletedSection=" + this.totalCompletedSection + ")";
        }
    }

    /**
     * A single section entry. The JSON key exam_section_duration fills sectionDuration, and
     * questionList holds the per-question rows.
     */
    public static final class ResponseList {
        @SerializedName("section_id")
        public int sectionId;
        @SerializedName("name")
        public String name;
        @SerializedName("exam_id")
        public int examId;
        @SerializedName("totalQuestion")
        public int totalQuestion;
        @SerializedName("section_status")
        public String sectionStatus;
        @SerializedName("exam_section_duration")
        public int sectionDuration;
        @SerializedName("questionList")
        public List<QuestionList> questionList;
        public String sectionSpentTime;

        public ResponseList() {
        }

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ResponseList) {
                    ResponseList that = (ResponseList)other;
                    if (this.sectionId == that.sectionId && Intrinsics.areEqual(this.name, that.name) && this.examId == that.examId && this.totalQuestion == that.totalQuestion && Intrinsics.areEqual(this.sectionStatus, that.sectionStatus) && this.sectionDuration == that.sectionDuration && Intrinsics.areEqual(this.questionList, that.questionList) && Intrinsics.areEqual(this.sectionSpentTime, that.sectionSpentTime)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds the eight fields in equals order as (acc + field) * 31, with null as 0. The
         * questionList hash walks every QuestionList through its own hashCode.
         */
        public int hashCode() {
            int result = this.sectionId;
            result *= 31;
            String text = this.name;
            result += text != null ? text.hashCode() : 0;
            result *= 31;
            result += this.examId;
            result *= 31;
            result += this.totalQuestion;
            result *= 31;
            text = this.sectionStatus;
            result += text != null ? text.hashCode() : 0;
            result *= 31;
            result += this.sectionDuration;
            result *= 31;
            List questions = this.questionList;
            result += questions != null ? questions.hashCode() : 0;
            result *= 31;
            text = this.sectionSpentTime;
            return result + (text != null ? text.hashCode() : 0);
        }

        public String toString() {
            return "ResponseList(sectionId=" + this.sectionId + ", name=" + this.name + ", examId=" + this.examId + ", totalQuestion=" + this.totalQuestion + ", sectionStatus=" + this.sectionStatus + ", sectionDuration=" + this.sectionDuration + ", questionList=" + this.questionList + ", sectionSpentTime=" + this.sectionSpentTime + ")";
        }

        /**
         * One question's status row inside a section.
         */
        public static final class QuestionList {
            @SerializedName("student_id")
            public int studentId;
            @SerializedName("question_id")
            public int questionId;
            @SerializedName("question_status")
            public String questionStatus;
            @SerializedName("question_duration")
            public double questionDuration;

            /**
             * The null check guards only direct construction. Gson finds no no-argument
             * constructor here, so it can build instances without calling this one, and a parsed
             * row can still hold a null questionStatus.
             */
            public QuestionList(int studentId, int questionId, String questionStatus, double questionDuration) {
                Intrinsics.checkNotNullParameter(questionStatus, "questionStatus");
                this.studentId = studentId;
                this.questionId = questionId;
                this.questionStatus = questionStatus;
                this.questionDuration = questionDuration;
            }

            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof QuestionList) {
                        QuestionList that = (QuestionList)other;
                        // questionDuration is compared by Double.compare, so NaN matches NaN and
                        // 0.0 does not match -0.0.
                        if (this.studentId == that.studentId && this.questionId == that.questionId && Intrinsics.areEqual(this.questionStatus, that.questionStatus) && Double.compare(this.questionDuration, that.questionDuration) == 0) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            /**
             * For example, studentId 2, questionId 9, a null status and duration 0.0 give 2*31+9 =
             * 71, 71*31 = 2201, 2201*31 = 68231, plus Double.hashCode(0.0) = 0, for 68231.
             */
            public int hashCode() {
                int result = this.studentId;
                result = result * 31 + this.questionId;
                result *= 31;
                String text = this.questionStatus;
                result += text != null ? text.hashCode() : 0;
                result *= 31;
                return result + Double.hashCode(this.questionDuration);
            }

            public String toString() {
                return "QuestionList(studentId=" + this.studentId + ", questionId=" + this.questionId + ", questionStatus=" + this.questionStatus + ", questionDuration=" + this.questionDuration + ")";
            }
        }
    }
}
