/*
 * Gson model for the live-class details response returned by CourseApi.getLiveClassDetails. It
 * holds a status attributes object plus a list of LiveClassItem entries, each mapped from the JSON
 * keys named in its @SerializedName annotations. Both classes define value equality over every
 * field, build hashCode from the same fields so equal objects hash alike, and provide toString for
 * logging. Fields are public and mutable, so an instance that is changed after being stored in a
 * hashed collection no longer matches its stored hash.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class LiveClassSection
{
	/**
	 * Gson leaves this null when the key is absent from the JSON, and equals and hashCode treat
	 * null as an ordinary value.
	 */
	@SerializedName("attributes")
	public StatusAttributes attributes;

	/**
	 * List equality is element-wise through LiveClassItem.equals, so the order of entries matters.
	 */
	@SerializedName("responseList")
	public List<LiveClassItem> responseList;

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof LiveClassSection) {
			final LiveClassSection other = (LiveClassSection)o;
			// Intrinsics.areEqual is null-safe: two nulls match, but a null against a value does
			// not.
			if (Intrinsics.areEqual(attributes, other.attributes) && Intrinsics.areEqual(responseList, other.responseList)) {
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
		// Uses the standard 31-multiplier combination, with null contributing 0. For null
		// attributes and an empty responseList the result is 0 * 31 + 1 = 1, because an empty List
		// hashes to 1.
		int n3 = (hashCode + 0) * 31;
		final List<LiveClassItem> responseList = this.responseList;
		if (responseList != null) {
			n = responseList.hashCode();
		}
		return n3 + n;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// The label reads SectionLiveClass rather than the class name, so searches in logs must
		// use that text.
		sb.append("SectionLiveClass(attributes=");
		sb.append(this.attributes);
		sb.append(", responseList=");
		sb.append(this.responseList);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * One scheduled live class. The ids are ints that default to 0, and times such as START_DATE,
	 * END_DATE and class_start stay unparsed Strings.
	 */
	public static final class LiveClassItem
	{
		/**
		 * The JSON keys mix lower and upper case, as in liveclass_id versus MEETING_ID. Each
		 * annotation string must match the server key exactly, or Gson leaves the field at its
		 * default.
		 */
		@SerializedName("liveclass_id")
		public int liveclassId;
		@SerializedName("MEETING_ID")
		public int meetingId;
		@SerializedName("zoom_meeting_id")
		public String zoomMeetingId;
		@SerializedName("zoom_uuid")
		public String zoomUuid;
		@SerializedName("zoom_join_url")
		public String zoomJoinUrl;
		@SerializedName("START_DATE")
		public String startDate;
		@SerializedName("END_DATE")
		public String endDate;
		@SerializedName("LOCATION")
		public String location;
		@SerializedName("SUBJECT")
		public String subject;
		@SerializedName("DESCRIPTION")
		public String description;
		@SerializedName("platform")
		public String platform;
		@SerializedName("assessmentFlag")
		public String assessmentFlag;
		@SerializedName("contentFlag")
		public String contentFlag;
		@SerializedName("class_start")
		public String classStart;
		@SerializedName("TEACHER_ID")
		public int teacherId;

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			if (o instanceof LiveClassItem) {
				final LiveClassItem liveClassItem = (LiveClassItem)o;
				// All fifteen fields must match: the three ints by == and the twelve Strings
				// through null-safe Intrinsics.areEqual.
				if (this.liveclassId == liveClassItem.liveclassId && this.meetingId == liveClassItem.meetingId && Intrinsics.areEqual((Object)this.zoomMeetingId, (Object)liveClassItem.zoomMeetingId) && Intrinsics.areEqual((Object)this.zoomUuid, (Object)liveClassItem.zoomUuid) && Intrinsics.areEqual((Object)this.zoomJoinUrl, (Object)liveClassItem.zoomJoinUrl) && Intrinsics.areEqual((Object)this.startDate, (Object)liveClassItem.startDate) && Intrinsics.areEqual((Object)this.endDate, (Object)liveClassItem.endDate) && Intrinsics.areEqual((Object)this.location, (Object)liveClassItem.location) && Intrinsics.areEqual((Object)this.subject, (Object)liveClassItem.subject) && Intrinsics.areEqual((Object)this.description, (Object)liveClassItem.description) && Intrinsics.areEqual((Object)this.platform, (Object)liveClassItem.platform) && Intrinsics.areEqual((Object)this.assessmentFlag, (Object)liveClassItem.assessmentFlag) && Intrinsics.areEqual((Object)this.contentFlag, (Object)liveClassItem.contentFlag) && Intrinsics.areEqual((Object)this.classStart, (Object)liveClassItem.classStart) && this.teacherId == liveClassItem.teacherId) {
					return true;
				}
			}
			return false;
		}

		@Override
		public int hashCode() {
			// The seed combines the two leading ints; for example, liveclassId 1 and meetingId 2
			// give (1 * 31 + 2) * 31 = 1023. Each following String adds its hash, or 0 when null,
			// and is multiplied by 31; int overflow simply wraps.
			int n = (this.liveclassId * 31 + this.meetingId) * 31;
			final String zoomMeetingId = this.zoomMeetingId;
			final int n2 = 0;
			int n3;
			if (zoomMeetingId != null) {
				n3 = zoomMeetingId.hashCode();
			}
			else {
				n3 = 0;
			}
			final int n4 = (n + n3) * 31;
			final String zoomUuid = this.zoomUuid;
			int n5;
			if (zoomUuid != null) {
				n5 = zoomUuid.hashCode();
			}
			else {
				n5 = 0;
			}
			final int n6 = (n4 + n5) * 31;
			final String zoomJoinUrl = this.zoomJoinUrl;
			int n7;
			if (zoomJoinUrl != null) {
				n7 = zoomJoinUrl.hashCode();
			}
			else {
				n7 = 0;
			}
			final int n8 = (n6 + n7) * 31;
			final String startDate = this.startDate;
			int n9;
			if (startDate != null) {
				n9 = startDate.hashCode();
			}
			else {
				n9 = 0;
			}
			final int n10 = (n8 + n9) * 31;
			final String endDate = this.endDate;
			int n11;
			if (endDate != null) {
				n11 = endDate.hashCode();
			}
			else {
				n11 = 0;
			}
			final int n12 = (n10 + n11) * 31;
			final String location = this.location;
			int n13;
			if (location != null) {
				n13 = location.hashCode();
			}
			else {
				n13 = 0;
			}
			final int n14 = (n12 + n13) * 31;
			final String subject = this.subject;
			int n15;
			if (subject != null) {
				n15 = subject.hashCode();
			}
			else {
				n15 = 0;
			}
			final int n16 = (n14 + n15) * 31;
			final String description = this.description;
			int n17;
			if (description != null) {
				n17 = description.hashCode();
			}
			else {
				n17 = 0;
			}
			final int n18 = (n16 + n17) * 31;
			final String platform = this.platform;
			int n19;
			if (platform != null) {
				n19 = platform.hashCode();
			}
			else {
				n19 = 0;
			}
			final int n20 = (n18 + n19) * 31;
			final String assessmentFlag = this.assessmentFlag;
			int n21;
			if (assessmentFlag != null) {
				n21 = assessmentFlag.hashCode();
			}
			else {
				n21 = 0;
			}
			final int n22 = (n20 + n21) * 31;
			final String contentFlag = this.contentFlag;
			int n23;
			if (contentFlag != null) {
				n23 = contentFlag.hashCode();
			}
			else {
				n23 = 0;
			}
			final int n24 = (n22 + n23) * 31;
			final String classStart = this.classStart;
			int hashCode;
			if (classStart != null) {
				hashCode = classStart.hashCode();
			}
			else {
				hashCode = n2;
			}
			// teacherId is added last without a further multiply, following the same field order
			// as equals.
			return (n24 + hashCode) * 31 + this.teacherId;
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			// The label says ResponseList rather than LiveClassItem, and every field is printed,
			// the join URL included.
			sb.append("ResponseList(liveclassId=");
			sb.append(this.liveclassId);
			sb.append(", meetingId=");
			sb.append(this.meetingId);
			sb.append(", zoomMeetingId=");
			sb.append(this.zoomMeetingId);
			sb.append(", zoomUuid=");
			sb.append(this.zoomUuid);
			sb.append(", zoomJoinUrl=");
			sb.append(this.zoomJoinUrl);
			sb.append(", startDate=");
			sb.append(this.startDate);
			sb.append(", endDate=");
			sb.append(this.endDate);
			sb.append(", location=");
			sb.append(this.location);
			sb.append(", subject=");
			sb.append(this.subject);
			sb.append(", description=");
			sb.append(this.description);
			sb.append(", platform=");
			sb.append(this.platform);
			sb.append(", assessmentFlag=");
			sb.append(this.assessmentFlag);
			sb.append(", contentFlag=");
			sb.append(this.contentFlag);
			sb.append(", classStart=");
			sb.append(this.classStart);
			sb.append(", teacherId=");
			sb.append(this.teacherId);
			sb.append(")");
			return sb.toString();
		}
	}
}
