/*
 * Error callback for the activities request started on a student pick; it only prints the stack
 * trace.
 */
package app.fees.presenter;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer<T> implements Consumer {
	public static final ErrorConsumer INSTANCE = new ErrorConsumer();

	@Override
	public final void accept(Object obj) {
		((Throwable) obj).printStackTrace();
	}
}
