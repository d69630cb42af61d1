/*
 * Holds one student row from a group's member list, decoded by Gson from upper- and mixed-case
 * JSON keys. StudentListResponse wraps that list together with its status attributes. A student's
 * identity for equals and hashCode is the student ID, name and group description; the other fields
 * only appear in toString. The nested response compares and hashes its two fields by value.
 */
package app.student.data;

import app.startup.StatusResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class StudentInfo {@SerializedName("LAST_UPDATE_ID")
    public int lastUpdateId;
    @SerializedName("Group_Description")
    public String groupDescription;
    @SerializedName("Image_URL")
    public String imageUrl;
    @SerializedName("CLASS")
    public String className;
    @SerializedName("Student_Id")
    public String studentId;
    @SerializedName("STUDENT_NAME")
    public String studentName;
    @SerializedName("Board")
    public String board;
    @SerializedName("Group_ID")
    public int groupId;



    @Override
    public boolean equals(Object other) {
        boolean result;
        compare: {
            if (other != null) {
                if (other != this) {
                    if (!Intrinsics.areEqual(this.getClass(), other.getClass())) {
                        result = false;
                        break compare;
                    }

                    StudentInfo student = (StudentInfo)other;
                    // Class, image URL, board, group ID and update ID are ignored, so the same
                    // student in the same group compares equal even when those fields differ; a
                    // null argument gives false.
                    if (!Intrinsics.areEqual((Object)this.studentId, (Object)student.studentId) || !Intrinsics.areEqual((Object)this.studentName, (Object)student.studentName) || !Intrinsics.areEqual((Object)this.groupDescription, (Object)student.groupDescription)) {
                        result = false;
                        break compare;
                    }
                }

                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Matches equals, with null fields as 0; for example, all three null gives (0 + 31) * 31 *
        // 31 = 29791.
        return (((this.studentId != null ? this.studentId.hashCode() : 0) + 31) * 31
                + (this.studentName != null ? this.studentName.hashCode() : 0)) * 31
                + (this.groupDescription != null ? this.groupDescription.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The status and isChecked parts are fixed text, null and false, and read no field.
        return "Student(lastUpdateId=" + this.lastUpdateId + ", groupName=" + this.groupDescription + ", imageUrl=" + this.imageUrl + ", CLASS=" + this.className + ", id=" + this.studentId + ", name=" + this.studentName + ", Board=" + this.board + ", Group_ID=" + this.groupId + ", status=" + (String)null + ", isChecked=" + false + ")";
    }

    public static final class StudentListResponse {
        public @SerializedName("attributes")
        StatusResponse  attributes;
        public @SerializedName("responseList")
 List<StudentInfo> students;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StudentListResponse) {
                    StudentListResponse response = (StudentListResponse)other;
                    // Compares the attributes and the student lists with null-safe equality, so
                    // two lists match only when their elements are equal in the same order under
                    // StudentInfo.equals.
                    if (!Intrinsics.areEqual(this.attributes, response.attributes) || !Intrinsics.areEqual(this.students, response.students)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            StatusResponse attributes = this.attributes;
            // Null fields count as 0; the list's hash depends on each student's hashCode.
            int result = (attributes != null ? attributes.hashCode() : 0) * 31;
            List students = this.students;
            int studentsHash = students != null ? students.hashCode() : 0;
            return result + studentsHash;
        }

        @Override
        public String toString() {
            return "Response(attributes=" + this.attributes + ", students=" + this.students + ")";
        }
    }
}
