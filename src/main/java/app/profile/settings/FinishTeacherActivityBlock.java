package app.profile.settings;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FinishTeacherActivityBlock extends Lambda implements Function1<TeacherProfileFragment, Unit> {
   public final TeacherProfileSaveTask holder;

   @Override
   public final Unit invoke(TeacherProfileFragment it) {
      FragmentActivity activity = this.holder.this$0.getActivity();
      if (activity != null) {
         e.m.a.d.e.s.f.b(activity);
      }

      Activity activity1 = this.holder.this$0.getActivity();
      if (activity1 != null) {
         activity1.finishAffinity();
      }

      return Unit.INSTANCE;
   }

   public FinishTeacherActivityBlock(TeacherProfileSaveTask holder) {
      super(1);
      this.holder = holder;
   }
}
