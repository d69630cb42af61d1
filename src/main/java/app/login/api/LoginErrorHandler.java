/*
 * Function reference bound to a LoginPresenter; invoking it with a Throwable passes it to
 * LoginPresenter.showError and returns Unit.
 */
package app.login.api;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class LoginErrorHandler extends FunctionReferenceImpl implements Function1 {
    public LoginErrorHandler(LoginPresenter loginPresenter) {
        super(1, loginPresenter, LoginPresenter.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        Throwable error = (Throwable) value;
        // A null argument throws here, before showError is reached.
        Intrinsics.checkNotNullParameter(error, "p1");
        LoginPresenter.showError((LoginPresenter) this.receiver, error);
        return Unit.INSTANCE;
    }
}
