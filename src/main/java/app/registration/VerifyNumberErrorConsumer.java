package app.registration;

import com.valnelor.nioseducation.R;

import app.common.Messages;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;
import m.a.x.Consumer;
import o.x.c.Intrinsics;
import v.a.Timber;

public final class VerifyNumberErrorConsumer<T> implements Consumer<Throwable> {
    public final RegistrationViewModel viewModel;

    public VerifyNumberErrorConsumer(RegistrationViewModel registrationViewModel) {
        this.viewModel = registrationViewModel;
    }

    @Override
    public final void accept(Throwable error) {
        Timber.d.b(error);
        RegistrationViewModel.setLoading(this.viewModel, false);
        RegistrationViewModel registrationViewModel = this.viewModel;
        Intrinsics.b(error, "it");
        int i = R.string.err_number_verification;
        if ((error instanceof ConnectException) || (error instanceof SocketTimeoutException) || (error instanceof TimeoutException)) {
            i = Messages.msg_no_internet;
        } else if (error instanceof UnknownHostException) {
            i = Messages.err_server_host;
        }
        RegistrationViewModel.showMessage(registrationViewModel, i);
    }
}
