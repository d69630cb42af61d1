/*
 * Success handler for the registration call. It turns off loading, then checks the reply status
 * ignoring case. On success it sends parents to their home screen and everyone else to the OTP
 * step; any other status shows a failure message.
 */
package e.a.a.a.i.register;

import com.valnelor.nioseducation.R;

import app.login.api.Institute;
import app.registration.SignUpRequest;
import app.registration.SignUpResponse;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class UserCreatedConsumer<T> implements Consumer<SignUpResponse> {

    public final RegisterPresenterImpl presenter;
    public final SignUpRequest request;

    public UserCreatedConsumer(RegisterPresenterImpl presenter, SignUpRequest request) {

            this.presenter = presenter;
            this.request = request;
    }

    @Override
    public void accept(SignUpResponse it) {

            this.presenter.getView().showLoading(false);
            if (kotlin.text.StringsKt.equals(it.response.status, "success", true)) {
                // Parents skip the OTP step entirely and go straight to their home screen.
                if (Intrinsics.areEqual(this.request.user.institutionUserRole, Institute.InstituteRole.PARENT.getId())) {
                    presenter.getView().showMessage(R.string.msg_user_parent_created);
                    presenter.getView().showParentHome();
                } else {
                    this.presenter.getView().showMessage(R.string.msg_user_created);
                    // The id from the reply is what the view receives as the OTP value.
                    this.presenter.getView().showOtp(this.request.user, it.response.id);
                }
            } else {
                presenter.getView().showMessage(R.string.err_register_response_failed);
            }
    }
}
