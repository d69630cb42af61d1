/*
 * View contract for the expense screen: a saved-expense callback and a description-keyed activity
 * map.
 */
package app.expense.presenter;

import app.model.response.Activity2;
import app.ui.mvp.MvpView;

import java.util.Map;

public interface ExpenseView extends MvpView<ExpenseContract> {

  void onExpenseSaved();

  void showActivities(Map<String, Activity2> activities);

}
