package app.assignment2;

import o.x.c.j_2;

public final class AssignmentResponse {
    @e.m.d.u.b(value = "AssignmentId")
    public int assignmentId;

    @e.m.d.u.b(value = "STATUS")
    public String status;

    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof AssignmentResponse) && j_2.a((Object) this.status, (Object) ((AssignmentResponse) obj).status) && this.assignmentId == ((AssignmentResponse) obj).assignmentId);
    }

    public int hashCode() {
        String str = this.status;
        return (str != null ? str.hashCode() : 0) * 31 + this.assignmentId;
    }

    public String toString() {
        return "Response(status=" + this.status + ", assignmentId=" + this.assignmentId + ')';
    }
}
