package app.livedata;

import o.x.b.l_2;

public final class TextConsumer<T> implements m.a.x.b {
    public final l_2 callback;

    @Override
    public void accept(Object value) {
        CharSequence text = (CharSequence) value;
        callback.invoke(text.toString());
    }

    public TextConsumer(l_2 callback) {
        this.callback = callback;
    }
}
