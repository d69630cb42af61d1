/*
 * Holds the reply to AssignmentService.createAssignment: the numeric id under "AssignmentId" and a
 * status string under "STATUS", with value equality over both.
 */
package app.assignment2;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AssignmentResponse {
    @SerializedName(value = "AssignmentId")
    public int assignmentId;

    @SerializedName(value = "STATUS")
    public String status;

    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof AssignmentResponse) && Intrinsics.areEqual((Object) this.status, (Object) ((AssignmentResponse) obj).status) && this.assignmentId == ((AssignmentResponse) obj).assignmentId);
    }

    public int hashCode() {
        String str = this.status;
        // Status is hashed first, with null counting as 0, and then the id is added; a null status
        // with id 7 hashes to 7.
        return (str != null ? str.hashCode() : 0) * 31 + this.assignmentId;
    }

    public String toString() {
        return "Response(status=" + this.status + ", assignmentId=" + this.assignmentId + ')';
    }
}
