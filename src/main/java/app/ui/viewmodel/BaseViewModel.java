/*
 * AndroidViewModel base holding a CompositeDisposable for RxJava subscriptions and two LiveData
 * channels, a loading flag and an integer message, which ViewModelFragment observes. onCleared
 * releases the subscriptions when the view model is cleared.
 */
package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;

public class BaseViewModel extends AndroidViewModel {

    public final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> messageLiveData = new MutableLiveData<>();

    @Override
    public void onCleared() {
        // clear and dispose the pending subscriptions unless already disposed
        if (!this.disposables.isDisposed()) {
            this.disposables.clear();
            // After dispose, any disposable added later is disposed at once instead of kept.
            this.disposables.dispose();
        }
        super.onCleared();
    }

    public BaseViewModel(Application context) {
        super(context);
    }
}
