package app.assessment.chart;

import android.view.View;

import app.curriculum.repository.ActivityProgress;

public final class ActivityClickListener implements View.OnClickListener {
    public final ActivityProgressAdapter.BaseViewHolder.ActivityViewHolder action;
    public final ActivityProgress item;

    public ActivityClickListener(ActivityProgressAdapter.BaseViewHolder.ActivityViewHolder viewHolder, ActivityProgress activityProgress) {
        this.action = viewHolder;
        this.item = activityProgress;
    }

    @Override
    public final void onClick(View view) {
        // This passes the item captured when the listener was built, not whatever the holder shows
        // at click time.
        this.action.onItemClick.invoke(this.item);
    }
}
