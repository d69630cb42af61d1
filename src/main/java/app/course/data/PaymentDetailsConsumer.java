/*
 * Success callback for the payment-details call. After passing false to
 * CourseViewModel.setLoading, it writes the payment id given at construction into the response's
 * responseList item and publishes the whole response through viewModel.paymentResponse.
 */
package app.course.data;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentDetailsConsumer<T> implements Consumer {
	public final String paymentId;
	public final CourseViewModel viewModel;

	public PaymentDetailsConsumer(final CourseViewModel viewModel, final String paymentId) {
		this.viewModel = viewModel;
		this.paymentId = paymentId;
	}

	@Override
	public final void accept(final Object o) {
		final AddCoursePaymentRequest.AddCoursePaymentResponse addCoursePaymentResponse = (AddCoursePaymentRequest.AddCoursePaymentResponse)o;
		CourseViewModel.setLoading(viewModel, false);
		final AddCoursePaymentRequest.AddCoursePaymentResponse.PaymentResponseItem responseList = addCoursePaymentResponse.responseList;
		final String paymentId = this.paymentId;
		// A response without responseList throws NullPointerException before anything is
		// published, although loading has already been cleared.
		if (responseList == null) {
			throw null;
		}
		Intrinsics.checkNotNullParameter(paymentId, "<set-?>");
		responseList.paymentId = paymentId;
		viewModel.paymentResponse.setValue(addCoursePaymentResponse);
	}
}
