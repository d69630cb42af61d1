package app.teacher.assignment;

import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.results.SignInResult;

import j.a.a.b.g.i_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sign-in callback. Failures are only checked for null; a result is wrapped in a SignInStateLogger
 * and given to i_2.a.
 */
public final class SignInCallback implements Callback {
    @Override
    public final void a(Exception exception) {
        Intrinsics.c(exception, "e");
    }

    @Override
    public final void a(Object obj) {
        SignInResult signInResult = (SignInResult) obj;
        Intrinsics.c(signInResult, "signInResult");
        i_2.a(new SignInStateLogger(signInResult));
    }
}
