/*
 * Marker interface for the schedule presenter that adds nothing to BasePresenter.
 */
package app.schedule.meeting;

import app.ui.mvp.BasePresenter;

public interface SchedulePresenter extends BasePresenter {
}
