/*
 * A function reference bound to a FeesPresenter that returns true when a transaction's type is
 * "E", ignoring case. ResultPredicate wraps it so getExpenses keeps only expenses.
 */
package app.fees;

import app.ui.fees.FeeTransaction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.text.StringsKt;

public final class ExpenseFilterFunction extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object value) {
        FeeTransaction transaction = (FeeTransaction) value;
        // StringsKt.equals with ignoreCase true handles null, so a transaction with a null type
        // gives false and is filtered out.
        return StringsKt.equals(transaction.type, "E", true);
    }

    public ExpenseFilterFunction(FeesPresenter presenter) {
        super(1, presenter, FeesPresenter.class, "isExpense",
                "isExpense(Lcom/valnelor/nioseducation/ui/fees/Fee$Transaction;)Z", 0);
    }
}
