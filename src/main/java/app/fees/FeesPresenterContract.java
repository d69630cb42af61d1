/*
 * A marker contract for the fees presenter; it adds no members to BasePresenter.
 */
package app.fees;

import app.ui.mvp.BasePresenter;

public interface FeesPresenterContract extends BasePresenter {}
