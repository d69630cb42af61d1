/*
 * Fetches one assessment's questions and answers and publishes the outcome in progressResult.
 * review sets the inherited loading flag, then ProgressSuccessConsumer or ProgressErrorConsumer
 * clears it and publishes the response or null.
 */
package app.contentprogress;

import androidx.lifecycle.MutableLiveData;

import app.contentprogress.model.ContentProgressResponse;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;

public final class ContentProgressViewModel extends ProgressViewModel {
    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
    public final ContentProgressApi repository = ContentProgressApi.factory.getService();
    public final MutableLiveData<ContentProgressResponse> progressResult = new MutableLiveData<>();

    /**
     * Fetches the student's answers for one assessment; the consumers publish the result.
     */
    public final void review(String userId, String assessmentId) {
        setLoading(true);
        // Work runs on the io scheduler and results arrive on the main thread, where
        // LiveData.setValue in the consumers must be called; the subscription is kept in
        // disposables.
        disposables.add(repository.getAssessmentQuestionAndAnswer(userId, assessmentId)
                .subscribeOn(schedulerProvider.ioThread())
                .observeOn(schedulerProvider.mainThread())
                .subscribe(new ProgressSuccessConsumer<>(this), new ProgressErrorConsumer<>(this)));
    }
}
