package app.ui.base3;

import android.os.Bundle;
import android.view.View;

import app.ui.mvp.BasePresenter;

/**
 * Fragment that attaches its [BasePresenter] when the view is created and detaches it when the view is destroyed
 */
public abstract class PresenterFragment extends BaseFragment {

    private BasePresenter presenter;

    @Override
    public void onViewCleared() {
    }

    /** Builds this screen's presenter; called once, on first use. */
    public abstract BasePresenter createPresenter();

    public BasePresenter getPresenter() {
        if (presenter == null) {
            presenter = createPresenter();
        }
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getPresenter().detach();
        onViewCleared();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        getPresenter().attach();
    }
}
