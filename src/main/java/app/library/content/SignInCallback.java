package app.library.content;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;

import j.a.a.b.g.i_2;
import o.x.c.j_2;

/**
 * {@link com.amazonaws.mobile.client.Callback} for getting a {@link SignInResult}.
 */
public final class SignInCallback implements Callback {
    @Override
    public void onResult(Object result) {
        SignInResult signInResult = (SignInResult) result;
        j_2.c(signInResult, "signInResult");
        i_2.a(new SignInStateRunnable(signInResult));
    }

    @Override
    public void onError(Exception e) {
        j_2.c(e, "e");
    }

}
