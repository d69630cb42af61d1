/*
 * Function reference bound to a LoginPresenter that handles a login response. It stops the loading
 * indicator, then navigates home with the student details when the status equals "success" in any
 * letter case, and otherwise shows err_wrong_password.
 */
package app.login.api;

import com.valnelor.nioseducation.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LoginResponseHandler extends FunctionReferenceImpl implements Function1 {
    public LoginResponseHandler(LoginPresenter loginPresenter) {
        super(1, loginPresenter, LoginPresenter.class, "handleLoginResponse",
                "handleLoginResponse(Lcom/example/schoolapp/ui/login/Login$Response;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        LoginResponse loginResponse = (LoginResponse) value;
        Intrinsics.checkNotNullParameter(loginResponse, "p1");
        LoginPresenter loginPresenter = (LoginPresenter) this.receiver;
        loginPresenter.getView().showLoading(false);
        // Any other status, including null, leads to the wrong-password message; a null attributes
        // object throws here instead.
        boolean success = StringsKt.equals(loginResponse.attributes.status, "success", true);
        LoginView view = loginPresenter.getView();
        if (success) {
            view.navigateToHome(loginResponse.attributes.studentDetails);
        } else {
            view.showMessage(R.string.err_wrong_password);

        }
        return Unit.INSTANCE;
    }
}
