/*
 * Handles a failed password update: it logs the error and clears loading, but posts nothing to
 * passwordUpdated, so the reset screen stays open.
 */
package app.forgotpassword.flow;

import timber.log.Timber;
import io.reactivex.functions.Consumer;

public final class ResetPasswordErrorConsumer<T> implements Consumer<Throwable> {

  public final PasswordViewModel viewModel;


  public ResetPasswordErrorConsumer(PasswordViewModel viewModel) {
    this.viewModel = viewModel;
  }


  @Override
  public final void accept(Throwable throwable) {
    Timber.e(throwable);
    PasswordViewModel.updateLoading(this.viewModel, false);

  }
}
