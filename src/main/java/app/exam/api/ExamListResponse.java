/*
 * Models the exam list payload Gson maps from JSON: the shared Attributes status block plus one
 * entry per exam with its type, name, full marks, duration, update time and status. Equality,
 * hashing and toString are value-based, and comparing the response's list defers to
 * ExamItem.equals for each element. All fields are public and are filled through their
 * SerializedName keys.
 */
package app.exam.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class ExamListResponse {
    @SerializedName("attributes")
    public Attributes attributes;
    @SerializedName("responseList")
    public List<ExamItem> responseList;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ExamListResponse) {
            ExamListResponse response = (ExamListResponse) other;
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
        return "ExamListResponse(attributes=" + attributes + ", responseList=" + responseList + ")";
    }

    /**
     * Missing int keys leave examId, fullmarks and duration at 0, so a zero value cannot be told
     * apart from an absent one.
     */
    public static final class ExamItem {
        @SerializedName("exam_id")
        public int examId;
        @SerializedName("type")
        public String type;
        @SerializedName("name")
        public String name;
        @SerializedName("fullmarks")
        public int fullmarks;
        @SerializedName("duration")
        public int duration;
        @SerializedName("last_update_ts")
        public String lastUpdateTs;
        @SerializedName("exam_status")
        public String examStatus;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (other instanceof ExamItem) {
                ExamItem item = (ExamItem) other;
                return examId == item.examId && Objects.equals(type, item.type)
                        && Objects.equals(name, item.name) && fullmarks == item.fullmarks && duration == item.duration
                        && Objects.equals(lastUpdateTs, item.lastUpdateTs) && Objects.equals(examStatus, item.examStatus);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is added and then scaled by 31 in declaration order, with nulls as 0;
            // examId 5 alone yields 155 before type is mixed in.
            int result = examId * 31;
            result = (result + (type != null ? type.hashCode() : 0)) * 31;
            result = (((result + (name != null ? name.hashCode() : 0)) * 31 + fullmarks) * 31 + duration) * 31;
            result = (result + (lastUpdateTs != null ? lastUpdateTs.hashCode() : 0)) * 31;
            return result + (examStatus != null ? examStatus.hashCode() : 0);
        }

        @Override
        public String toString() {
            // As with the instruction entries, the printed label reads ResponseList, not ExamItem.
            return "ResponseList(examId=" + examId + ", type=" + type
                    + ", name=" + name + ", fullmarks=" + fullmarks + ", duration=" + duration
                    + ", lastUpdateTs=" + lastUpdateTs + ", examStatus=" + examStatus + ")";
        }
    }
}
