package app.teacher.assignment;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;

import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sign-in callback. Failures are only checked for null; a result is wrapped in a SignInStateLogger
 * and run on the main thread.
 */
public final class SignInCallback implements Callback<SignInResult> {
    @Override
    public final void onError(Exception exception) {
        Intrinsics.checkNotNullParameter(exception, "e");
    }

    @Override
    public final void onResult(SignInResult signInResult) {
        Intrinsics.checkNotNullParameter(signInResult, "signInResult");
        ViewUtils.runOnUiThread(new SignInStateLogger(signInResult));
    }
}
