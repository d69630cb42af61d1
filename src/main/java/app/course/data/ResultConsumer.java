/*
 * Success callback that clears the CourseViewModel's loading flag and then stores the received
 * SectionAssignmentResponse in resultData for whoever observes that LiveData.
 */
package app.course.data;

public final class ResultConsumer<T> implements io.reactivex.functions.Consumer<SectionAssignmentResponse> {
    public final CourseViewModel viewModel;

    public ResultConsumer(CourseViewModel courseViewModel) {
        this.viewModel = courseViewModel;
    }

    @Override
    public void accept(SectionAssignmentResponse sectionAssignmentResponse) {
        app.course.data.CourseViewModel.setLoading(this.viewModel, false);
        this.viewModel.resultData.setValue(sectionAssignmentResponse);
    }
}
