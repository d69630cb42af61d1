/*
 * Passes the ActivityProgress it was built with to the item-click callback of a progress view
 * holder, so each row's click reports its own item.
 */
package app.assessment.chart;

import android.view.View;

import app.curriculum.repository.Activity2.ActivityProgress;

public final class ActivityClickListener implements View.OnClickListener {
    public final CurriculumProgressFragment.ProgressAdapter.ProgressViewHolder action;
    public final ActivityProgress item;

    public ActivityClickListener(CurriculumProgressFragment.ProgressAdapter.ProgressViewHolder viewHolder, ActivityProgress activityProgress) {
        this.action = viewHolder;
        this.item = activityProgress;
    }

    @Override
    public final void onClick(View view) {
        this.action.itemClick.invoke(this.item);
    }
}
