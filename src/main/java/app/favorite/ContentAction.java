/*
 * Immutable request body for the favorite-content call. Gson writes the three fields under the
 * snake_case keys named in their annotations. equals, hashCode and toString compare, hash and
 * print by all three field values.
 */
package app.favorite;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ContentAction {
    @SerializedName("status")
    public final String status;
    @SerializedName("user_id")
    public final int userId;
    @SerializedName("content_detail_id")
    public final int contentDetailId;

    public ContentAction(String status, int userId, int contentDetailId) {
        this.status = status;
        this.userId = userId;
        this.contentDetailId = contentDetailId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ContentAction) {
                ContentAction action = (ContentAction) other;
                // Intrinsics.areEqual treats two null statuses as equal, so two actions with null
                // status and the same ids match.
                if (Intrinsics.areEqual(status, action.status) && userId == action.userId
                        && contentDetailId == action.contentDetailId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String status = this.status;
        // A null status hashes as 0; for example status null, userId 2 and contentDetailId 5 give
        // (0*31+2)*31+5 = 67.
        return ((status != null ? status.hashCode() : 0) * 31 + userId) * 31 + contentDetailId;
    }

    @Override
    public String toString() {
        return new StringBuilder("Action(status=").append(status).append(", userId=").append(userId)
                .append(", contentDetailId=").append(contentDetailId).append(")").toString();
    }
}
