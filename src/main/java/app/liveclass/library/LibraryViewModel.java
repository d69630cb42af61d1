package app.liveclass.library;

import androidx.lifecycle.MutableLiveData;

import app.mylibrary.data.LibraryContent;

import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;

import app.startup.model.ProgressViewModel;

import j.a.a.b.g.i_2;

import m.a.k_2;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

/**
 * Loads library content for one user and reports the outcome through LiveData. Null in
 * contentLiveData or mapResult means the request failed.
 */
public final class LibraryViewModel extends ProgressViewModel {
    public final SchedulerProvider api = new AppSchedulerProvider();
    public final LibraryContentApi contentApi = LibraryContentApi.instance.getService();
    public final MutableLiveData<LibraryContent.ContentListResponse> contentLiveData = new MutableLiveData<>();
    public final MutableLiveData<ResponseBody> mapResult = new MutableLiveData<>();

    public static final void setLoadingState(LibraryViewModel viewModel, boolean loading) {
        viewModel.isLoading.setValue(loading);
    }

    public final void loadContent(String userType, String userId) {
        Intrinsics.c(userType, "userType");
        Intrinsics.c(userId, "userId");
        setLoading(true);
        k_2 observable;
        Consumer onSuccess;
        Consumer onError;
        // Only "s" selects the student endpoint. Any other type, including an unknown one, falls
        // through to the teacher endpoint.
        if (Intrinsics.a((Object) userType, (Object) "s")) {
            observable = i_2.a(contentApi.getStudentContent(userId), api);
            onSuccess = response -> {
                LibraryContent.ContentListResponse contentList = (LibraryContent.ContentListResponse) response;
                // Loading is cleared before the value is set, so observers see loading off when
                // the content arrives. setValue requires the main thread.
                LibraryViewModel.setLoadingState(this, false);
                this.contentLiveData.setValue(contentList);
            };
            onError = throwable -> {
                Throwable error = (Throwable) throwable;
                LibraryViewModel.setLoadingState(this, false);
                v.a.a.d.a(error);
                this.contentLiveData.setValue(null);
            };
        } else {
            observable = i_2.a(contentApi.getTeacherContent(userId), api);
            onSuccess = response -> {
                LibraryContent.ContentListResponse contentList = (LibraryContent.ContentListResponse) response;
                LibraryViewModel.setLoadingState(this, false);
                this.contentLiveData.setValue(contentList);
            };
            onError = throwable -> {
                Throwable error = (Throwable) throwable;
                LibraryViewModel.setLoadingState(this, false);
                v.a.a.d.a(error);
                this.contentLiveData.setValue(null);
            };
        }
        Disposable disposable = observable.a(onSuccess, onError);
        Intrinsics.b(disposable, "libraryMappingAPI.getCon\u2026= null\n                })");
        // The subscription is tied to this view model's disposables, so it is dropped along with
        // them.
        i_2.a(disposable, this.disposables);
    }
}
