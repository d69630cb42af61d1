/*
 * Success callback that casts the emitted value to ExamListResponse, clears the view model's
 * loading flag and stores the response in contentResult.
 */
package app.course.data;

import app.exam.api.ExamListResponse;
import io.reactivex.functions.Consumer;

public final class ContentResultConsumer<T> implements Consumer {
    public ContentResultConsumer(CourseViewModel viewModel){
        this.viewModel = viewModel;
    }

    public final CourseViewModel viewModel;

    @Override
    public void accept(Object o) {
        ExamListResponse examListResponse = (ExamListResponse) o;
        CourseViewModel.setLoading(viewModel, false);
        viewModel.contentResult.setValue(examListResponse);
    }
}
