package app.assignment.teachercontent;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;

import j.a.a.b.g.i_2;
import kotlin.jvm.internal.Intrinsics;

public final class SignInCallback implements Callback<SignInResult> {
    @Override
    public void onError(Exception e2) {
        Intrinsics.c(e2, "e");
    }

    @Override
    public void onResult(SignInResult signInResult) {
        Intrinsics.c(signInResult, "signInResult");
        i_2.a(new SignInResultRunnable(signInResult));
    }
}
