/*
 * When a paginated course request fails, this logs the error and writes null into
 * allCoursesLiveData. The loading flag is left unchanged.
 */
package app.dashboard.data;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class UserErrorConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public UserErrorConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        Timber.d((Throwable) t);
        viewModel.allCoursesLiveData.setValue(null);
    }
}
