/*
 * Error callback that only prints the throwable's stack trace; the view is not told.
 */
package app.fees.presenter;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer2<T> implements Consumer {
	public static final ErrorConsumer2 INSTANCE = new ErrorConsumer2();

	@Override
	public final void accept(Object obj) {
		((Throwable) obj).printStackTrace();
	}
}
