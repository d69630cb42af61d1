/*
 * Opens the teacher education listing screen for a single background entry on click, sending the
 * entry under "Response" and its title under "layout".
 */
package app.profile.settings;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valnelor.nioseducation.ui.profile.ui.teacherprofile.TeacherEducationProfileListingActivity;
import app.profile.model.TeacherBackground;
import kotlin.Pair;

public final class TeacherProfileClickListener implements View.OnClickListener {
   public final TeacherProfileFragment fragment;
   public final TeacherBackground response;

   @Override
   public final void onClick(View it) {
      // Without an activity the fragment is detached, and the click is ignored.
      FragmentActivity activity = this.fragment.getActivity();
      if (activity != null) {
         Pair[] extras = new Pair[2];
         TeacherBackground current = this.response;
         extras[0] = new Pair<>("Response", current);
         TeacherBackground background = this.response;
         // The title is null when the entry is null, and the screen still starts.
         String layout = background != null ? background.title : null;
         Class<TeacherEducationProfileListingActivity> target = TeacherEducationProfileListingActivity.class;
         extras[1] = new Pair<>("layout", layout);
         // Builds an Intent for the target class from the pairs as extras and starts it from the
         // activity.
         org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(activity, target, extras);
      }
   }

   public TeacherProfileClickListener(TeacherProfileFragment fragment, View view, TeacherBackground response) {
      this.fragment = fragment;
      this.response = response;
   }
}
