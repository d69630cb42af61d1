/*
 * Base ViewModel that exposes a loading flag and a status code to the UI as LiveData. It also
 * holds a CompositeDisposable whose subscriptions are disposed when the ViewModel is cleared.
 */
package app.startup.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.reactivex.disposables.CompositeDisposable;

public class ProgressViewModel extends ViewModel {
    public final CompositeDisposable disposables = new CompositeDisposable();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusCode = new MutableLiveData<>();

    public final void setLoading(boolean loading) {
        // Uses setValue, so callers must be on the main thread.
        isLoading.setValue(loading);
    }

    @Override
    public void onCleared() {
        // clear disposes every subscription that was added, and the container stays usable
        // afterwards.
        disposables.clear();
        super.onCleared();
    }
}
