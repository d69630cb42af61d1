/*
 * Handles a failed stream. It logs the throwable as a warning, clears the view model's loading
 * flag and sets studentResult to null, so observers get an empty result.
 */
package app.registration;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

public final class ErrorResetConsumer<T> implements Consumer<Throwable> {
    public final RegistrationViewModel viewModel;

    @Override
    public void accept(Throwable it) {
        Timber.w(it);
        RegistrationViewModel.setLoading(viewModel, false);
        viewModel.studentResult.setValue(null);
    }

    public ErrorResetConsumer(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
