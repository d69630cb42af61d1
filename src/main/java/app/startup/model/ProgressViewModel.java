package app.startup.model;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import m.a.v.b;

public class ProgressViewModel extends ViewModel {
    public final b disposables = new b();
    public final MutableLiveData<Boolean> isLoading = new MutableLiveData<>();
    public final MutableLiveData<Integer> statusCode = new MutableLiveData<>();

    public final void setLoading(boolean loading) {
        isLoading.setValue(loading);
    }

    @Override
    public void onCleared() {
        disposables.a();
        super.onCleared();
    }
}
