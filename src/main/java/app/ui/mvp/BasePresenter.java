package app.ui.mvp;

import m.a.v.b;

public interface BasePresenter {
    void attach();

    b getDisposables();

    void detach();
}
