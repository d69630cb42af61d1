/*
 * Marker presenter contract for the expense screen; it adds nothing to BasePresenter.
 */
package app.expense.presenter;

import app.ui.mvp.BasePresenter;

public interface ExpenseContract extends BasePresenter {
}
