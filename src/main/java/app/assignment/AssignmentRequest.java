/*
 * Carries the fields of a new assignment that AssignmentApi2.createAssignment sends, with a Gson
 * key for each field. The main constructor follows Kotlin's default-argument pattern: a bit mask
 * picks which arguments take their defaults, and then the four strings are checked for null. The
 * no-argument constructor selects every default. equals, hashCode and toString each cover the
 * seven fields that the constructor sets, and the constructor leaves subjectId at 0.
 */
package app.assignment;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AssignmentRequest {
    @SerializedName("assignmentType")
    public  String assignmentType;

    @SerializedName("contentFileType")
    public  String contentFileType;

    @SerializedName("contentMasterId")
    public  int contentMasterId;

    @SerializedName("contentPath")
    public  String contentPath;

    @SerializedName("remarks")
    public  int remarks;

    @SerializedName("teacherId")
    public  int teacherId;

    @SerializedName("title")
    public  String title;

    /** The subject the assignment belongs to; not part of equality, hash or text form. */
    @SerializedName("subjectId")
    public  int subjectId;

    /**
     * Bits run in parameter order, from 1 for assignmentType to 64 for title. For example, a mask
     * of 9 (1 + 8) swaps assignmentType and contentPath for "" and keeps the other five arguments.
     */
    public AssignmentRequest(String assignmentType, String contentFileType, int contentMasterId, String contentPath, int remarks, int teacherId, String title, int defaultsMask) {
        // Each set bit of defaultsMask replaces the matching argument with its default value.
        if ((defaultsMask & 1) != 0) {
            assignmentType = "";
        }
        if ((defaultsMask & 2) != 0) {
            contentFileType = "";
        }
        if ((defaultsMask & 4) != 0) {
            contentMasterId = 0;
        }
        if ((defaultsMask & 8) != 0) {
            contentPath = "";
        }
        if ((defaultsMask & 16) != 0) {
            remarks = 0;
        }
        if ((defaultsMask & 32) != 0) {
            teacherId = 0;
        }
        if ((defaultsMask & 64) != 0) {
            title = "";
        }
        // The checks come after the defaults, so null is accepted for a string only when its bit
        // is set; otherwise Intrinsics throws. The int fields are primitives and are not checked.
        Intrinsics.checkNotNullParameter(assignmentType, "assignmentType");
        Intrinsics.checkNotNullParameter(contentFileType, "contentFileType");
        Intrinsics.checkNotNullParameter(contentPath, "contentPath");
        Intrinsics.checkNotNullParameter(title, "title");
        this.assignmentType = assignmentType;
        this.contentFileType = contentFileType;
        this.contentMasterId = contentMasterId;
        this.contentPath = contentPath;
        this.remarks = remarks;
        this.teacherId = teacherId;
        this.title = title;
    }

    public AssignmentRequest() {
        // 127 sets all seven low bits, so every null here becomes "" and every int becomes 0
        // before the null checks run.
        this(null, null, 0, null, 0, 0, null, 127);
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal, so fields that were filled directly and left
     * null still compare without throwing.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof AssignmentRequest) {
                AssignmentRequest assignmentRequest = (AssignmentRequest) obj;
                if (Intrinsics.areEqual((Object) this.assignmentType, (Object) assignmentRequest.assignmentType) && Intrinsics.areEqual((Object) this.contentFileType, (Object) assignmentRequest.contentFileType)) {
                    if ((this.contentMasterId == assignmentRequest.contentMasterId) && Intrinsics.areEqual((Object) this.contentPath, (Object) assignmentRequest.contentPath)) {
                        if ((this.remarks == assignmentRequest.remarks) && this.teacherId == assignmentRequest.teacherId && Intrinsics.areEqual((Object) this.title, (Object) assignmentRequest.title)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Uses the 31-multiplier polynomial in field order, and a null string adds 0. For a
     * default-built request every string is "", whose hash is 0, and every int is 0, so the result
     * is 0.
     */
    public int hashCode() {
        String str = this.assignmentType;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.contentFileType;
        int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.contentMasterId) * 31;
        String str3 = this.contentPath;
        int hashCode3 = (((((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.remarks) * 31) + this.teacherId) * 31;
        String str4 = this.title;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    /**
     * The text starts with "NewAssignmentRequest(" and not with the class name, which matters when
     * searching logs.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("NewAssignmentRequest(assignmentType=");
        sb.append(this.assignmentType);
        sb.append(", contentFileType=");
        sb.append(this.contentFileType);
        sb.append(", contentMasterId=");
        sb.append(this.contentMasterId);
        sb.append(", contentPath=");
        sb.append(this.contentPath);
        sb.append(", remarks=");
        sb.append(this.remarks);
        sb.append(", teacherId=");
        sb.append(this.teacherId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(")");
        return sb.toString();
    }
}
