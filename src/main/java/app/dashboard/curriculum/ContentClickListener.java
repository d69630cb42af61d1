/*
 * The activity and content are fixed when the listener is made. The handler is fetched from the
 * ChildViewHolder only when a click happens, and the clicked view itself is not used.
 */
package app.dashboard.curriculum;

import android.view.View;

import app.curriculum.repository.Activity2;
import app.curriculum.repository.Activity2.ActivityContentApi;

/**
 * Click listener that hands the activity and its content to the callback's click handler.
 */
public final class ContentClickListener implements View.OnClickListener {

    public final CurriculumActivitiesFragment.ChildViewHolder callback;
    public final Activity2 activity;
    public final ActivityContentApi content;

    public ContentClickListener(CurriculumActivitiesFragment.ChildViewHolder callback, Activity2 activity, ActivityContentApi content) {
        this.callback = callback;
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onClick(View view) {
        // getItemClick() is called on each click, so whichever handler the holder returns at that
        // moment receives the pair.
        callback.getItemClick().invoke(activity, content);
    }
}
