/*
 * A function reference bound to a FeesPresenter that returns true when a transaction's type is
 * "P", ignoring case. ResultPredicate wraps it so getStudentPayment keeps only payments.
 */
package app.fees;

import app.ui.fees.FeeTransaction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class PaymentFilterFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        FeeTransaction transaction = (FeeTransaction) value;
        // StringsKt.equals with ignoreCase true handles null, so a transaction with a null type
        // gives false and is dropped.
        return StringsKt.equals(transaction.type, "P", true);
    }

    public PaymentFilterFunction(FeesPresenter presenter) {
        super(1, presenter, FeesPresenter.class, "isPayment",
                "isPayment(Lcom/valnelor/nioseducation/ui/fees/Fee$Transaction;)Z", 0);
    }
}
