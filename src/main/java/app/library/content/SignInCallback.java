/*
 * Receives a sign-in result through the mobile client's Callback interface, null-checks it and
 * posts a SignInStateRunnable carrying it to the UI thread, so the result is handled on the main
 * thread. onError only null-checks the exception.
 */
package app.library.content;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link com.amazonaws.mobile.client.Callback} for getting a {@link SignInResult}.
 */
public final class SignInCallback implements Callback {
    @Override
    public void onResult(Object result) {
        SignInResult signInResult = (SignInResult) result;
        Intrinsics.checkNotNullParameter(signInResult, "signInResult");
        ViewUtils.runOnUiThread(new SignInStateRunnable(signInResult));
    }

    @Override
    public void onError(Exception e) {
        Intrinsics.checkNotNullParameter(e, "e");
    }

}
