/*
 * Shared error handler for the expense presenter's requests: it prints the stack trace, shows a
 * server-response error message and turns loading off on the receiver's view.
 */
package app.expense.presenter;

import com.valnelor.nioseducation.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class HandleErrorRef extends FunctionReferenceImpl implements Function1 {

	public HandleErrorRef(ExpensePresenter expensePresenter) {
		super(1, expensePresenter, ExpensePresenter.class, "handleError",
				"handleError(Ljava/lang/Throwable;)V", 0);
	}

	@Override
	public Object invoke(Object obj) {
		Throwable throwable = (Throwable) obj;
		Intrinsics.checkNotNullParameter(throwable, "p1");
		ExpensePresenter presenter = (ExpensePresenter) this.receiver;
    throwable.printStackTrace();
    ExpenseView view = presenter.getView();
    if (view != null) {
      view.showMessage(R.string.err_server_response);
    }
    // The view is read again before each call because the weak reference can be cleared at any
    // time.
    view = presenter.getView();
    if (view != null) {
      view.showLoading(false);
    }
    return Unit.INSTANCE;
	}
}
