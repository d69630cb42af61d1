/*
 * Error callback for the payment call that passes false to CourseViewModel.setLoading, logs the
 * Throwable with Timber at debug level and publishes null to viewModel.paymentResponse.
 */
package app.course.data;

import io.reactivex.functions.Consumer;

public final class PaymentErrorConsumer<T> implements Consumer {
	public final CourseViewModel viewModel;

	public PaymentErrorConsumer(final CourseViewModel viewModel) {
		this.viewModel = viewModel;
	}

	@Override
	public final void accept(final Object o) {
		final Throwable t = (Throwable)o;
		CourseViewModel.setLoading(viewModel, false);
		timber.log.Timber.d(t);
		viewModel.paymentResponse.setValue(null);
	}
}
