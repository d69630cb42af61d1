/*
 * Marker presenter contract for the fee screen; it adds nothing to BasePresenter.
 */
package app.fees.presenter;

import app.ui.mvp.BasePresenter;

public interface FeesContract extends BasePresenter {
}
