package app.registration;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import e.e.a.Messages;
import m.a.x.Consumer;
import o.x.c.Intrinsics;
import v.a.Timber;

public final class VerifyErrorConsumer<T> implements Consumer<Throwable> {
    public final RegistrationViewModel viewModel;

    @Override
    public void accept(Throwable it) {
        Timber.TREE_OF_SOULS.e(it);
        RegistrationViewModel.setLoading(viewModel, false);
        RegistrationViewModel viewModel = this.viewModel;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        int msgId = Messages.err_empty_data;
        if ((it instanceof ConnectException) || (it instanceof SocketTimeoutException) || (it instanceof TimeoutException))
            msgId = Messages.msg_no_internet;
        else if (it instanceof UnknownHostException)
            msgId = Messages.err_server_host;
        RegistrationViewModel.showMessage(viewModel, msgId);
    }

    public VerifyErrorConsumer(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
