/*
 * Gson model for a course detail reply: a StatusAttributes block plus one CourseDetail object.
 * CourseDetail holds course, subject, topic and subtopic ids and names, media links, description,
 * status, board and class. It also holds pricing and installment data, module, content and section
 * counts, and rating, favourite and hours values. Its equals, hashCode and toString each cover all
 * 26 fields in the same order. Any new field should go into equals and hashCode together, so that
 * equal objects keep hashing alike.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class CourseDetailResponse {
    @SerializedName("attributes")
    public StatusAttributes attributes;
    /**
     * Named after the JSON key responseList, yet typed as a single CourseDetail. Gson therefore
     * expects a JSON object here, and an array under this key does not parse into this field.
     */
    @SerializedName("responseList")
    public CourseDetail responseList;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof CourseDetailResponse) {
                CourseDetailResponse other = (CourseDetailResponse) o;
                // Compares both parts null-safely, so a reply with no attributes block equals
                // another reply with none.
                if (Objects.equals(attributes, other.attributes) && Objects.equals(responseList, other.responseList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0, so a reply with both parts null hashes to 0.
        int result = Objects.hashCode(attributes) * 31;
        return result + Objects.hashCode(responseList);
    }

    @Override
    public String toString() {
        return "CourseDetailResponse(attributes=" + attributes + ", responseList=" + responseList + ")";
    }

    public static final class CourseDetail {
        @SerializedName("course_id")
        public int courseId;
        @SerializedName("subject_id")
        public int subjectId;
        @SerializedName("topic_id")
        public int topicId;
        @SerializedName("subtopic_id")
        public int subtopicId;
        @SerializedName("course_name")
        public String courseName;
        @SerializedName("subject_name")
        public String subjectName;
        @SerializedName("topic_name")
        public String topicName;
        @SerializedName("subtopic_name")
        public String subtopicName;
        @SerializedName("course_image")
        public String courseImage;
        @SerializedName("course_video")
        public String courseVideo;
        @SerializedName("course_desc")
        public String courseDesc;
        @SerializedName("course_status")
        public String courseStatus;
        @SerializedName("board")
        public String board;
        @SerializedName("class")
        public String className;
        /**
         * The paid flag, installment availability, rating, favourite and hours are kept as
         * Strings. No conversion to booleans or numbers happens in this class.
         */
        @SerializedName("is_paid_course")
        public String isPaidCourse;
        /**
         * Held as an int, unlike the string-typed pricing flags around it.
         */
        @SerializedName("total_fee")
        public int totalFee;
        @SerializedName("installment_available")
        public String installmentAvailable;
        @SerializedName("installment_type")
        public String installmentType;
        @SerializedName("no_of_installments")
        public int noOfInstallments;
        @SerializedName("last_update_ts")
        public String lastUpdateTs;
        @SerializedName("module_count")
        public int moduleCount;
        @SerializedName("content_count")
        public int contentCount;
        @SerializedName("section_count")
        public int sectionCount;
        @SerializedName("rating")
        public String rating;
        /**
         * The JSON key is favourite, while the field name is isFavorite.
         */
        @SerializedName("favourite")
        public String isFavorite;
        @SerializedName("hours")
        public String hours;

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof CourseDetail) {
                    CourseDetail other = (CourseDetail) o;
                    // Ints compare with == and strings through Objects.equals, so two nulls match.
                    // The && chain stops at the first field that differs.
                    if (courseId == other.courseId && subjectId == other.subjectId && topicId == other.topicId
                            && subtopicId == other.subtopicId
                            && Objects.equals(courseName, other.courseName)
                            && Objects.equals(subjectName, other.subjectName)
                            && Objects.equals(topicName, other.topicName)
                            && Objects.equals(subtopicName, other.subtopicName)
                            && Objects.equals(courseImage, other.courseImage)
                            && Objects.equals(courseVideo, other.courseVideo)
                            && Objects.equals(courseDesc, other.courseDesc)
                            && Objects.equals(courseStatus, other.courseStatus)
                            && Objects.equals(board, other.board)
                            && Objects.equals(className, other.className)
                            && Objects.equals(isPaidCourse, other.isPaidCourse) && totalFee == other.totalFee
                            && Objects.equals(installmentAvailable, other.installmentAvailable)
                            && Objects.equals(installmentType, other.installmentType)
                            && noOfInstallments == other.noOfInstallments
                            && Objects.equals(lastUpdateTs, other.lastUpdateTs)
                            && moduleCount == other.moduleCount && contentCount == other.contentCount
                            && sectionCount == other.sectionCount
                            && Objects.equals(rating, other.rating)
                            && Objects.equals(isFavorite, other.isFavorite)
                            && Objects.equals(hours, other.hours)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the four ids first: ids 1, 2, 3, 4 give ((1*31+2)*31+3)*31+4 = 31810. That
            // value is then multiplied by 31 once more before the first string joins.
            int result = (((courseId * 31 + subjectId) * 31 + topicId) * 31 + subtopicId) * 31;
            result = (result + Objects.hashCode(courseName)) * 31;
            result = (result + Objects.hashCode(subjectName)) * 31;
            result = (result + Objects.hashCode(topicName)) * 31;
            result = (result + Objects.hashCode(subtopicName)) * 31;
            result = (result + Objects.hashCode(courseImage)) * 31;
            result = (result + Objects.hashCode(courseVideo)) * 31;
            result = (result + Objects.hashCode(courseDesc)) * 31;
            result = (result + Objects.hashCode(courseStatus)) * 31;
            result = (result + Objects.hashCode(board)) * 31;
            result = (result + Objects.hashCode(className)) * 31;
            // Int fields such as totalFee are added directly between the string hashes. Every
            // field follows declaration order, so each one shifts the result differently.
            result = ((result + Objects.hashCode(isPaidCourse)) * 31 + totalFee) * 31;
            result = (result + Objects.hashCode(installmentAvailable)) * 31;
            result = ((result + Objects.hashCode(installmentType)) * 31 + noOfInstallments) * 31;
            // Intermediate products overflow and wrap in int arithmetic without error. Only
            // agreement with equals matters, not the exact number.
            result = ((((result + Objects.hashCode(lastUpdateTs)) * 31 + moduleCount) * 31 + contentCount) * 31
                    + sectionCount) * 31;
            result = (result + Objects.hashCode(rating)) * 31;
            result = (result + Objects.hashCode(isFavorite)) * 31;
            return result + Objects.hashCode(hours);
        }

        @Override
        public String toString() {
            // Printed under the label ResponseList. The className field shows as _class, because
            // class is a reserved word in Java and cannot be a field name.
            return "ResponseList(courseId=" + courseId + ", subjectId=" + subjectId + ", topicId=" + topicId
                    + ", subtopicId=" + subtopicId + ", courseName=" + courseName + ", subjectName=" + subjectName
                    + ", topicName=" + topicName + ", subtopicName=" + subtopicName + ", courseImage=" + courseImage
                    + ", courseVideo=" + courseVideo + ", courseDesc=" + courseDesc + ", courseStatus="
                    + courseStatus + ", board=" + board + ", _class=" + className + ", isPaidCourse="
                    + isPaidCourse + ", totalFee=" + totalFee + ", installmentAvailable=" + installmentAvailable
                    + ", installmentType=" + installmentType + ", noOfInstallments=" + noOfInstallments
                    + ", lastUpdateTs=" + lastUpdateTs + ", moduleCount=" + moduleCount + ", contentCount="
                    + contentCount + ", sectionCount=" + sectionCount + ", rating=" + rating + ", isFavorite="
                    + isFavorite + ", hours=" + hours + ")";
        }
    }
}
