/*
 * Presenter lifecycle: attach and detach around a view, with its RxJava subscriptions.
 */
package app.ui.mvp;

import io.reactivex.disposables.CompositeDisposable;

public interface BasePresenter {
    void attach();

    CompositeDisposable getDisposables();

    void detach();
}
