/*
 * A function reference bound to a FeesPresenter that calls readResponse. It turns a FeeResponse
 * into its transaction list, or into an empty list when the status is not "success", and is the
 * first map step of getTransactions.
 */
package app.fees;

import app.ui.fees.FeeResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ReadResponseFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        FeeResponse response = (FeeResponse) value;
        return FeesPresenter.readResponse((FeesPresenter) receiver, response);
    }

    public ReadResponseFunction(FeesPresenter presenter) {
        super(1, presenter, FeesPresenter.class, "readResponse",
                "readResponse(Lcom/valnelor/nioseducation/ui/fees/Fee$Response;)Ljava/util/List;", 0);
    }
}
