/*
 * Carries one sign-in result onto the UI thread and, when run, reads its sign-in state, skipping
 * the read when that state is null.
 */
package app.assignment.teachercontent;

import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;

public final class SignInResultRunnable implements Runnable {
    public final SignInResult $signInResult;

    public SignInResultRunnable(SignInResult signInResult) {
        this.$signInResult = signInResult;
    }

    @Override
    public final void run() {
        SignInState signInState = this.$signInResult.getSignInState();
        if (signInState != null) {
            signInState.ordinal();
        }
    }
}
