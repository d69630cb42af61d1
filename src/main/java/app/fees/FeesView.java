/*
 * The view side of the fees screen: it receives the processed transaction list and the map from
 * student name to student.
 */
package app.fees;

import app.model.response.Student;
import app.ui.fees.FeeTransaction;
import app.ui.mvp.MvpView;

import java.util.List;
import java.util.Map;

public interface FeesView extends MvpView<FeesPresenterContract> {
    void showFees(List<FeeTransaction> fees);

    void showInstitutes(Map<String, Student> institutes);
}
