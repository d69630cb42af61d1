package app.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import m.a.v.b;

public class BaseViewModel extends AndroidViewModel {

    public final b disposables = new b();

    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> messageLiveData = new MutableLiveData<>();

    @Override
    public void onCleared() {
        // clear and dispose the pending subscriptions unless already disposed
        if (!this.disposables.p) {
            this.disposables.a();
            this.disposables.dispose();
        }
        super.onCleared();
    }

    public BaseViewModel(Application context) {
        super(context);
    }
}
