/*
 * Follows the state of one CreateContentWorker job for CreateContentFragment and turns each change
 * into the fragment's loading state, a toast, and on success a return from the screen.
 */
package app.library.content;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.valnelor.nioseducation.R;

import app.mylibrary.data.AssessmentType;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WorkStateObserver<T> implements Observer<WorkInfo> {
   public final Context context;
   public final CreateContentFragment fragment;

   @Override
   public void onChanged(WorkInfo it) {
      // RUNNING keeps the form locked, and only SUCCEEDED and FAILED end the wait.
      switch (it.getState()) {
      case RUNNING:
         this.fragment.setCreatingState(true);
         break;
      case SUCCEEDED:
         if (CreateContentFragment.access$getFeature$p(this.fragment) == AssessmentType.QUESTION) {
            ViewUtils.toast(this.fragment, "New assessment created");
         } else {
            ViewUtils.toast(this.fragment, "New content created");
            // Only features with these two exact titles also start a LiveClassEventTask on a new
            // thread.
            if (Intrinsics.areEqual(CreateContentFragment.access$getFeature$p(this.fragment).getTitle(), "Create Pre Content") || Intrinsics.areEqual(CreateContentFragment.access$getFeature$p(this.fragment).getTitle(), "Create Post Content")) {
               new Thread(new LiveClassEventTask(this)).start();
            }
         }

         // onBackPressed takes the user back from the form once the content exists.
         ComponentActivity activity = this.fragment.getActivity();
         if (activity != null) {
            activity.onBackPressed();
         }
         break;
      case FAILED:
         this.fragment.setCreatingState(false);
         // The worker's "message" output is shown if it has one; otherwise a generic error string
         // is shown.
         String message = it.getOutputData().getString("message");
         if (message == null) {
            message = this.context.getString(R.string.err_something_wrong);
         }

         ViewUtils.toast(this.fragment, message);
         break;
      default:
         // Other states are only logged, with the state name as the message.
         timber.log.Timber.d(it.getState().name(), new Object[0]);
      }
   }

   public WorkStateObserver(Context context, CreateContentFragment fragment, OneTimeWorkRequest creatingContentWorker) {
      this.context = context;
      this.fragment = fragment;
   }
}
