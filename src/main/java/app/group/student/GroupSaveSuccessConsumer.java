/*
 * Success callback for the add-students save started by AddStudentsClickListener: it clears
 * loading, then posts the raw ResponseBody on groupSaveLiveData, where null instead marks failure.
 */
package app.group.student;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public final class GroupSaveSuccessConsumer<T> implements Consumer {
    public final StudentGroupViewModel viewModel;

    public GroupSaveSuccessConsumer(StudentGroupViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Object obj) {
        ResponseBody it = (ResponseBody) obj;
        StudentGroupViewModel.updateLoading(viewModel, false);
        viewModel.groupSaveLiveData.setValue(it);
    }
}
