/*
 * Gson models for the subscribe call. SubscribeCourseRequest is the POST body of
 * CourseApi.subscribeCourse, and its nested SubscribeResponse is the parsed reply, which holds
 * only status attributes. Each field is written under the snake_case JSON key named in its
 * @SerializedName annotation. Both classes supply value equality, a matching hashCode and a
 * readable toString.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Request body for the subscribe call. The five String constructor arguments are each passed to
 * Intrinsics.checkNotNullParameter with their name before any field is set.
 */
public final class SubscribeCourseRequest
{
	/**
	 * The fee travels as a String rather than a number, so its format is whatever the caller
	 * supplies.
	 */
	@SerializedName("amount")
	public String amount;
	@SerializedName("purpose")
	public String purpose;
	/**
	 * The five int ids are not checked, and 0 is accepted like any other value.
	 */
	@SerializedName("user_id")
	public int userId;
	@SerializedName("course_id")
	public int courseId;
	@SerializedName("coursefee_id")
	public int coursefeeId;
	@SerializedName("teacher_id")
	public int teacherId;
	@SerializedName("institution_id")
	public int institutionId;
	/**
	 * The fields are public and non-final, so a later assignment can set null even though the
	 * constructor refuses it.
	 */
	@SerializedName("payment_status")
	public String paymentStatus;
	@SerializedName("payment_id")
	public String paymentId;
	@SerializedName("remarks")
	public String remarks;

	public SubscribeCourseRequest(final String amount, final String purpose, final int userId, final int courseId, final int coursefeeId, final int teacherId, final int institutionId, final String paymentStatus, final String paymentId, final String remarks) {
		Intrinsics.checkNotNullParameter(amount, "amount");
		Intrinsics.checkNotNullParameter(purpose, "purpose");
		Intrinsics.checkNotNullParameter(paymentStatus, "paymentStatus");
		Intrinsics.checkNotNullParameter(paymentId, "paymentId");
		Intrinsics.checkNotNullParameter(remarks, "remarks");
		this.amount = amount;
		this.purpose = purpose;
		this.userId = userId;
		this.courseId = courseId;
		this.coursefeeId = coursefeeId;
		this.teacherId = teacherId;
		this.institutionId = institutionId;
		this.paymentStatus = paymentStatus;
		this.paymentId = paymentId;
		this.remarks = remarks;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof SubscribeCourseRequest) {
			final SubscribeCourseRequest subscribeCourseRequest = (SubscribeCourseRequest)o;
			// All ten fields must match: Strings compare through null-safe Intrinsics.areEqual and
			// ints by ==.
			if (Intrinsics.areEqual((Object)this.amount, (Object)subscribeCourseRequest.amount) && Intrinsics.areEqual((Object)this.purpose, (Object)subscribeCourseRequest.purpose) && this.userId == subscribeCourseRequest.userId && this.courseId == subscribeCourseRequest.courseId && this.coursefeeId == subscribeCourseRequest.coursefeeId && this.teacherId == subscribeCourseRequest.teacherId && this.institutionId == subscribeCourseRequest.institutionId && Intrinsics.areEqual((Object)this.paymentStatus, (Object)subscribeCourseRequest.paymentStatus) && Intrinsics.areEqual((Object)this.paymentId, (Object)subscribeCourseRequest.paymentId) && Intrinsics.areEqual((Object)this.remarks, (Object)subscribeCourseRequest.remarks)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		final String amount = this.amount;
		int hashCode;
		if (amount != null) {
			hashCode = amount.hashCode();
		}
		else {
			hashCode = 0;
		}
		// Fields fold in declaration order with multiplier 31, and null Strings count as 0. For
		// example, with every String null and every int 0 except institutionId = 1, n4 = 31, n5 =
		// 961 and n6 = 29791, which is also the result.
		int n2 = hashCode * 31;
		final String purpose = this.purpose;
		int hashCode2;
		if (purpose != null) {
			hashCode2 = purpose.hashCode();
		}
		else {
			hashCode2 = 0;
		}
		final int userId = this.userId;
		final int courseId = this.courseId;
		final int coursefeeId = this.coursefeeId;
		final int teacherId = this.teacherId;
		final int institutionId = this.institutionId;
		final int n4 = ((((((n2 + hashCode2) * 31 + userId) * 31 + courseId) * 31 + coursefeeId) * 31 + teacherId) * 31 + institutionId) * 31;
		final String paymentStatus = this.paymentStatus;
		int hashCode3;
		if (paymentStatus != null) {
			hashCode3 = paymentStatus.hashCode();
		}
		else {
			hashCode3 = 0;
		}
		final int n5 = (n4 + hashCode3) * 31;
		final String paymentId = this.paymentId;
		int hashCode4;
		if (paymentId != null) {
			hashCode4 = paymentId.hashCode();
		}
		else {
			hashCode4 = 0;
		}
		final int n6 = (n5 + hashCode4) * 31;
		final String remarks = this.remarks;
		if (remarks != null) {
			// n2 is reused here for the remarks hash, which is added without a final multiply.
			// With only remarks = "a" set, every earlier step is 0 and the result is 97.
			n2 = remarks.hashCode();
		}
		else {
			n2 = 0;
		}
		return n6 + n2;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder();
		// Every field is printed, payment id and amount included, so this string can carry payment
		// details into logs.
		sb.append("SubscribeCourseRequest(amount=");
		sb.append(this.amount);
		sb.append(", purpose=");
		sb.append(this.purpose);
		sb.append(", userId=");
		sb.append(this.userId);
		sb.append(", courseId=");
		sb.append(this.courseId);
		sb.append(", coursefeeId=");
		sb.append(this.coursefeeId);
		sb.append(", teacherId=");
		sb.append(this.teacherId);
		sb.append(", institutionId=");
		sb.append(this.institutionId);
		sb.append(", paymentStatus=");
		sb.append(this.paymentStatus);
		sb.append(", paymentId=");
		sb.append(this.paymentId);
		sb.append(", remarks=");
		sb.append(this.remarks);
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Reply model whose attributes field is null when the JSON lacks that key; equality depends on
	 * attributes alone.
	 */
	public static final class SubscribeResponse
	{
		@SerializedName("attributes")
		public StatusAttributes attributes;

		@Override
		public boolean equals(final Object o) {
			if (this == o) {
				return true;
			}
			if (o instanceof SubscribeResponse) {
				final SubscribeResponse subscribeResponse = (SubscribeResponse)o;
				if (Intrinsics.areEqual(this.attributes, subscribeResponse.attributes)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public int hashCode() {
			final StatusAttributes attributes = this.attributes;
			int hashCode;
			if (attributes != null) {
				hashCode = attributes.hashCode();
			}
			else {
				hashCode = 0;
			}
			// This equals the attributes' own hash, or 0 when attributes is absent, so two empty
			// responses hash alike and compare equal.
			return hashCode;
		}

		@Override
		public String toString() {
			final StringBuilder sb = new StringBuilder();
			// The label reads Response rather than SubscribeResponse.
			sb.append("Response(attributes=");
			sb.append(this.attributes);
			sb.append(")");
			return sb.toString();
		}
	}
}
