/*
 * Writes the paginated course list from getAllCoursesList into allCoursesLiveData. Each page
 * replaces the previous value rather than adding to it, and the loading flag is not touched.
 */
package app.dashboard.data;

import app.course.data.AllCourseListResponse;
import io.reactivex.functions.Consumer;

// Publishes the loaded response to the view model
public final class UserSuccessConsumer<T> implements Consumer<T> {
    public final DashboardViewModel viewModel;

    public UserSuccessConsumer(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object t) {
        AllCourseListResponse responseUser = (AllCourseListResponse) t;

        viewModel.allCoursesLiveData.setValue(responseUser);
    }
}
