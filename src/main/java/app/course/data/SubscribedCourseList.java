/*
 * Gson model for CourseApi.getSubscribedCourses: status attributes plus a list of SubscribedCourse
 * progress entries, with value-based equals, hashCode and toString on both classes.
 * SubscribedCourse also implements Parcelable so it can travel in Android Parcels. writeToParcel
 * and SubscribedCourseCreator.createFromParcel must write and read the six fields in the same
 * order: int, String, String, int, int, String. The list wrapper itself does not implement
 * Parcelable.
 */
package app.course.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SubscribedCourseList
{
	@SerializedName("attributes")
	public StatusAttributes attributes;

	@SerializedName("responseList")
	public List<SubscribedCourse> responseList;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof SubscribedCourseList) {
			final SubscribedCourseList subscribedCourseList = (SubscribedCourseList)o;
			if (Intrinsics.areEqual(this.attributes, subscribedCourseList.attributes) && Intrinsics.areEqual(this.responseList, subscribedCourseList.responseList)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		StatusAttributes attributes = this.attributes;
		int n = 0;
		int hashCode;
		if (attributes != null) {
			hashCode = attributes.hashCode();
		}
		else {
			hashCode = 0;
		}
		// Same combination as LiveClassSection: the attributes hash (0 if null) times 31, plus the
		// list hash. Null attributes with an empty list give 1.
		final int n3 = (hashCode + 0) * 31;
		final List<SubscribedCourse> responseList = this.responseList;
		if (responseList != null) {
			n = responseList.hashCode();
		}
		return n3 + n;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		sb.append("SubscribedCourseList(attributes=");
		sb.append(this.attributes);
		sb.append(", responseList=");
		sb.append(this.responseList);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * One enrolled course with the progress counters totalContent and completedContent; nothing
	 * here checks that completedContent stays within totalContent.
	 */
	public static final class SubscribedCourse implements Parcelable
	{
		@SerializedName("course_id")
		public int courseId;
		@SerializedName("course_name")
		public String courseName;
		@SerializedName("course_image")
		public String courseImage;
		@SerializedName("total_content")
		public int totalContent;
		@SerializedName("completed_content")
		public int completedContent;
		@SerializedName("hours")
		public String hours;

		/**
		 * createFromParcel passes empty strings here and then sets the readString() results, which
		 * may be null, on the fields directly.
		 */
		public SubscribedCourse(final int courseId, final String courseName, final String courseImage, final int totalContent, final int completedContent, final String hours) {
			Intrinsics.checkNotNullParameter(courseName, "courseName");
			Intrinsics.checkNotNullParameter(courseImage, "courseImage");
			Intrinsics.checkNotNullParameter(hours, "hours");
			this.courseId = courseId;
			this.courseName = courseName;
			this.courseImage = courseImage;
			this.totalContent = totalContent;
			this.completedContent = completedContent;
			this.hours = hours;
		}

		/**
		 * Android finds the creator through this public static field named CREATOR, so its name
		 * and type must stay as they are.
		 */
		public static final Creator<SubscribedCourse> CREATOR = new SubscribedCourseCreator();
		/**
		 * 0 means that no special contents, such as file descriptors, are flattened.
		 */
		public int describeContents() {
			return 0;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o instanceof SubscribedCourse) {
				final SubscribedCourse subscribedCourse = (SubscribedCourse)o;
				if (this.courseId == subscribedCourse.courseId && Intrinsics.areEqual((Object)this.courseName, (Object)subscribedCourse.courseName) && Intrinsics.areEqual((Object)this.courseImage, (Object)subscribedCourse.courseImage) && this.totalContent == subscribedCourse.totalContent && this.completedContent == subscribedCourse.completedContent && Intrinsics.areEqual((Object)this.hours, (Object)subscribedCourse.hours)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public int hashCode() {
			final int courseId = this.courseId;
			int n = 0;
			int hashCode;
			if (courseId != 0) {
				// Boxing changes nothing here: Integer.hashCode returns the value, and the zero
				// branch also yields 0, so this term is simply courseId.
				hashCode = ((Integer)courseId).hashCode();
			}
			else {
				hashCode = 0;
			}
			int n2 = hashCode * 31;
			final String courseName = this.courseName;
			int hashCode2;
			if (courseName != null) {
				hashCode2 = courseName.hashCode();
			}
			else {
				hashCode2 = 0;
			}
			final String courseImage = this.courseImage;
			int hashCode3;
			if (courseImage != null) {
				hashCode3 = courseImage.hashCode();
			}
			else {
				hashCode3 = 0;
			}
			final int totalContent = this.totalContent;
			final int completedContent = this.completedContent;
			final String hours = this.hours;
			if (hours != null) {
				n = hours.hashCode();
			}
			// For example, courseId 1 with every other field 0 or null gives 31, and four more
			// multiplications by 31 yield 31^5 = 28629151.
			return ((((n2 + hashCode2) * 31 + hashCode3) * 31 + totalContent) * 31 + completedContent) * 31 + n;
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			sb.append("ResponseList(courseId=");
			sb.append(this.courseId);
			sb.append(", courseName=");
			sb.append(this.courseName);
			sb.append(", courseImage=");
			sb.append(this.courseImage);
			sb.append(", totalContent=");
			sb.append(this.totalContent);
			// This label uses the JSON spelling completed_content while the others use field
			// names, and the prefix says ResponseList.
			sb.append(", completed_content=");
			sb.append(this.completedContent);
			sb.append(", hours=");
			sb.append(this.hours);
			sb.append(")");
			return sb.toString();
		}

		/**
		 * The flags argument n is unused. Any change to the write order has to be repeated in
		 * createFromParcel, or values will be read into the wrong fields.
		 */
		public void writeToParcel(final Parcel parcel, final int n) {
			Intrinsics.checkNotNullParameter(parcel, "parcel");
			parcel.writeInt(this.courseId);
			parcel.writeString(this.courseName);
			parcel.writeString(this.courseImage);
			parcel.writeInt(this.totalContent);
			parcel.writeInt(this.completedContent);
			parcel.writeString(this.hours);
		}

		public static final class SubscribedCourseCreator implements Creator
		{
			public Object createFromParcel(final Parcel parcel) {
				// The name "in" is what appears in the exception message if parcel is null.
				Intrinsics.checkNotNullParameter(parcel, "in");
				final int courseId = parcel.readInt();
				final String courseName = parcel.readString();
				final String courseImage = parcel.readString();
				final int totalContent = parcel.readInt();
				final int completedContent = parcel.readInt();
				final String hours = parcel.readString();
				final SubscribedCourse course = new SubscribedCourse(courseId, "", "", totalContent, completedContent, "");
				course.courseName = courseName;
				course.courseImage = courseImage;
				course.hours = hours;
				return course;
			}

			public Object[] newArray(final int n) {
				// Returns the typed array that the Parcelable.Creator contract requires; its
				// elements start as null.
				return new SubscribedCourse[n];
			}
		}
	}
}
