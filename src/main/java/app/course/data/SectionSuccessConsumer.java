/*
 * Success consumer that turns the view model's loading flag off and then publishes the course list
 * to sectionContent; any value that is not a CourseListResponse throws ClassCastException at the
 * cast.
 */
package app.course.data;

public final class SectionSuccessConsumer<T> implements io.reactivex.functions.Consumer {
    public final CourseViewModel viewModel;

    public SectionSuccessConsumer(CourseViewModel courseViewModel) {
        this.viewModel = courseViewModel;
    }

    @Override
    public void accept(Object obj) {
        CourseListResponse courseListResponse = (CourseListResponse) obj;
        CourseViewModel.updateLoading(this.viewModel, false);
        this.viewModel.sectionContent.setValue(courseListResponse);
    }
}
