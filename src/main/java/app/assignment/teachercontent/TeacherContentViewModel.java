/*
 * View model for teacher content that extends ProgressViewModel and exposes one live-data slot for
 * an assignment response; its constructor also obtains the assignment service from the shared
 * provider.
 */
package app.assignment.teachercontent;

import androidx.lifecycle.MutableLiveData;

import app.assignment2.AssignmentResponse;
import app.assignment2.AssignmentService;
import app.startup.model.ProgressViewModel;

public final class TeacherContentViewModel extends ProgressViewModel {
    public final MutableLiveData<AssignmentResponse> contentLiveData;

    public TeacherContentViewModel() {
        AssignmentService teacherContentService = AssignmentService.instance.getService();
        contentLiveData = new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
