/*
 * Rx consumer that pushes each emitted value into the wrapped MutableLiveData.
 */
package app.livedata;

import androidx.lifecycle.MutableLiveData;

public final class LiveDataConsumer<T> implements io.reactivex.functions.Consumer<T> {
    public final MutableLiveData liveData;

    public LiveDataConsumer(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(T value) {
        // setValue must run on the main thread, so the stream must be observed there before it
        // reaches this consumer.
        liveData.setValue(value);
    }
}
