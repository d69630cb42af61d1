/*
 * POST body for CourseApi.trackCourseView that holds user, course and institution ids under
 * snake_case JSON keys, with value equality over the three ints.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;

public final class TrackCourseView
{
	@SerializedName("user_id")
	public int userId;
	@SerializedName("course_id")
	public int courseId;
	@SerializedName("institution_id")
	public int institutionId;

	/**
	 * There is no validation: zero or negative ids are stored and sent as given.
	 */
	public TrackCourseView(final int userId, final int courseId, final int institutionId) {
		this.userId = userId;
		this.courseId = courseId;
		this.institutionId = institutionId;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof TrackCourseView) {
			final TrackCourseView trackCourseView = (TrackCourseView)o;
			if (this.userId == trackCourseView.userId && this.courseId == trackCourseView.courseId && this.institutionId == trackCourseView.institutionId) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int userId = this.userId;
		int n = 0;
		int hashCode;
		if (userId != 0) {
			hashCode = ((Integer)userId).hashCode();
		}
		else {
			hashCode = 0;
		}
		final int courseId = this.courseId;
		int hashCode2;
		if (courseId != 0) {
			hashCode2 = ((Integer)courseId).hashCode();
		}
		else {
			hashCode2 = 0;
		}
		final int institutionId = this.institutionId;
		if (institutionId != 0) {
			n = ((Integer)institutionId).hashCode();
		}
		// Integer.hashCode returns the value itself, so the zero checks change nothing and the
		// result reduces to (userId * 31 + courseId) * 31 + institutionId. For example, ids 1, 2
		// and 3 give (31 + 2) * 31 + 3 = 1026.
		return (hashCode * 31 + hashCode2) * 31 + n;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("TrackCourseView(userId=");
		sb.append(this.userId);
		sb.append(", courseId=");
		sb.append(this.courseId);
		sb.append(", institutionId=");
		sb.append(this.institutionId);
		sb.append(")");
		return sb.toString();
	}
}
