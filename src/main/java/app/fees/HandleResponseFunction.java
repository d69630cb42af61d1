/*
 * A function reference bound to a FeesPresenter that passes the finished list to
 * FeesPresenter.handleResponse. ActionConsumer wraps it as the success callback of
 * getTransactions.
 */
package app.fees;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

public final class HandleResponseFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        // The value must be a List; anything else throws ClassCastException, and that error
        // reaches RxJava.
        List list = (List) value;
        FeesPresenter.handleResponse((FeesPresenter) receiver, list);
        return Unit.INSTANCE;
    }

    public HandleResponseFunction(FeesPresenter presenter) {
        super(1, presenter, FeesPresenter.class, "handleResponse", "handleResponse(Ljava/util/List;)V", 0);
    }
}
