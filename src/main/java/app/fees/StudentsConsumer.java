/*
 * The success consumer for getInstitutes: it gives the map from student name to Student to the
 * view and turns loading off.
 */
package app.fees;

import io.reactivex.functions.Consumer;

import java.util.Map;

public final class StudentsConsumer<T> implements Consumer {
    public final FeesPresenter presenter;

    @Override
    public void accept(Object value) {
        Map map = (Map) value;
        // Unlike handleResponse, one view check covers both calls, so nothing happens once the
        // view is collected.
        FeesView view = presenter.getView();
        if (view != null) {
            view.showInstitutes(map);
            view.showLoading(false);
        }
    }

    public StudentsConsumer(FeesPresenter presenter) {
        this.presenter = presenter;
    }
}
