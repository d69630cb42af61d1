/*
 * Logs a failed institutes request through Timber and sets the view model's institutes LiveData to
 * null, so observers see failure as a null value.
 */
package app.registration;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorObserver<T> implements Consumer<Throwable> {

    public void accept(  Throwable it) {
        Timber.e(it);
        this.viewModel.institutes.setValue(null);
    }

    public ErrorObserver(RegistrationViewModel viewModel) {
        this.viewModel = viewModel;

    }

    public final RegistrationViewModel viewModel;
}
