/*
 * Marker contract for the login presenter that adds nothing to BasePresenter.
 */
package app.login.api;

import app.ui.mvp.BasePresenter;

public interface LoginContract extends BasePresenter {
}
