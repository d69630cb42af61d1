/*
 * Success handler for adding an expense: it turns loading off, shows a confirmation message, then
 * tells the view the expense was saved.
 */
package app.expense.presenter;

import app.transaction.Transaction;

import com.valnelor.nioseducation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class HandleResponseRef extends FunctionReferenceImpl implements Function1 {

	public HandleResponseRef(ExpensePresenter expensePresenter) {
		super(1, expensePresenter, ExpensePresenter.class, "handleResponse",
				"handleResponse(Lcom/valnelor/nioseducation/ui/fees/Payment;)V", 0);
	}

	@Override
	public Object invoke(Object obj) {
    ExpensePresenter presenter = ((ExpensePresenter) this.receiver);
		// Only the null check uses the returned Transaction; none of its content reaches the view.
		Intrinsics.checkNotNullParameter((Transaction) obj, "p1");
    ExpenseView view = presenter.getView();
    if (view != null) {
      view.showLoading(false);
    }
    view = presenter.getView();
    if (view != null) {
      view.showMessage(R.string.msg_new_expense);
    }
    view = presenter.getView();
    if (view != null) {
      view.onExpenseSaved();
    }
    return Unit.INSTANCE;
	}
}
