/*
 * Models the exam instructions payload that Gson maps from JSON: a shared Attributes status block
 * plus a list of instruction entries. Each entry ties text, a duration, a sequence number and an
 * attached file to an exam. Equality, hashing and string output are all value-based and cascade
 * downward, because the response compares its list element by element through
 * InstructionItem.equals. Fields are public and assigned by Gson through the SerializedName keys,
 * so renaming a JSON key means changing the annotation, not just the Java name.
 */
package app.exam.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class ExamInstructionResponse {
    @SerializedName("attributes")
    public Attributes attributes;
    /**
     * Gson leaves this null when the key is absent, and equals and hashCode treat that null as an
     * ordinary value rather than an error.
     */
    @SerializedName("responseList")
    public List<InstructionItem> responseList;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ExamInstructionResponse) {
            ExamInstructionResponse response = (ExamInstructionResponse) other;
            return Objects.equals(attributes, response.attributes) && Objects.equals(responseList, response.responseList);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = (attributes != null ? attributes.hashCode() : 0) * 31;
        return result + (responseList != null ? responseList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ExamInstructionResponse(attributes=" + attributes + ", responseList=" + responseList + ")";
    }

    /**
     * One instruction entry; the int fields stay at 0 when their JSON keys are missing, so a zero
     * id, duration or sequence number may mean the key was absent.
     */
    public static final class InstructionItem {
        @SerializedName("instruction_id")
        public int instructionId;
        @SerializedName("exam_id")
        public int examId;
        @SerializedName("instructions")
        public String instructions;
        @SerializedName("duration")
        public int duration;
        @SerializedName("instruction_sequence_id")
        public int instructionSequenceId;
        @SerializedName("instruction_filepath")
        public String instructionFilepath;
        @SerializedName("instruction_filename")
        public String instructionFilename;
        @SerializedName("instruction_filetype")
        public String instructionFiletype;
        @SerializedName("last_update_ts")
        public String lastUpdateTs;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof InstructionItem) {
                InstructionItem item = (InstructionItem) other;
                return instructionId == item.instructionId && examId == item.examId
                        && Objects.equals(instructions, item.instructions) && duration == item.duration
                        && instructionSequenceId == item.instructionSequenceId
                        && Objects.equals(instructionFilepath, item.instructionFilepath)
                        && Objects.equals(instructionFilename, item.instructionFilename)
                        && Objects.equals(instructionFiletype, item.instructionFiletype)
                        && Objects.equals(lastUpdateTs, item.lastUpdateTs);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds every field in declaration order with factor 31, counting nulls as 0; for
            // example instructionId 1 and examId 2 start the chain at (1*31+2)*31 = 1023.
            int result = (instructionId * 31 + examId) * 31;
            result = (((result + (instructions != null ? instructions.hashCode() : 0)) * 31 + duration) * 31
                    + instructionSequenceId) * 31;
            result = (result + (instructionFilepath != null ? instructionFilepath.hashCode() : 0)) * 31;
            result = (result + (instructionFilename != null ? instructionFilename.hashCode() : 0)) * 31;
            result = (result + (instructionFiletype != null ? instructionFiletype.hashCode() : 0)) * 31;
            return result + (lastUpdateTs != null ? lastUpdateTs.hashCode() : 0);
        }

        @Override
        public String toString() {
            // The printed label is ResponseList rather than the class name, so searching logs for
            // these entries must use that text.
            return "ResponseList(instructionId=" + instructionId + ", examId=" + examId
                    + ", instructions=" + instructions + ", duration=" + duration
                    + ", instructionSequenceId=" + instructionSequenceId + ", instructionFilepath=" + instructionFilepath
                    + ", instructionFilename=" + instructionFilename + ", instructionFiletype=" + instructionFiletype
                    + ", lastUpdateTs=" + lastUpdateTs + ")";
        }
    }
}
