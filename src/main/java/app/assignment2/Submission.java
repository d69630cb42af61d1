/*
 * Holds one submission record as nine Gson-mapped fields, four of them ints and five strings. The
 * ten-argument constructor applies a bit mask that resets chosen arguments to 0 or the empty
 * string, then rejects a null among the five strings, so a built instance has no null field.
 * equals, hashCode and toString read every field, and because the fields are public and mutable,
 * later changes alter equality and hash.
 */
package app.assignment2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Submission {
    @SerializedName(value = "assignmentId")
    public int assignmentId;

    @SerializedName(value = "content")
    public String content;

    @SerializedName(value = "contentPath")
    public String contentPath;

    @SerializedName(value = "contentType")
    public String contentType;

    @SerializedName(value = "lastUpdateTs")
    public String lastUpdateTs;

    /**
     * The wire key is spelled "paramaterId" as annotated, while the field is parameterId; Gson
     * goes by the key, so changing its spelling changes the JSON produced and accepted.
     */
    @SerializedName(value = "paramaterId")
    public String parameterId;

    @SerializedName(value = "result")
    public int result;

    @SerializedName(value = "studentActivityId")
    public int studentActivityId;

    @SerializedName(value = "studentId")
    public int studentId;

    public Submission() {
        // 511 sets all nine mask bits, so the no-argument form gives 0 for every int and "" for
        // every string.
        this(0, null, null, null, null, null, 0, 0, 0, 511);
    }

    /**
     * Bits follow argument order from 1 to 256; for example i = 65 (1 + 64) forces assignmentId
     * and result to 0 and keeps the other seven arguments.
     */
    public Submission(int assignmentId, String content, String contentPath, String contentType, String lastUpdateTs, String parameterId, int result, int studentActivityId, int studentId, int i) {
        // each set bit in i replaces the matching argument with its default (0 or empty string)
        assignmentId = (i & 1) != 0 ? 0 : assignmentId;
        content = (i & 2) != 0 ? "" : content;
        contentPath = (i & 4) != 0 ? "" : contentPath;
        contentType = (i & 8) != 0 ? "" : contentType;
        lastUpdateTs = (i & 16) != 0 ? "" : lastUpdateTs;
        parameterId = (i & 32) != 0 ? "" : parameterId;
        result = (i & 64) != 0 ? 0 : result;
        studentActivityId = (i & 128) != 0 ? 0 : studentActivityId;
        int studentId2 = (i & 256) != 0 ? 0 : studentId;
        // Only the five strings are checked, after masking; a null string whose bit is clear makes
        // construction throw, while the ints cannot be null.
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(contentPath, "contentPath");
        Intrinsics.checkNotNullParameter(contentType, "contentType");
        Intrinsics.checkNotNullParameter(lastUpdateTs, "lastUpdateTs");
        Intrinsics.checkNotNullParameter(parameterId, "parameterId");
        this.assignmentId = assignmentId;
        this.content = content;
        this.contentPath = contentPath;
        this.contentType = contentType;
        this.lastUpdateTs = lastUpdateTs;
        this.parameterId = parameterId;
        this.result = result;
        this.studentActivityId = studentActivityId;
        this.studentId = studentId2;
    }

    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof Submission) && this.assignmentId == ((Submission) obj).assignmentId && Intrinsics.areEqual((Object) this.content, (Object) ((Submission) obj).content) && Intrinsics.areEqual((Object) this.contentPath, (Object) ((Submission) obj).contentPath) && Intrinsics.areEqual((Object) this.contentType, (Object) ((Submission) obj).contentType) && Intrinsics.areEqual((Object) this.lastUpdateTs, (Object) ((Submission) obj).lastUpdateTs) && Intrinsics.areEqual((Object) this.parameterId, (Object) ((Submission) obj).parameterId) && this.result == ((Submission) obj).result && this.studentActivityId == ((Submission) obj).studentActivityId && this.studentId == ((Submission) obj).studentId);
    }

    public int hashCode() {
        // For a default instance every step is 0, since "".hashCode() is 0 and all ints are 0, so
        // its hash is 0.
        int i = this.assignmentId * 31;
        String str = this.content;
        int i2 = 0;
        int result = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.contentPath;
        int result2 = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.contentType;
        int result3 = (result2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.lastUpdateTs;
        int result4 = (result3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.parameterId;
        if (str5 != null) {
            i2 = str5.hashCode();
        }
        // The three trailing int fields are folded in after parameterId in the same (running * 31)
        // + value pattern, matching the field order that equals checks.
        return ((((((result4 + i2) * 31) + this.result) * 31) + this.studentActivityId) * 31) + this.studentId;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Submission(assignmentId=");
        sb.append(this.assignmentId);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", contentPath=");
        sb.append(this.contentPath);
        sb.append(", contentType=");
        sb.append(this.contentType);
        sb.append(", lastUpdateTs=");
        sb.append(this.lastUpdateTs);
        sb.append(", parameterId=");
        sb.append(this.parameterId);
        sb.append(", result=");
        sb.append(this.result);
        sb.append(", studentActivityId=");
        sb.append(this.studentActivityId);
        sb.append(", studentId=");
        sb.append(this.studentId);
        sb.append(')');
        return sb.toString();
    }
}
