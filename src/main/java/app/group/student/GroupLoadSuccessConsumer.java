/*
 * Success callback for getAvailableStudents: it clears the view model's loading flag first, then
 * publishes the GroupListResponse on groupsLiveData for observers.
 */
package app.group.student;

import api.student.group.model.response.GroupListResponse;
import io.reactivex.functions.Consumer;

public final class GroupLoadSuccessConsumer<T> implements Consumer {
    public final StudentGroupViewModel viewModel;

    public GroupLoadSuccessConsumer(StudentGroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        GroupListResponse it = (GroupListResponse) obj;
        StudentGroupViewModel.updateLoading(viewModel, false);
        viewModel.groupsLiveData.setValue(it);
    }
}
