package app.course.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the paginated course list: the courses, and in attributes whether a next page exists,
 * the offset it starts at and its address.
 */
public final class AllCourseListResponse {
    @SerializedName("attributes")
    public CourseListAttributes attributes;
    @SerializedName("responseList")
    public List<CourseListResponse.CourseListItem> responseList;

    public static final class CourseListAttributes {
        @SerializedName("has_next")
        public int has_next;
        @SerializedName("next_offset")
        public int next_offset;
        @SerializedName("next_page_url")
        public String nextPageUrl = "";
    }
}
