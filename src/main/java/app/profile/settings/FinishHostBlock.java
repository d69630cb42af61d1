/*
 * Restarts the app from a fragment by starting the intent from ViewUtils.newLaunchIntent and then
 * finishing the host activity and those below it that share its affinity.
 */
package app.profile.settings;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishHostBlock extends Lambda<Unit> implements Function1<Fragment, Unit> {
    public final Fragment task;

    @Override
    public Unit invoke(Fragment it) {
        Activity activity = task.getActivity();
        if (activity != null) {
            activity.startActivity(ViewUtils.newLaunchIntent(activity));
        }
        // Starting first leaves a screen to show once the stack is finished; each step is skipped
        // if the fragment is detached.
        Activity activity1 = task.getActivity();
        if (activity1 != null) {
            activity1.finishAffinity();
        }
        return Unit.INSTANCE;
    }

    public FinishHostBlock(Fragment task) {
        super(1);
        this.task = task;
    }
}
