/*
 * Zero-argument Kotlin function whose invoke wraps the captured view in a new WeakReference;
 * WeakViewHolder passes it to lazy, so the reference is built on first access.
 */
package app.ui.mvp;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Creates the weak reference held by [WeakViewHolder]
 */
public final class WeakViewRefFactory extends Lambda implements Function0 {

    public final MvpView view;

    @Override
    public Object invoke() {
        return new WeakReference<>(view);
    }

    public WeakViewRefFactory(MvpView view) {
        super(0);
        this.view = view;
    }
}
