/*
 * Holds a section's assignment reply from JSON: status attributes and one item per assignment.
 * Each item carries its title, last update, result, remarks, status, and the student and teacher
 * file lists. Gson maps JSON keys to fields through SerializedName. Both classes define equals,
 * hashCode and toString over every field and tolerate nulls. Unlike ModuleListResponse, this class
 * is not Parcelable.
 */
package app.course.data;

import java.util.List;

import app.assignment.AssignmentFile;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SectionAssignmentResponse {

    @SerializedName("attributes")
    public StatusAttributes attributes;
    @SerializedName("responseList")
    public List<AssignmentItem> responseList;

    /**
     * The keys assignmen_title, result_ramarks, Student_Files and Teacher_Files must match the
     * server's text exactly, including case; the getters below return the first two under other
     * names.
     */
    public static final class AssignmentItem {

        @SerializedName("assignment_id")
        public int assignmentId;
        @SerializedName("assignmen_title")
        public String assignmenTitle;
        @SerializedName("last_update_ts")
        public String lastUpdateTs;
        @SerializedName("result")
        public int result;
        @SerializedName("result_ramarks")
        public String resultRamarks;
        @SerializedName("status")
        public String status;
        @SerializedName("Student_Files")
        public List<? extends AssignmentFile> studentFiles;
        @SerializedName("Teacher_Files")
        public List<? extends AssignmentFile> teacherFiles;

        /** The assignmen_title value. */
        public final String getAssignmentTitle() {
            return assignmenTitle;
        }

        /** The result_ramarks value. */
        public final String getResultRemarks() {
            return resultRamarks;
        }

        /**
         * Equal only when all eight fields match. File lists compare element by element in order,
         * so the same files in another order are not equal.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof AssignmentItem) {
                    AssignmentItem assignmentItem = (AssignmentItem) obj;
                    if (this.assignmentId != assignmentItem.assignmentId || !Intrinsics.areEqual(this.lastUpdateTs, assignmentItem.lastUpdateTs) || !Intrinsics.areEqual(this.assignmenTitle, assignmentItem.assignmenTitle) || !Intrinsics.areEqual(this.teacherFiles, assignmentItem.teacherFiles) || !Intrinsics.areEqual(this.studentFiles, assignmentItem.studentFiles) || this.result != assignmentItem.result || !Intrinsics.areEqual(this.resultRamarks, assignmentItem.resultRamarks) || !Intrinsics.areEqual(this.status, assignmentItem.status)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        /**
         * Folds the fields in this order: assignmentId, lastUpdateTs, title, teacherFiles,
         * studentFiles, result, remarks, status. That order differs from declaration order but
         * covers the same fields as equals, and nulls count as 0. Example: assignmentId 1 with
         * everything else null or 0 gives 31 to the seventh power, which wraps in int to
         * 1742810335.
         */
        public int hashCode() {
            int i = this.assignmentId * 31;
            String lastUpdateTs = this.lastUpdateTs;
            int lastHash = 0;
            int hashCode = (i + (lastUpdateTs != null ? lastUpdateTs.hashCode() : 0)) * 31;
            String assignmenTitle = this.assignmenTitle;
            int hashCode2 = (hashCode + (assignmenTitle != null ? assignmenTitle.hashCode() : 0)) * 31;
            List<? extends AssignmentFile> teacherFiles = this.teacherFiles;
            int hashCode3 = (hashCode2 + (teacherFiles != null ? teacherFiles.hashCode() : 0)) * 31;
            List<? extends AssignmentFile> studentFiles = this.studentFiles;
            int hashCode4 = (((hashCode3 + (studentFiles != null ? studentFiles.hashCode() : 0)) * 31) + this.result) * 31;
            String resultRamarks = this.resultRamarks;
            int hashCode5 = (hashCode4 + (resultRamarks != null ? resultRamarks.hashCode() : 0)) * 31;
            String status = this.status;
            if (status != null) {
                lastHash = status.hashCode();
            }
            return hashCode5 + lastHash;
        }

        /**
         * Logs label the item ResponseList rather than AssignmentItem.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder("ResponseList(assignmentId=");
            sb.append(this.assignmentId);
            sb.append(", lastUpdateTs=");
            sb.append(this.lastUpdateTs);
            sb.append(", assignmenTitle=");
            sb.append(this.assignmenTitle);
            sb.append(", teacherFiles=");
            sb.append(this.teacherFiles);
            sb.append(", studentFiles=");
            sb.append(this.studentFiles);
            sb.append(", result=");
            sb.append(this.result);
            sb.append(", resultRamarks=");
            sb.append(this.resultRamarks);
            sb.append(", status=");
            sb.append(this.status);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * Equal when attributes and item lists are equal; the lists compare items pairwise through
     * AssignmentItem.equals.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SectionAssignmentResponse) {
                SectionAssignmentResponse sectionAssignmentResponse = (SectionAssignmentResponse) obj;
                return Intrinsics.areEqual(this.attributes, sectionAssignmentResponse.attributes) && Intrinsics.areEqual(this.responseList, sectionAssignmentResponse.responseList);
            }
            return false;
        }
        return true;
    }

    /**
     * 31 times the attributes hash plus the list hash, with 0 for either null.
     */
    public int hashCode() {
        StatusAttributes statusAttributes = this.attributes;
        int listHash = 0;
        int hashCode = (statusAttributes != null ? statusAttributes.hashCode() : 0) * 31;
        List<AssignmentItem> list = this.responseList;
        if (list != null) {
            listHash = list.hashCode();
        }
        return hashCode + listHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SectionAssignmentResponse(attributes=");
        sb.append(this.attributes);
        sb.append(", responseList=");
        sb.append(this.responseList);
        sb.append(")");
        return sb.toString();
    }
}
