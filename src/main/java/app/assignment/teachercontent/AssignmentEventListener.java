/*
 * Tags a view as an MVP view whose presenter is the base presenter type, with no members of its
 * own.
 */
package app.assignment.teachercontent;

import app.ui.mvp.BasePresenter;
import app.ui.mvp.MvpView;

public interface AssignmentEventListener extends MvpView<BasePresenter> {
}
