package app.content.viewer;

import com.amazonaws.mobile.client.results.SignInResult;
import com.amazonaws.mobile.client.results.SignInState;

/**
 * Runs on the UI thread after SignInCallback posts it.
 */
public final class SignInResultRunnable implements Runnable {
    public final void run() {
        // The sign-in state is read but no state is acted on.
        SignInState signInState = result.getSignInState();
        // A null state is skipped. Otherwise its ordinal is read and then discarded.
        if (signInState != null) {
            signInState.ordinal();
        }
    }
    
   
    public final SignInResult result;
    
    public SignInResultRunnable(SignInResult paramSignInResult) {
      result = paramSignInResult;
    }
}
