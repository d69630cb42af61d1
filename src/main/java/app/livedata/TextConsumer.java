/*
 * Rx consumer that converts each emitted CharSequence to a String and passes it to the callback.
 */
package app.livedata;

import kotlin.jvm.functions.Function1;

public final class TextConsumer<T> implements io.reactivex.functions.Consumer {
    public final Function1 callback;

    @Override
    public void accept(Object value) {
        // A value that is not a CharSequence throws ClassCastException here, and a null value
        // throws on toString.
        CharSequence text = (CharSequence) value;
        callback.invoke(text.toString());
    }

    public TextConsumer(Function1 callback) {
        this.callback = callback;
    }
}
