/*
 * Gson model for a continue-studying reply: a StatusAttributes block plus a list of items. Each
 * item names a piece of course content with its last update time, name, path, type and length.
 * Both levels compare and hash every field through Objects.equals and Objects.hashCode. As a
 * result, null fields equal other nulls and hash as 0.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class ContinueStudyingResponse {
    @SerializedName("attributes")
    public StatusAttributes attributes;
    /**
     * Gson leaves this null when the key is absent, and equals, hashCode and toString all accept
     * that.
     */
    @SerializedName("responseList")
    public List<ContinueStudyingItem> responseList;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ContinueStudyingResponse) {
                ContinueStudyingResponse other = (ContinueStudyingResponse) o;
                // List equality is element by element and order-sensitive, so replies holding the
                // same items in a different order are not equal.
                if (Objects.equals(attributes, other.attributes) && Objects.equals(responseList, other.responseList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = Objects.hashCode(attributes) * 31;
        return result + Objects.hashCode(responseList);
    }

    @Override
    public String toString() {
        return "ContinueStudyingResponse(attributes=" + attributes + ", responseList=" + responseList + ")";
    }

    /**
     * One content entry. Every field except the id is kept as a String, including the timestamp
     * and the length, so nothing is parsed here.
     */
    public static final class ContinueStudyingItem {
        @SerializedName("course_content_id")
        public int courseContentId;
        @SerializedName("last_update_ts")
        public String lastUpdateTs;
        @SerializedName("content_name")
        public String contentName;
        @SerializedName("content_path")
        public String contentPath;
        @SerializedName("content_type")
        public String contentType;
        @SerializedName("content_length")
        public String contentLength;

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ContinueStudyingItem) {
                    ContinueStudyingItem other = (ContinueStudyingItem) o;
                    if (courseContentId == other.courseContentId && Objects.equals(lastUpdateTs, other.lastUpdateTs)
                            && Objects.equals(contentName, other.contentName)
                            && Objects.equals(contentPath, other.contentPath)
                            && Objects.equals(contentType, other.contentType)
                            && Objects.equals(contentLength, other.contentLength)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Starts from id*31, then folds in each string hash in declaration order, multiplying
            // by 31 between steps. With every string null the result is id*31^5.
            int result = courseContentId * 31;
            result = (result + Objects.hashCode(lastUpdateTs)) * 31;
            result = (result + Objects.hashCode(contentName)) * 31;
            result = (result + Objects.hashCode(contentPath)) * 31;
            result = (result + Objects.hashCode(contentType)) * 31;
            return result + Objects.hashCode(contentLength);
        }

        @Override
        public String toString() {
            // The printed label is ResponseList rather than ContinueStudyingItem, which matters
            // when matching log output.
            return "ResponseList(courseContentId=" + courseContentId + ", lastUpdateTs=" + lastUpdateTs
                    + ", contentName=" + contentName + ", contentPath=" + contentPath + ", contentType="
                    + contentType + ", contentLength=" + contentLength + ")";
        }
    }
}
