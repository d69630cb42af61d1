/*
 * Receives the outcome of an AWS Mobile Client sign-in: a result is passed to the UI thread inside
 * a SignInResultRunnable, while an error, once null-checked, leads to no further action.
 */
package app.assignment.teachercontent;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;

import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SignInCallback implements Callback<SignInResult> {
    @Override
    public void onError(Exception e2) {
        Intrinsics.checkNotNullParameter(e2, "e");
    }

    @Override
    public void onResult(SignInResult signInResult) {
        Intrinsics.checkNotNullParameter(signInResult, "signInResult");
        ViewUtils.runOnUiThread(new SignInResultRunnable(signInResult));
    }
}
