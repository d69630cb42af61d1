/*
 * Restarts the app from the student profile screen by launching the intent from
 * ViewUtils.newLaunchIntent, then clearing the host activity and those below it with the same
 * affinity.
 */
package app.profile.settings;

import android.app.Activity;

import app.util.ViewUtils;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishParentActivityBlock extends Lambda<Unit> implements Function1<StudentProfileFragment, Unit> {
    public final StudentProfileFragment task;

    @Override
    public Unit invoke(StudentProfileFragment it) {
        FragmentActivity activity = task.getActivity();
        if (activity != null) {
            activity.startActivity(ViewUtils.newLaunchIntent(activity));
        }
        // The activity is fetched again and checked for null, so a detached fragment does nothing;
        // the launch comes before finishAffinity so a screen remains.
        Activity activity1 = task.getActivity();
        if (activity1 != null) {
            activity1.finishAffinity();
        }
        return Unit.INSTANCE;
    }

    public FinishParentActivityBlock(StudentProfileFragment task) {
        super(1);
        this.task = task;
    }
}
