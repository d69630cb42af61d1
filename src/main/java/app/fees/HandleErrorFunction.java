/*
 * A function reference bound to a FeesPresenter that forwards an error to
 * FeesPresenter.handleError. ActionConsumer wraps it as the error callback for getInstitutes and
 * getTransactions.
 */
package app.fees;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class HandleErrorFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        Throwable error = (Throwable) value;
        // receiver is the presenter given to the constructor. The returned Unit is dropped by
        // ActionConsumer.
        FeesPresenter.handleError((FeesPresenter) receiver, error);
        return Unit.INSTANCE;
    }

    public HandleErrorFunction(FeesPresenter presenter) {
        super(1, presenter, FeesPresenter.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0);
    }
}
