/*
 * Presenter contract for the content screen; it adds nothing to BasePresenter.
 */
package app.assignment.brasaren.presenter;

import app.ui.mvp.BasePresenter;

public interface ContentPresenter extends BasePresenter {
}
