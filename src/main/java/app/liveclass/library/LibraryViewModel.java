/*
 * Holds the state for the library content screen. loadContent fetches a student or teacher library
 * through LibraryContentApi and posts the reply, or null on error, to contentLiveData, while
 * mapResult receives the reply of a content-to-live-class mapping that the fragment starts. Each
 * request raises the loading flag first and clears it in both callbacks, and its subscription is
 * kept in the inherited disposables.
 */
package app.liveclass.library;

import androidx.lifecycle.MutableLiveData;

import app.mylibrary.data.LibraryContent;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;

import app.startup.model.ProgressViewModel;

import app.util.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

public final class LibraryViewModel extends ProgressViewModel {
    /**
     * Supplies the schedulers that applySchedulers puts the requests on.
     */
    public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
    /**
     * Built from the shared provider when the view model is created.
     */
    public final LibraryContentApi contentApi = LibraryContentApi.instance.getService();
    public final MutableLiveData<LibraryContent.ContentListResponse> contentLiveData = new MutableLiveData<>();
    /**
     * Written by the fragment's save action; null means the mapping call failed.
     */
    public final MutableLiveData<ResponseBody> mapResult = new MutableLiveData<>();

    /**
     * Static helper so callbacks can clear the flag; it writes isLoading directly.
     */
    public static final void setLoadingState(LibraryViewModel viewModel, boolean loading) {
        viewModel.isLoading.setValue(loading);
    }

    /**
     * userType "s" selects the student endpoint and any other value selects the teacher one;
     * userId is passed through unchanged.
     */
    public final void loadContent(String userType, String userId) {
        Intrinsics.checkNotNullParameter(userType, "userType");
        Intrinsics.checkNotNullParameter(userId, "userId");
        setLoading(true);
        Observable observable;
        Consumer onSuccess;
        Consumer onError;
        if (Intrinsics.areEqual((Object) userType, (Object) "s")) {
            observable = ViewUtils.applySchedulers(contentApi.getStudentContent(userId), schedulerProvider);
            onSuccess = response -> {
                LibraryContent.ContentListResponse contentList = (LibraryContent.ContentListResponse) response;
                LibraryViewModel.setLoadingState(this, false);
                this.contentLiveData.setValue(contentList);
            };
            onError = throwable -> {
                Throwable error = (Throwable) throwable;
                LibraryViewModel.setLoadingState(this, false);
                timber.log.Timber.d(error);
                // Posting null lets observers tell a failure apart from a reply.
                this.contentLiveData.setValue(null);
            };
        } else {
            observable = ViewUtils.applySchedulers(contentApi.getTeacherContent(userId), schedulerProvider);
            onSuccess = response -> {
                LibraryContent.ContentListResponse contentList = (LibraryContent.ContentListResponse) response;
                LibraryViewModel.setLoadingState(this, false);
                this.contentLiveData.setValue(contentList);
            };
            onError = throwable -> {
                Throwable error = (Throwable) throwable;
                LibraryViewModel.setLoadingState(this, false);
                timber.log.Timber.d(error);
                this.contentLiveData.setValue(null);
            };
        }
        Disposable disposable = observable.subscribe(onSuccess, onError);
        Intrinsics.checkNotNullExpressionValue(disposable, "libraryMappingAPI.getCon\u2026= null\n                })");
        // Keeps the subscription in the shared disposables so it can be disposed along with the
        // others.
        ViewUtils.addTo(disposable, this.disposables);
    }
}
