/*
 * Drives the sign-up screen through two chained network checks and a registration call, and
 * reports results to a weakly held RegisterView. validateRegistration first asks whether the
 * mobile number is accepted. On success the view moves on; otherwise verifyUserAndSendOtp takes
 * the number as the first candidate user name, asks the login service whether that name validates,
 * and either registers the user or retries with a suffixed name. Every subscription goes into one
 * CompositeDisposable, which detach disposes, ending any pending requests.
 */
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
import org.jetbrains.anko.AnkoLogger;

public final class RegisterPresenterImpl extends WeakViewHolder<RegisterView> implements RegisterPresenter, AnkoLogger {

    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final AppSchedulerProvider schedulers = new AppSchedulerProvider() ;
    public final SignUpApi registerService = SignUpApi.api.getService();

    public final app.login.api.LoginApi loginService =  app.login.api.LoginApi.provider.getService();

    public final Random random = new Random();
    /**
     * Pads the random suffix to two digits: 7 becomes "07", and 42 stays "42".
     */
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

            // A disposed CompositeDisposable stays disposed, and RxJava disposes anything added to
            // it later at once, so the presenter cannot run new requests after detach.
            compositeDisposable.dispose();
    }

    @Override
    public void verifyUserAndSendOtp(SignUpRequest request, String username) {

        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(username, "username");
        // Loading stays on across name retries. It is turned off only by the registration result
        // or by an error handler.
        getView().showLoading(true);
        String password = request.user.institutionUserPassword;


        // The login request reuses the sign-up password with an empty string and the candidate
        // name. Only the name changes between retries.
        LoginRequest userRequest = new LoginRequest(     new InstitutionUser("",username), password);


        io.reactivex.disposables.Disposable disposable = app.util.ViewUtils.applySchedulers(loginService.validateUser(userRequest), schedulers).subscribe(new Consumer<UserValidationResponse>() {
            @Override
            public void accept(UserValidationResponse userResponse) {

                Intrinsics.checkNotNullExpressionValue(userResponse, "response");

                // Case-insensitive check. Any status other than success means the name is free, so
                // registration proceeds with the current name.
                if (!kotlin.text.StringsKt.equals(userResponse.attributes.status, "success", true)) {

                    // UserCreatedConsumer handles the result and ErrorConsumer the failure, and
                    // both report through this presenter's view.
                    io.reactivex.disposables.Disposable disposable = app.util.ViewUtils.applySchedulers(registerService.registerUser(	 request), schedulers).subscribe(new UserCreatedConsumer(RegisterPresenterImpl.this , request),
                            new ErrorConsumer(RegisterPresenterImpl.this));
                    Intrinsics.checkNotNullExpressionValue(disposable, "registerService.newUser(\u2026Message())\n            })");
                    app.util.ViewUtils.addTo(disposable, compositeDisposable);
                } else {
                    // The user name is already taken: append a random two-digit suffix and check again.
                    int otpNumber = random.nextInt(100);
                    // Suffixes build up, because the parameter is the name from the previous try:
                    // 9876543210 can become 987654321007 and then 98765432100742.
                    String str = username + decimalFormat.format(Integer.valueOf(otpNumber));
                    request.user.setInstitutionUserName(str);
                    // Each retry issues a fresh validation call. Because the name is set on the
                    // request in place, the registration that eventually runs uses the last
                    // suffixed name.
                    verifyUserAndSendOtp(request, request.user.institutionUserName);
                }
            }
        },new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                it.printStackTrace();
                getView().showLoading(false);
                RegisterView mView = getView();
                Intrinsics.checkNotNullExpressionValue(it, "it");

                // Same mapping as ErrorConsumer: connection failures and timeouts give the
                // no-internet text, an unknown host gives the server-host text, and anything else
                // gives the default.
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
        Intrinsics.checkNotNullExpressionValue(disposable, "loginService.isValidUser\u2026Message())\n            })");
        app.util.ViewUtils.addTo(disposable, this.compositeDisposable);
    }


    @Override
    public void validateRegistration(SignUpRequest request) {

        Intrinsics.checkNotNullParameter(request, "request");
        getView().showLoading(true);

        io.reactivex.disposables.Disposable disposable = app.util.ViewUtils.applySchedulers(registerService.validateMobileNumber(request.user.primaryContactNumber), schedulers).subscribe(new Consumer<AttributesResponse>() {
            @Override
            public void accept(AttributesResponse response) {

                getView().showLoading(false);


                // Exact, case-sensitive comparison, unlike the one in verifyUserAndSendOtp. On
                // success the view moves on with the unchanged request.
                if (Intrinsics.areEqual(response.attributes.status, "success")) {

                    getView().showNextScreen(request);
                } else {
                    // Any other status starts the name search with the phone number as the first
                    // candidate, which turns loading back on.
                    verifyUserAndSendOtp(request, request.user.primaryContactNumber);
                }

            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable it) {
                it.printStackTrace();
                getView().showLoading(false);
                RegisterView mView = getView();
                Intrinsics.checkNotNullExpressionValue(it, "it");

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
        Intrinsics.checkNotNullExpressionValue(disposable, "registerService.validate\u2026Message())\n            })");
        app.util.ViewUtils.addTo(disposable, this.compositeDisposable);
    }

    @Override
    public String getLoggerTag() {
            // Delegates to AnkoLogger's default implementation.
            return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }

}
