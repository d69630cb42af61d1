/*
 * Handles a failed verify call. It logs the error and clears loading, then picks a message by
 * exception type and shows it through the view model.
 */
package app.registration;


import com.valnelor.nioseducation.R;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class VerifyErrorConsumer<T> implements Consumer<Throwable> {
    public final RegistrationViewModel viewModel;

    @Override
    public void accept(Throwable it) {
        Timber.e(it);
        RegistrationViewModel.setLoading(viewModel, false);
        RegistrationViewModel viewModel = this.viewModel;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // Defaults to the empty-data message. Connection refusals and socket or general timeouts
        // map to the no-internet message, and an unresolvable host maps to the server-host
        // message. Subclasses of these exceptions match as well, because instanceof is used.
        int msgId = R.string.err_empty_data;
        if ((it instanceof ConnectException) || (it instanceof SocketTimeoutException) || (it instanceof TimeoutException))
            msgId = R.string.msg_no_internet;
        else if (it instanceof UnknownHostException)
            msgId = R.string.err_server_host;
        RegistrationViewModel.showMessage(viewModel, msgId);
    }

    public VerifyErrorConsumer(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
