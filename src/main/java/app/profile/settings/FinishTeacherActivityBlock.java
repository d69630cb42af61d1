/*
 * Restarts the app from the teacher profile screen by launching the intent from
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

public final class FinishTeacherActivityBlock extends Lambda<Unit> implements Function1<TeacherProfileFragment, Unit> {
   public final TeacherProfileFragment holder;

   @Override
   public final Unit invoke(TeacherProfileFragment it) {
      FragmentActivity activity = this.holder.getActivity();
      if (activity != null) {
         activity.startActivity(ViewUtils.newLaunchIntent(activity));
      }

      // Launching before finishAffinity leaves a screen once the old ones close; a null activity
      // means the fragment is detached, and that step is skipped.
      Activity activity1 = this.holder.getActivity();
      if (activity1 != null) {
         activity1.finishAffinity();
      }

      return Unit.INSTANCE;
   }

   public FinishTeacherActivityBlock(TeacherProfileFragment holder) {
      super(1);
      this.holder = holder;
   }
}
