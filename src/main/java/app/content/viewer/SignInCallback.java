package app.content.viewer;

import app.util.ViewUtils;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;

public final class SignInCallback implements Callback {
    @Override
    public void onResult(Object obj) {
        // A result of any other type throws ClassCastException here.
        SignInResult signInResult = (SignInResult) obj;
        // The follow-up work is handed to the UI thread.
        ViewUtils.runOnUiThread(new SignInResultRunnable(signInResult));
    }
    
    @Override
    public void onError(Exception e) {
        // Sign-in errors are ignored.
    }
}
