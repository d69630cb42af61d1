/*
 * Value pair linking a student id to an assignment id. Gson writes it under the keys student_id
 * and assignment_id, and equality and hashing use both ids.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;

public final class AssignSectionAssignment {
    @SerializedName("student_id")
    public int studentId;
    @SerializedName("assignment_id")
    public int assignmentId;

    public AssignSectionAssignment(int studentId, int assignmentId) {
        this.studentId = studentId;
        this.assignmentId = assignmentId;
    }

    @Override
    public boolean equals(Object o) {
        // The same-reference check comes first. Otherwise only another AssignSectionAssignment
        // with both ids matching is equal, and null or any other type is not.
        if (this != o) {
            if (o instanceof AssignSectionAssignment) {
                AssignSectionAssignment other = (AssignSectionAssignment) o;
                if (studentId == other.studentId && assignmentId == other.assignmentId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the two ids with the factor 31, so student 2 and assignment 5 hash to 2*31+5 = 67.
        // Large ids wrap around on int overflow without error.
        return studentId * 31 + assignmentId;
    }

    @Override
    public String toString() {
        return "AssignSectionAssignment(studentId=" + studentId + ", assignmentId=" + assignmentId + ")";
    }
}
