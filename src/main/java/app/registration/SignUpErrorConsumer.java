/*
 * Error handler for a signup call: logs the throwable, clears the loading flag, and picks a user
 * message by exception type.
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

public final class SignUpErrorConsumer<T> implements Consumer<Throwable> {
    public final RegistrationViewModel viewModel;

    public SignUpErrorConsumer(RegistrationViewModel registrationViewModel) {
        this.viewModel = registrationViewModel;
    }

    @Override
    public final void accept(Throwable error) {
        Timber.e(error);
        RegistrationViewModel.setLoading(this.viewModel, false);
        RegistrationViewModel registrationViewModel = this.viewModel;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        // Default for any error not matched below; an IllegalStateException, for example, keeps
        // err_empty_data.
        int i = R.string.err_empty_data;
        // None of these exception types extends another, so branch order does not change the
        // result; an UnknownHostException skips the first test and selects err_server_host.
        if ((error instanceof ConnectException) || (error instanceof SocketTimeoutException) || (error instanceof TimeoutException)) {
            i = R.string.msg_no_internet;
        } else if (error instanceof UnknownHostException) {
            i = R.string.err_server_host;
        }
        RegistrationViewModel.showMessage(registrationViewModel, i);
    }
}
