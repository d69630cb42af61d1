package app.ui.mvp;

import androidx.annotation.StringRes;

/**
 * View side of the MVP contract, driven by a [BasePresenter]
 */
public interface MvpView<P extends BasePresenter> {
    void showLoading(boolean loading);

    void showMessage(@StringRes int message);
}
