/*
 * Presenter for the login screen. It holds its view through WeakViewHolder, takes the sign-up and
 * institute-code services from their shared providers at construction, and keeps a
 * CompositeDisposable for subscriptions. The static showError turns a failure into a user message
 * and is the target of the error-handler function references, and detach disposes every
 * subscription.
 */
package app.login.api;

import app.ui.mvp.MvpView;
import app.ui.mvp.WeakViewHolder;
import com.valnelor.nioseducation.R;
import app.scheduler.AppSchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.AnkoLogger;

/**
 * Log-in presenter to support authentication to the app and receive basic info based on an institute code.
 * It extends [WeakViewHolder] containing app [LoginView] and uses [BasePresenter] implementation.
 */
public final class LoginPresenter extends WeakViewHolder<LoginView> implements LoginContract, AnkoLogger {
    public final SignUpApi awsLoginService;
    public final InstituteCodeApi instituteCodeAPI;
    public final AppSchedulerProvider scheduler = new AppSchedulerProvider();
    /**
     * Subscriptions added here are all cancelled together by detach. After dispose, a
     * CompositeDisposable disposes anything added later right away, so the presenter cannot take
     * new subscriptions after detach.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detach() {
        disposables.dispose();
    }

    @Override
    public void attach() {

    }

    /**
     * Static, so function references can call it with the presenter as receiver. It prints the
     * stack trace, stops loading, and picks one message: connection refused and either timeout
     * type give msg_no_internet, an unknown host gives err_server_host, and any other error keeps
     * err_empty_data. For example, a SocketTimeoutException shows msg_no_internet.
     */
    public static final void showError(LoginPresenter presenter, Throwable error) {
        error.printStackTrace();
        presenter.getView().showLoading(false);

        MvpView view = presenter.getView();
        int err_empty_data = R.string.err_empty_data;
        if ((error instanceof ConnectException) || (error instanceof SocketTimeoutException) || (error instanceof TimeoutException)) {
            err_empty_data = R.string.msg_no_internet;
        } else if (error instanceof UnknownHostException) {
            err_empty_data = R.string.err_server_host;
        }

        view.showMessage(err_empty_data);
    }

    /**
     * The service clients are taken once here and stay fixed for the presenter's lifetime.
     */
    public LoginPresenter(LoginView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "v");
        LoginApi loginProvider = LoginApi.provider.getService();
        this.awsLoginService = SignUpApi.client.getService();
        this.instituteCodeAPI = InstituteCodeApi.client.getService();
    }

    @Override
    public String getLoggerTag() {
        return AnkoLogger.DefaultImpls.getLoggerTag(this);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }
}
