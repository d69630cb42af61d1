/*
 * Holds the nine string fields of the request body that AssignmentService.createAssignment posts,
 * and Gson reads and writes each field under its @SerializedName key. The ten-argument constructor
 * first replaces selected arguments with empty strings according to a bit mask, then rejects any
 * argument that is still null, so a newly built instance has no null field. The fields stay public
 * and mutable, and equals, hashCode and toString read all nine of them, so changing a field after
 * construction changes equality and hash.
 */
package app.assignment2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AssignmentCreate {
    @SerializedName(value = "teacherId")
    public String teacherId;

    @SerializedName(value = "assignmentType")
    public String assignmentType;

    @SerializedName(value = "contentMasterId")
    public String contentMasterId;

    @SerializedName(value = "contentPath")
    public String contentPath;

    /**
     * Gson uses the annotation's key, not the field name, so this field and the next travel as
     * "lASTUPDATEID" and "lASTUPDATETIMESTAMP"; renaming the Java fields is harmless, but editing
     * a key changes the JSON.
     */
    @SerializedName(value = "lASTUPDATEID")
    public String lastUpdateId;

    @SerializedName(value = "lASTUPDATETIMESTAMP")
    public String lastUpdateTimestamp;

    @SerializedName(value = "title")
    public String title;

    @SerializedName(value = "remarks")
    public String remarks;

    @SerializedName(value = "contentFileType")
    public String contentFileType;

    public AssignmentCreate() {
        // 511 is binary 111111111, one bit for each of the nine fields, so the no-argument form
        // yields an instance whose every field is the empty string rather than null.
        this(null, null, null, null, null, null, null, null, null, 511);
    }

    /**
     * Bit 1 maps to the first argument, bit 2 to the second, and so on up to bit 256 for the
     * ninth; for example i = 192 (64 + 128) blanks only title and remarks and keeps the other
     * seven arguments as passed, while i = 0 keeps all of them.
     */
    public AssignmentCreate(String teacherId, String assignmentType, String contentMasterId, String contentPath, String lastUpdateId, String lastUpdateTimestamp, String title, String remarks, String contentFileType, int i) {
        // each set bit in i replaces the matching argument with an empty string
        teacherId = (i & 1) != 0 ? "" : teacherId;
        assignmentType = (i & 2) != 0 ? "" : assignmentType;
        contentMasterId = (i & 4) != 0 ? "" : contentMasterId;
        contentPath = (i & 8) != 0 ? "" : contentPath;
        lastUpdateId = (i & 16) != 0 ? "" : lastUpdateId;
        lastUpdateTimestamp = (i & 32) != 0 ? "" : lastUpdateTimestamp;
        title = (i & 64) != 0 ? "" : title;
        String remarks2 = (i & 128) != 0 ? "" : remarks;
        String contentFileType2 = (i & 256) != 0 ? "" : contentFileType;
        // The null checks run after the mask is applied, so a null argument passes only when its
        // bit is set; otherwise construction throws, naming the parameter given as the second
        // argument, which for the two last-update fields is the JSON key.
        Intrinsics.checkNotNullParameter(teacherId, "teacherId");
        Intrinsics.checkNotNullParameter(assignmentType, "assignmentType");
        Intrinsics.checkNotNullParameter(contentMasterId, "contentMasterId");
        Intrinsics.checkNotNullParameter(contentPath, "contentPath");
        Intrinsics.checkNotNullParameter(lastUpdateId, "lASTUPDATEID");
        Intrinsics.checkNotNullParameter(lastUpdateTimestamp, "lASTUPDATETIMESTAMP");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(remarks2, "remarks");
        Intrinsics.checkNotNullParameter(contentFileType2, "contentFileType");
        this.teacherId = teacherId;
        this.assignmentType = assignmentType;
        this.contentMasterId = contentMasterId;
        this.contentPath = contentPath;
        this.lastUpdateId = lastUpdateId;
        this.lastUpdateTimestamp = lastUpdateTimestamp;
        this.title = title;
        this.remarks = remarks2;
        this.contentFileType = contentFileType2;
    }

    public boolean equals(Object obj) {
        // Fields are compared in declaration order with Intrinsics.areEqual, which treats two
        // nulls as equal, so instances whose fields were set to null later still compare without
        // throwing.
        return this == obj || ((obj instanceof AssignmentCreate) && Intrinsics.areEqual((Object) this.teacherId, (Object) ((AssignmentCreate) obj).teacherId) && Intrinsics.areEqual((Object) this.assignmentType, (Object) ((AssignmentCreate) obj).assignmentType) && Intrinsics.areEqual((Object) this.contentMasterId, (Object) ((AssignmentCreate) obj).contentMasterId) && Intrinsics.areEqual((Object) this.contentPath, (Object) ((AssignmentCreate) obj).contentPath) && Intrinsics.areEqual((Object) this.lastUpdateId, (Object) ((AssignmentCreate) obj).lastUpdateId) && Intrinsics.areEqual((Object) this.lastUpdateTimestamp, (Object) ((AssignmentCreate) obj).lastUpdateTimestamp) && Intrinsics.areEqual((Object) this.title, (Object) ((AssignmentCreate) obj).title) && Intrinsics.areEqual((Object) this.remarks, (Object) ((AssignmentCreate) obj).remarks) && Intrinsics.areEqual((Object) this.contentFileType, (Object) ((AssignmentCreate) obj).contentFileType));
    }

    public int hashCode() {
        String str = this.teacherId;
        int i = 0;
        // Each field is folded in as (running + hash) * 31, with a null field counting as 0, so
        // instances that are equal under equals share a hash.
        int result = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.assignmentType;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.contentMasterId;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.contentPath;
        int result4 = (result3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.lastUpdateId;
        int result5 = (result4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.lastUpdateTimestamp;
        int result6 = (result5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.title;
        int result7 = (result6 + (str7 != null ? str7.hashCode() : 0)) * 31;
        String str8 = this.remarks;
        int result8 = (result7 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.contentFileType;
        if (str9 != null) {
            i = str9.hashCode();
        }
        return result8 + i;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label reads "Create(", and the two last-update fields are printed under their JSON
        // keys rather than their field names.
        sb.append("Create(teacherId=");
        sb.append(this.teacherId);
        sb.append(", assignmentType=");
        sb.append(this.assignmentType);
        sb.append(", contentMasterId=");
        sb.append(this.contentMasterId);
        sb.append(", contentPath=");
        sb.append(this.contentPath);
        sb.append(", lASTUPDATEID=");
        sb.append(this.lastUpdateId);
        sb.append(", lASTUPDATETIMESTAMP=");
        sb.append(this.lastUpdateTimestamp);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", remarks=");
        sb.append(this.remarks);
        sb.append(", contentFileType=");
        sb.append(this.contentFileType);
        sb.append(')');
        return sb.toString();
    }
}
