/*
 * Ties a presenter to the screen: attach runs inside setContentView, before initScreen, so
 * getPresenter must already work there; detach runs on destroy.
 */
package app.ui.base2;

import app.ui.mvp.BasePresenter;

public abstract class PresenterActivity<P extends BasePresenter> extends BaseActivity {


    public abstract P getPresenter();

    @Override
    public void onDestroy() {
        super.onDestroy();
        getPresenter().detach();
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        getPresenter().attach();
    }
}
