/*
 * Sends a Submission to the activity-update endpoint and reports progress on a loading subject
 * that view models turn into LiveData. getInstance builds one instance lazily and shares it with
 * every AssignmentViewModel, so its subjects are shared too. Clearing the static instance makes
 * the next call build a repository with fresh subjects. submitAssignment marks loading and
 * subscribes with the app scheduler provider, then pushes success or error into that same loading
 * subject; the caller's CompositeDisposable owns the subscription.
 */
package app.assignment;

import app.assignment2.Submission;
import app.resource.Resource;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.util.ViewUtils;

import java.io.IOException;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class AssignmentRepositoryImpl implements AssignmentRepository{
    /**
     * Initialised before the constructor body runs; submitAssignment sends its request through
     * this client.
     */
    public final AssignmentServicesApi service = AssignmentServicesApi.service.getService();
    public final SchedulerProvider schedulerProvider;
    /**
     * Carries the whole submit outcome: loading first, then success with true or failure with the
     * throwable.
     */
    public final PublishSubject<Resource<Boolean>> loadingSubject;
    public final PublishSubject<Resource<ResponseBody>> resultSubject;
    public final PublishSubject<Resource<ResponseBody>> errorSubject;

    public AssignmentRepositoryImpl(DefaultConstructorMarker marker) {
        AssignmentApi.service.getService();
        this.schedulerProvider = new AppSchedulerProvider();
        // subjects created but not kept
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "PublishSubject.create()");
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "PublishSubject.create()");
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "PublishSubject.create()");
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "PublishSubject.create()");
        PublishSubject<Resource<Boolean>> loadingSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(loadingSubject, "PublishSubject.create()");
        this.loadingSubject = loadingSubject;
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "PublishSubject.create()");
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "PublishSubject.create()");
        PublishSubject<Resource<ResponseBody>> resultSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(resultSubject, "PublishSubject.create()");
        this.resultSubject = resultSubject;
        PublishSubject<Resource<ResponseBody>> errorSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(errorSubject, "PublishSubject.create()");
        this.errorSubject = errorSubject;
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "PublishSubject.create()");
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "PublishSubject.create()");
        Intrinsics.checkNotNullExpressionValue(PublishSubject.create(), "PublishSubject.create()");
    }

    public static AssignmentRepository instance;

    /**
     * Double-checked creation. The unlocked read skips the lock once an instance exists. The
     * second read inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static final AssignmentRepository getInstance() {
        AssignmentRepository repository = AssignmentRepositoryImpl.instance;
        if (repository == null) {
            synchronized (AssignmentRepository.class) {
                repository = AssignmentRepositoryImpl.instance;
                if (repository == null) {
                    // The constructor does not read its marker argument, so null is passed.
                    repository = new AssignmentRepositoryImpl(null);
                    AssignmentRepositoryImpl.instance = repository;
                }
            }
        }
        return repository;
    }

    /**
     * Both arguments must be non-null, or the Intrinsics checks throw before any request starts.
     * Loading is set to true first so observers can show progress while the call runs.
     */
    @Override
    public void submitAssignment(Submission assignment, CompositeDisposable compositeDisposable) {
        Intrinsics.checkNotNullParameter(assignment, "assignment");
        Intrinsics.checkNotNullParameter(compositeDisposable, "disposable");
        ViewUtils.setLoading(this.loadingSubject, true);
        Disposable updateActivity = ViewUtils.applySchedulers(this.service.updateActivity(assignment), schedulerProvider).subscribe(
                new Consumer<okhttp3.ResponseBody>() {
                    @Override
                    public void accept(okhttp3.ResponseBody responseBody) throws IOException {
                        // string() reads the whole body, which OkHttp allows only once; here the
                        // result feeds only the debug log.
                        Timber.d(responseBody.string(), new Object[0]);
                        ViewUtils.setSuccess(AssignmentRepositoryImpl.this.loadingSubject, Boolean.valueOf(true));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Timber.e(throwable);
                        PublishSubject<Resource<Boolean>> publishSubject = AssignmentRepositoryImpl.this.loadingSubject;
                        Intrinsics.checkNotNullExpressionValue(throwable, "it");
                        // Failures go to the loading subject as well, so observers of submit
                        // progress see both outcomes in one stream.
                        ViewUtils.setFailed(publishSubject, throwable);
                    }
                });
        Intrinsics.checkNotNullExpressionValue(updateActivity, "assignmentService.submit\u2026failed(it)\n            })");
        // Adding the subscription to the caller's CompositeDisposable ties the request to that
        // owner, so disposing the owner stops delivery of the result.
        ViewUtils.addTo(updateActivity, compositeDisposable);
    }

    @Override
    public PublishSubject<Resource<ResponseBody>> getResultSubject() {
        return this.resultSubject;
    }

    @Override
    public PublishSubject<Resource<ResponseBody>> getErrorSubject() {
        return this.errorSubject;
    }

    @Override
    public PublishSubject<Resource<Boolean>> getLoadingSubject() {
        return this.loadingSubject;
    }
}
