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
            if (o.d0.e_2.a(it.getResponse().getStatus(), "success", true)) {
                if (Intrinsics.a(this.request.getUser().getInstitutionUserRole(), Institute.InstituteRole.PARENT.getId())) {
                    presenter.getView().showMessage(R.string.msg_user_parent_created);
                    presenter.getView().showParentHome();
                } else {
                    this.presenter.getView().showMessage(R.string.msg_user_created);
                    this.presenter.getView().showOtp(this.request.getUser(), it.getResponse().getAttributes());
                }
            } else {
                presenter.getView().showMessage(R.string.err_register_response_failed);
            }
    }
}
