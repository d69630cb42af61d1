/*
 * Handles a failed recovery request: it logs the error, clears loading and posts null to
 * forgotResponse, so the fragment's observer still runs and hides its progress bar.
 */
package app.forgotpassword.flow;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

public final class ForgotPasswordErrorConsumer<T> implements Consumer<Throwable> {

  public final PasswordViewModel viewModel;


  public ForgotPasswordErrorConsumer(PasswordViewModel viewModel) {
    this.viewModel = viewModel;
  }


  @Override
  public final void accept(Throwable throwable) {
    Timber.e(throwable);
    PasswordViewModel.updateLoading(this.viewModel, false);
    this.viewModel.forgotResponse.setValue(null);
  }
}
