package app.livedata;

import androidx.lifecycle.MutableLiveData;

public final class LiveDataConsumer<T> implements m.a.x.b<T> {
    public final MutableLiveData liveData;

    public LiveDataConsumer(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(T value) {
        liveData.setValue(value);
    }
}
