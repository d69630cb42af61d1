package e.a.a.a.i.register;


import com.valnelor.nioseducation.R;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Random;
import java.util.concurrent.TimeoutException;

import app.login.api.AttributesResponse;
import app.login.api.InstitutionUser;
import app.login.api.LoginRequest;
import app.login.api.UserValidationResponse;
import app.registration.SignUpApi;
import app.registration.SignUpRequest;
import app.scheduler.AppSchedulerProvider;
import app.ui.mvp.WeakViewHolder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterPresenterImpl extends WeakViewHolder<RegisterView> implements RegisterPresenter, r.a.a.c {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final AppSchedulerProvider schedulers = new AppSchedulerProvider() ;
    public final SignUpApi registerService = SignUpApi.Companion.getInstance();

    public final app.login.api.LoginApi loginService =  app.login.api.LoginApi.Companion.getInstance();

    public final Random random = new Random();
    public final DecimalFormat decimalFormat = new DecimalFormat("00");

    public RegisterPresenterImpl(RegisterView view) {
            super(view);
    }

    @Override
    public CompositeDisposable getDisposables() {
            return this.compositeDisposable;
    }

    @Override
    public void attach() {

    }


    @Override
    public void detach() {

            e.m.a.d.e.s.f.a(this);
    }

    @Override
    public void verifyUserAndSendOtp(SignUpRequest request, String username) {

        Intrinsics.c(request, "request");
        Intrinsics.c(username, "username");
        getView().showLoading(true);
        String password = request.getUser().getInstitutionUserPassword();


        LoginRequest userRequest = new LoginRequest(     new InstitutionUser("",username), password);


        m.a.v.Disposable disposable = j.a.a.b.g.i_2.a(loginService.isValidUser(userRequest), schedulers).a(new Consumer<UserValidationResponse>() {
            @Override
            public void accept(UserValidationResponse userResponse) {

                Intrinsics.b(userResponse, "response");

                if (!o.d0.e_2.a(userResponse.getAttributes().getStatus(), "success", true)) {

                    m.a.v.Disposable disposable = j.a.a.b.g.i_2.a(registerService.newUser(	 request), schedulers).a(new UserCreatedConsumer(RegisterPresenterImpl.this , request),
                            new ErrorConsumer(RegisterPresenterImpl.this));
                    Intrinsics.b(disposable, "registerService.newUser(\u2026Message())\n            })");
                    j.a.a.b.g.i_2.a(disposable, compositeDisposable);
                } else {
                    // The user name is already taken: append a random two-digit suffix and check again.
                    int otpNumber = random.nextInt(100);
                    String str = username + decimalFormat.format(Integer.valueOf(otpNumber));
                    request.getUser().setInstitutionUserName(str);
                    verifyUserAndSendOtp(request, request.getUser().getInstitutionUserName());
                }
            }
        },new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                it.printStackTrace();
                getView().showLoading(false);
                RegisterView mView = getView();
                Intrinsics.b(it, "it");

                int msgId = R.string.err_empty_data;
                if (   it instanceof ConnectException
                        || it instanceof SocketTimeoutException
                        || it instanceof TimeoutException)
                    msgId = R.string.msg_no_internet;
                else if (it instanceof UnknownHostException)
                    msgId = R.string.err_server_host;

                mView.showMessage(msgId);

            }
        });
        Intrinsics.b(disposable, "loginService.isValidUser\u2026Message())\n            })");
        j.a.a.b.g.i_2.a(disposable, this.compositeDisposable);
    }


    @Override
    public void validateRegistration(SignUpRequest request) {

        Intrinsics.c(request, "request");
        getView().showLoading(true);

        m.a.v.Disposable disposable = j.a.a.b.g.i_2.a(registerService.validateMobileNumber(request.getUser().getPrimaryContactNumber()), schedulers).a(new Consumer<AttributesResponse>() {
            @Override
            public void accept(AttributesResponse response) {

                getView().showLoading(false);


                if (Intrinsics.a(response.getAttributes().getStatus(), "success")) {

                    getView().showNextScreen(request);
                } else {
                    verifyUserAndSendOtp(request, request.getUser().getPrimaryContactNumber());
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                it.printStackTrace();
                getView().showLoading(false);
                RegisterView mView = getView();
                Intrinsics.b(it, "it");

                int msgId = R.string.err_empty_data;
                if (   it instanceof ConnectException
                        || it instanceof SocketTimeoutException
                        || it instanceof TimeoutException)
                    msgId = R.string.msg_no_internet;
                else if (it instanceof UnknownHostException)
                    msgId = R.string.err_server_host;

                mView.showMessage(msgId);

            }
        });
        Intrinsics.b(disposable, "registerService.validate\u2026Message())\n            })");
        j.a.a.b.g.i_2.a(disposable, this.compositeDisposable);
    }

    @Override
    public String d() {
            return m.a.v.d.a(this);
    }

}
