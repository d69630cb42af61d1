package app.library.content;

import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;

public final class SignInStateRunnable implements Runnable {
    public final SignInResult result;

    public SignInStateRunnable(SignInResult result) {
        this.result = result;
    }

    @Override
    public final void run() {
        SignInState state = this.result.getSignInState();
        if (state != null) {
            // the state is looked at, but no state leads to any action
            state.ordinal();
        }
    }
}
