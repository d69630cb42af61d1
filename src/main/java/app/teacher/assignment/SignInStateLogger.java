/*
 * A Runnable that reads the sign-in state of a stored result on whichever thread runs it; a null
 * state is skipped, and nothing is stored or returned.
 */
package app.teacher.assignment;

import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;

public final class SignInStateLogger implements Runnable {
    public final SignInResult signInResult;

    public SignInStateLogger(SignInResult signInResult) {
        this.signInResult = signInResult;
    }

    @Override
    public final void run() {
        SignInState signInState = signInResult.getSignInState();
        if (signInState != null) {
            signInState.ordinal();
        }
    }
}
