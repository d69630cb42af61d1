/*
 * Holds a status string and a group ID from a group request's JSON reply, compared by value on
 * both fields.
 */
package app.student.data;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GroupStatusResponse {@SerializedName("STATUS")
    public String status;
    @SerializedName("GROUP_ID")
    public int groupId;

    public GroupStatusResponse(String status, int groupId) {
        Intrinsics.checkParameterIsNotNull(status, "status");
        this.status = status;
        this.groupId = groupId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Any object that is not a GroupStatusResponse, null included, is unequal.
            if (other instanceof GroupStatusResponse) {
                GroupStatusResponse response = (GroupStatusResponse)other;
                if (!Intrinsics.areEqual((Object)this.status, (Object)response.status) || this.groupId != response.groupId) {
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
        String value = this.status;
        // A null status counts as 0, so status null with group ID 7 hashes to 7.
        return ((value != null ? value.hashCode() : 0) * 31 + this.groupId)
                ;
    }

    @Override
    public String toString() {
        return "Response(status=" + this.status + ", groupId=" + this.groupId + ")";
    }
}
