/*
 * Handles a failed OTP-verify call. It logs the throwable as an error, then asks the view model to
 * show the wrong-OTP message and stop loading in a single call.
 */
package app.registration;

import com.valnelor.nioseducation.R;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/* Subscribe Consumer class to process error from otp verify */
public final class OtpErrorConsumer<T> implements Consumer<Throwable> {
    public final RegistrationViewModel viewModel;

    @Override
    public void accept(Throwable it) {
        Timber.e(it);
        RegistrationViewModel.showMessageAndStopLoading(viewModel, R.string.err_otp_wrong);
    }

    public OtpErrorConsumer(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
