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

/**
 * Log-in presenter to support authentication to the app and receive basic info based on an institute code.
 * It extends [WeakViewHolder] containing app [LoginView] and uses [BasePresenter] implementation.
 */
public final class LoginPresenter extends WeakViewHolder<LoginView> implements LoginContract, r.a.a.c {
    public final SignUpApi deviceProvider;
    public final InstituteCodeApi instituteProvider;
    public final AppSchedulerProvider viewState = new AppSchedulerProvider();
    public final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public void detach() {
        e.m.a.d.e.s.f.a(this);
    }

    @Override
    public void attach() {

    }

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

    public LoginPresenter(LoginView view) {
        super(view);
        Intrinsics.c(view, "v");
        LoginApi loginProvider = LoginApi.provider.getService();
        this.deviceProvider = SignUpApi.client.getService();
        this.instituteProvider = InstituteCodeApi.client.getService();
    }

    @Override
    public String d() {
        return m.a.v.d.a(this);
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }
}
