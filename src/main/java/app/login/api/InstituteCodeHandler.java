/*
 * Function reference bound to a LoginPresenter that handles an institute-code response. It hides
 * the loading indicator, then shows the response on the view if its status is "success" in any
 * letter case, and otherwise only logs the status and description.
 */
package app.login.api;

import timber.log.Timber;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InstituteCodeHandler extends FunctionReferenceImpl implements Function1 {
    public InstituteCodeHandler(LoginPresenter loginPresenter) {
        super(1, loginPresenter, LoginPresenter.class, "handleInstituteCode",
                "handleInstituteCode(Lcom/example/schoolapp/ui/login/InstituteCode;)V", 0);
    }

    @Override
    public Object invoke(Object value) {
        InstituteCodeResponse instituteCodeResponse = (InstituteCodeResponse) value;
        Intrinsics.checkNotNullParameter(instituteCodeResponse, "p1");
        LoginPresenter loginPresenter = (LoginPresenter) this.receiver;
        // Loading is cleared before the branch, so it stops on both outcomes.
        loginPresenter.getView().showLoading(false);
        // The third argument true makes the comparison ignore case, so "SUCCESS" also matches; a
        // null status is not equal and goes to the log branch.
        if (StringsKt.equals(instituteCodeResponse.attributes.status, "success", true)) {
            loginPresenter.getView().showInstituteCode(instituteCodeResponse);
        } else {
            Timber.d(instituteCodeResponse.attributes.status + "  " + instituteCodeResponse.attributes.description, new Object[0]);
        }
        return Unit.INSTANCE;
    }
}
