/*
 * Handles a successful subject-name request by clearing the view model's loading flag and
 * publishing the response's responseList string to subjectNameLive.
 */
package app.course;

import io.reactivex.functions.Consumer;

public final class SubjectNameConsumer<T> implements Consumer<SubjectNameResponse> {

    public final CourseViewModel viewModel;

    public SubjectNameConsumer(CourseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(SubjectNameResponse subjectNameResponse) {
        CourseViewModel.setLoading(viewModel, false);
        viewModel.subjectNameLive.setValue(subjectNameResponse.responseList);
    }
}
