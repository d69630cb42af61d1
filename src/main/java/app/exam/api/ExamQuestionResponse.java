/*
 * Models the JSON reply of a single question lookup, which Gson fills through the @SerializedName
 * keys: a status block, plus the question record with its content pieces and answer options. Each
 * class is a plain mutable holder whose equals, hashCode and toString cover every field. They
 * compare nullable values through Intrinsics.areEqual, where null matches only null, and compare
 * numbers by value. The selection flag on Option takes part in equality and hashing, so changing
 * it changes how that option compares.
 */
package app.exam.api;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ExamQuestionResponse {
    /**
     * Either field stays null when the JSON lacks its key; equals and hashCode treat null as a
     * value of its own.
     */
    @SerializedName("attributes") public Attributes attributes;
    @SerializedName("responseList") public ResponseList responseList;

    public ExamQuestionResponse() {
    }

    /**
     * The same instance short-circuits to true; otherwise the other object must be this class with
     * both fields equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ExamQuestionResponse) {
                ExamQuestionResponse that = (ExamQuestionResponse)other;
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
        // A null field counts as 0: with both null the hash is 0, and an attributes hash h with a
        // null responseList gives h * 31.
        int result = this.attributes != null ? this.attributes.hashCode() : 0;
        return result * 31 + (this.responseList != null ? this.responseList.hashCode() : 0);
    }

    public String toString() {
        return "ExamQuestionResponse(attributes=" + this.attributes + ", responseList=" + this.responseList +
                ")";
    }

    /**
     * nextQuestionId is a primitive int, so a reply without next_questionid leaves it 0 rather
     * than null.
     */
    public static final class Attributes {
        @SerializedName("status_desc")
        public String statusDesc;
        @SerializedName("status")
        public String status;
        @SerializedName("next_questionid")
        public int nextQuestionId;
        public String isFirstOrLastQuestion;

        // The question's place tag (ExamViewModel.checkLastQuestion) under the name the question
        // screen reads it by.
        public String getPositionTag() {
            return isFirstOrLastQuestion;
        }

        public Attributes() {
        }

        /**
         * All four fields must match, with nextQuestionId compared by ==.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Attributes) {
                    Attributes that = (Attributes)other;
                    if (Intrinsics.areEqual(this.statusDesc, that.statusDesc) && Intrinsics.areEqual(this.status, that.status) && this.nextQuestionId == that.nextQuestionId && Intrinsics.areEqual(this.isFirstOrLastQuestion, that.isFirstOrLastQuestion)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds the fields in declared order, multiplying by 31 between them: null statusDesc and
         * status, nextQuestionId 7 and a null tag give ((0*31+0)*31+7)*31+0 = 217.
         */
        public int hashCode() {
            int result = this.statusDesc != null ? this.statusDesc.hashCode() : 0;
            result = result * 31 + (this.status != null ? this.status.hashCode() : 0);
            result *= 31;
            result += this.nextQuestionId;
            result *= 31;
            return result + (this.isFirstOrLastQuestion != null ? this.isFirstOrLastQuestion.hashCode() : 0);
        }

        public String toString() {
            return "Attributes(statusDesc=" + this.statusDesc + ", status=" + this.status + ", nextQuestionId=" + this.nextQuestionId + ", isFirstOrLastQuestion=" + this.isFirstOrLastQuestion + ")";
        }
    }

    /**
     * Absent int keys leave 0 and absent strings or lists leave null, so code reading question or
     * option has to allow for null as well as an empty list.
     */
    public static final class ResponseList {
        @SerializedName("question_id")
        public int questionId;
        @SerializedName("exam_id")
        public int examId;
        @SerializedName("section_id")
        public int sectionId;
        @SerializedName("quetion_type")
        public String questionType;
        @SerializedName("set_id")
        public int setId;
        @SerializedName("marks")
        public int marks;
        @SerializedName("negative_marks")
        public int negativeMarks;
        @SerializedName("difficulty_level")
        public String difficultyLevel;
        @SerializedName("option_available")
        public String optionAvailable;
        @SerializedName("question_format_type")
        public String questionFormatType;
        @SerializedName("calculator_available")
        public String calculatorAvailable;
        @SerializedName("solution")
        public String solution;
        @SerializedName("question")
        public List<Question> question;
        @SerializedName("student_answer")
        public String studentAnswer;
        @SerializedName("student_answeroption_id")
        public int studentAnswerOptionId;
        @SerializedName("question_duration")
        public double questionDuration;
        @SerializedName("option")
        public List<Option> option;

        public ResponseList() {
        }

        /**
         * questionDuration is compared with Double.compare, so NaN equals NaN and 0.0 differs from
         * -0.0. Every other field must match too.
         */
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ResponseList) {
                    ResponseList that = (ResponseList)other;
                    if (this.questionId == that.questionId && this.examId == that.examId && this.sectionId == that.sectionId && Intrinsics.areEqual(this.questionType, that.questionType) && this.setId == that.setId && this.marks == that.marks && this.negativeMarks == that.negativeMarks && Intrinsics.areEqual(this.difficultyLevel, that.difficultyLevel) && Intrinsics.areEqual(this.optionAvailable, that.optionAvailable) && Intrinsics.areEqual(this.questionFormatType, that.questionFormatType) && Intrinsics.areEqual(this.calculatorAvailable, that.calculatorAvailable) && Intrinsics.areEqual(this.solution, that.solution) && Intrinsics.areEqual(this.question, that.question) && Intrinsics.areEqual(this.studentAnswer, that.studentAnswer) && this.studentAnswerOptionId == that.studentAnswerOptionId && Double.compare(this.questionDuration, that.questionDuration) == 0 && Intrinsics.areEqual(this.option, that.option)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Folds all seventeen fields in the order equals checks them. The locals hash, result and
         * text trade places between steps, but each one passes the running value on, so the whole
         * is one chain of (acc + field) * 31 with null counted as 0. Int overflow simply wraps.
         */
        public int hashCode() {
            int result = this.questionId;
            result = result * 31 + this.examId;
            result *= 31;
            result += this.sectionId;
            result *= 31;
            int hash = result;
            String text = this.questionType;
            hash += text != null ? text.hashCode() : 0;
            hash *= 31;
            hash += this.setId;
            hash *= 31;
            hash += this.marks;
            hash *= 31;
            hash += this.negativeMarks;
            hash *= 31;
            result = hash;
            text = this.difficultyLevel;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            text = this.optionAvailable;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            text = this.questionFormatType;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            text = this.calculatorAvailable;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            text = this.solution;
            result = (result + (text != null ? text.hashCode() : 0)) * 31;
            // A List hashes element by element through each Question's own hashCode, so a change
            // to any content piece changes this hash.
            List questions = this.question;
            result = (result + (questions != null ? questions.hashCode() : 0)) * 31;
            text = this.studentAnswer;
            hash = result + (text != null ? text.hashCode() : 0);
            hash *= 31;
            hash += this.studentAnswerOptionId;
            hash *= 31;
            // Double.hashCode mixes the upper and lower halves of the value's bit pattern, so the
            // fractional part of a duration counts as well.
            hash = hash + Double.hashCode(this.questionDuration);
            hash *= 31;
            return hash + (this.option != null ? this.option.hashCode() : 0);
        }

        public String toString() {
            return "ExamQuestion(questionId=" + this.questionId + ", examId=" + this.examId + ", sectionId=" + this.sectionId + ", quetionType=" + this.questionType + ", setId=" + this.setId + ", marks=" + this.marks + ", negativeMarks=" + this.negativeMarks + ", difficultyLevel=" + this.difficultyLevel + ", optionAvailable=" + this.optionAvailable + ", questionFormatType=" + this.questionFormatType + ", calculatorAvailable=" + this.calculatorAvailable + ", solution=" + this.solution + ", question=" + this.question + ", studentAnswer=" + this.studentAnswer + ", studentAnswerOptionId=" + this.studentAnswerOptionId + ", questionDuration=" + this.questionDuration + ", option=" + this.option + ")";
        }

        /**
         * One content piece of the question. queSequence is carried as received, and nothing here
         * sorts by it.
         */
        public static final class Question {
            @SerializedName("question_resource_id")
            public int questionResourceId;
            @SerializedName("resource_type")
            public String resourceType;
            @SerializedName("description")
            public String description;
            @SerializedName("que_sequence")
            public int queSequence;

            public Question() {
            }

            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Question) {
                        Question that = (Question)other;
                        if (this.questionResourceId == that.questionResourceId && Intrinsics.areEqual(this.resourceType, that.resourceType) && Intrinsics.areEqual(this.description, that.description) && this.queSequence == that.queSequence) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            /**
             * Starts by multiplying the id by 31, then folds the rest: id 3, null resourceType and
             * description, and queSequence 2 give 3*31 = 93, 93*31 = 2883, 2883*31 = 89373, plus 2
             * = 89375.
             */
            public int hashCode() {
                int result = this.questionResourceId * 31;
                String text = this.resourceType;
                result += text != null ? text.hashCode() : 0;
                result *= 31;
                text = this.description;
                result = (result + (text != null ? text.hashCode() : 0)) * 31;
                return result + this.queSequence;
            }

            public String toString() {
                return "Question(questionResourceId=" + this.questionResourceId + ", resourceType=" + this.resourceType + ", description=" + this.description + ", queSequence=" + this.queSequence + ")";
            }
        }

        public static final class Option {
            @SerializedName("question_id")
            public int questionId;
            @SerializedName("Option_ID")
            public int optionId;
            @SerializedName("Option")
            public String option;
            @SerializedName("Content_file_path")
            public String contentFilePath;
            @SerializedName("Content_FileName")
            public String contentFileName;
            @SerializedName("File_Type")
            public String fileType;
            public boolean isChecked;

            public Option() {
            }

            /**
             * isChecked is compared as well, so the same option before and after being ticked is
             * unequal. An Option held in a hash set or used as a map key is not found again after
             * the flag changes.
             */
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof Option) {
                        Option that = (Option)other;
                        if (this.questionId == that.questionId && this.optionId == that.optionId && Intrinsics.areEqual(this.option, that.option) && Intrinsics.areEqual(this.contentFilePath, that.contentFilePath) && Intrinsics.areEqual(this.contentFileName, that.contentFileName) && Intrinsics.areEqual(this.fileType, that.fileType) && this.isChecked == that.isChecked) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }

            public int hashCode() {
                int result = this.questionId;
                result = result * 31 + this.optionId;
                result *= 31;
                int hash = result;
                String text = this.option;
                result = (hash + (text != null ? text.hashCode() : 0)) * 31;
                text = this.contentFilePath;
                result = (result + (text != null ? text.hashCode() : 0)) * 31;
                text = this.contentFileName;
                result = (result + (text != null ? text.hashCode() : 0)) * 31;
                text = this.fileType;
                result = (result + (text != null ? text.hashCode() : 0)) * 31;
                // The flag is folded in last as 1 or 0, so an otherwise identical checked option
                // hashes to exactly one more than the unchecked one.
                int checked = this.isChecked ? 1 : 0;

                return result + checked;
            }

            public String toString() {
                return "Option(questionId=" + this.questionId + ", optionID=" + this.optionId + ", option=" + this.option + ", contentFilePath=" + this.contentFilePath + ", contentFileName=" + this.contentFileName + ", fileType=" + this.fileType + ", isChecked=" + this.isChecked + ")";
            }
        }
    }
}
