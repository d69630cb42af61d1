/*
 * View contract for the fee screen: name-keyed maps of students, months and activities, plus a
 * saved-fee callback.
 */
package app.fees.presenter;

import app.model.response.Student;
import app.model.response.Activity2;
import app.transaction.Month;
import app.ui.mvp.MvpView;

import java.util.Map;

public interface FeesView extends MvpView<FeesContract> {

  void onFeeSaved();

  void showStudents(Map<String, Student> students);

  void showMonths(Map<String, Month> months);

  void showActivities(Map<String, Activity2> activities);
}
