/*
 * Receives a sign-in result from the AWS mobile client and passes it to SignInResultRunnable
 * through ViewUtils.runOnUiThread.
 */
package app.content.viewer;

import app.util.ViewUtils;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;

public final class SignInCallback implements Callback<SignInResult> {
    @Override
    public void onResult(SignInResult signInResult) {
        ViewUtils.runOnUiThread(new SignInResultRunnable(signInResult));
    }
    
    @Override
    public void onError(Exception e) {
        // Sign-in errors are ignored.
    }
}
