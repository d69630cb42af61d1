/*
 * Watches the WorkInfo of the upload request that CreateLibraryContentFragment.submitContent
 * enqueues, and turns each state change into UI on that fragment. It shows a loading state while
 * the work is queued and shows a toast and navigates back on success. On failure it re-enables the
 * fields and shows an error toast. The fragment's view lifecycle owns the observation, so updates
 * stop once that view is destroyed.
 */
package app.library.content;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Observer;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;

import com.valnelor.nioseducation.R;

import kotlin.jvm.internal.Intrinsics;

public final class CreateContentWorkObserver<T> implements Observer {
    public final Context context;
    public final CreateLibraryContentFragment fragment;

    public CreateContentWorkObserver(Context context, CreateLibraryContentFragment createLibraryContentFragment, OneTimeWorkRequest oneTimeWorkRequest) {
        this.context = context;
        this.fragment = createLibraryContentFragment;
    }

    @Override
    public void onChanged(Object obj) {
        WorkInfo workInfo = (WorkInfo) obj;
        Intrinsics.checkNotNullExpressionValue(workInfo, "it");
        switch (workInfo.getState()) {
            case ENQUEUED:
                CreateLibraryContentFragment.setLoading(this.fragment, true);
                return;
            // Loading is not switched off here, because the screen is left through onBackPressed
            // when an activity is attached.
            case SUCCEEDED:
                app.util.ViewUtils.toast(this.fragment, "New content created");
                ComponentActivity activity = this.fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                return;
            case FAILED:
                CreateLibraryContentFragment.setLoading(this.fragment, false);
                // The worker may report its own text under "message"; when that key is absent, the
                // generic err_something_wrong string is shown instead.
                String string = workInfo.getOutputData().getString("message");
                CreateLibraryContentFragment createLibraryContentFragment = this.fragment;
                if (string == null) {
                    string = this.context.getString(R.string.err_something_wrong);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.err_something_wrong)");
                }
                app.util.ViewUtils.toast(createLibraryContentFragment, string);
                return;
            // Other states, such as RUNNING, only log the state's name.
            default:
                Object[] objArr = new Object[0];
                timber.log.Timber.d(workInfo.getState().name(), objArr);
                return;
        }
    }
}
