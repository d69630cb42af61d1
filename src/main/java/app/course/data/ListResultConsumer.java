/*
 * Success callback that clears the CourseViewModel's loading flag and then publishes the received
 * TopicResponse in listResult, where FailureConsumer stores null on error.
 */
package app.course.data;

public final class ListResultConsumer<T> implements io.reactivex.functions.Consumer<app.course.data.TopicResponse> {
    public final CourseViewModel viewModel;

    public ListResultConsumer(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(app.course.data.TopicResponse topicResponse) {
        CourseViewModel.setLoading(this.viewModel, false);
        this.viewModel.listResult.setValue(topicResponse);
    }
}
