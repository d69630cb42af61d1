package app.ui.mvp;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * base view wrapper for [MvpView], holding the view through a weak reference
 */
public class WeakViewHolder<V extends MvpView<?>> {

    public final Lazy viewRef;

    public final V getView() {
        Object view = ((WeakReference) viewRef.getValue()).get();
        return (V) view;
    }

    public WeakViewHolder(V view) {
        viewRef = LazyKt.lazy(new WeakViewRefFactory(view));
    }
}
