/*
 * Runs when fetching a String token finishes during registration: a usable token is handed to
 * background work, then the user is routed by the selected role. Navigation happens whether or not
 * a token was obtained, and the task is closed afterwards.
 */
package app.registration;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.login.api.Institute;
import app.util.ViewUtils;
import com.valnelor.nioseducation.firebase.TokenWorkManager;
import com.valnelor.nioseducation.ui.register.RegisterActivity;
import com.valnelor.nioseducation.ui.register.board.NewBoardActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.internals.AnkoInternals;

public final class TokenCompleteListener<TResult> implements OnCompleteListener<String> {
    public final RegisterActivity $activity;
    public final UserProfile $userProfile;

    public TokenCompleteListener(RegisterActivity registerActivity, UserProfile userProfile) {
        this.$activity = registerActivity;
        this.$userProfile = userProfile;
    }

    @Override
    public final void onComplete(Task<String> task) {
        Intrinsics.checkNotNullParameter(task, "result");
        // getResult is read only on success, since on a failed task it throws; a failed task is
        // treated like an empty token.
        String token = task.isSuccessful() ? task.getResult() : null;
        boolean hasToken = false;
        if (token != null && (token.length() > 0)) {
            hasToken = true;
        }
        if (hasToken) {
            // The token rides in a one-time WorkManager request, so the work can run after this
            // activity finishes.
            OneTimeWorkRequest createWorkRequest = TokenWorkManager.createWorkRequest(token);
            WorkManager workManager = ViewUtils.getWorkManager(this.$activity);
            workManager.enqueue(createWorkRequest);
        }
        RegisterActivity registerActivity = this.$activity;
        Institute.InstituteRole instituteRole = registerActivity.selectedRole;
        // These four roles go to the dashboard; any other role, including an unset null one, opens
        // NewBoardActivity with flag=register.
        if (instituteRole == Institute.InstituteRole.OTHERS || instituteRole == Institute.InstituteRole.TEACHER
                || instituteRole == Institute.InstituteRole.PARENT || instituteRole == Institute.InstituteRole.ADMIN) {
            registerActivity.openDashboard();
        } else {
            AnkoInternals.internalStartActivity(registerActivity, NewBoardActivity.class, new Pair[]{new Pair<>("flag", "register")});
        }
        // finishAffinity closes this activity and those below it with the same affinity, so Back
        // cannot return to registration.
        this.$activity.finishAffinity();
    }
}
