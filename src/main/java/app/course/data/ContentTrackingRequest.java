/*
 * Gson body carrying user, course, course content and institution ids. Two requests are equal, and
 * hash alike, exactly when all four ids match.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;

public final class ContentTrackingRequest {
    @SerializedName("user_id")
    public int userId;
    @SerializedName("course_id")
    public int courseId;
    @SerializedName("course_content_id")
    public int courseContentId;
    @SerializedName("institution_id")
    public int institutionId;

    /**
     * Leaves every id at 0, the same as Java's int default. The fields are public, so they can be
     * filled in afterwards.
     */
    public ContentTrackingRequest() {
        userId = 0;
        courseId = 0;
        courseContentId = 0;
        institutionId = 0;
    }

    public ContentTrackingRequest(int userId, int courseId, int courseContentId, int institutionId) {
        this.userId = userId;
        this.courseId = courseId;
        this.courseContentId = courseContentId;
        this.institutionId = institutionId;
    }

    @Override
    public boolean equals(Object o) {
        // A same-reference check short-circuits to true. Null or a different type falls through to
        // false.
        if (this != o) {
            if (o instanceof ContentTrackingRequest) {
                ContentTrackingRequest other = (ContentTrackingRequest) o;
                if (userId == other.userId && courseId == other.courseId
                        && courseContentId == other.courseContentId && institutionId == other.institutionId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the ids in declaration order with the factor 31. Ids 1, 2, 3, 4 give
        // ((1*31+2)*31+3)*31+4 = 31810.
        return ((userId * 31 + courseId) * 31 + courseContentId) * 31 + institutionId;
    }

    @Override
    public String toString() {
        return "ContentTrackingRequest(userId=" + userId + ", courseId=" + courseId + ", courseContentId="
                + courseContentId + ", institutionId=" + institutionId + ")";
    }
}
