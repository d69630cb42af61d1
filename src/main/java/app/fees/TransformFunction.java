/*
 * A function reference bound to a FeesPresenter that formats each transaction's display date
 * through FeesPresenter.transform. It passes the same list on and is the last map step of
 * getTransactions.
 */
package app.fees;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import java.util.List;

public final class TransformFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        List list = (List) value;
        // transform changes the list in place, so its return value is not needed.
        FeesPresenter.transform((FeesPresenter) receiver, list);
        return list;
    }

    public TransformFunction(FeesPresenter presenter) {
        super(1, presenter, FeesPresenter.class, "transform", "transform(Ljava/util/List;)Ljava/util/List;", 0);
    }
}
