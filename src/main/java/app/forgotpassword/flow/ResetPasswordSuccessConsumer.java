/*
 * Handles a successful password update: it clears loading, then posts the body to passwordUpdated,
 * which ResetPasswordFragment observes to confirm and finish the activity.
 */
package app.forgotpassword.flow;

import io.reactivex.functions.Consumer;
import okhttp3.ResponseBody;

public final class ResetPasswordSuccessConsumer<T> implements Consumer<ResponseBody> {

  public final PasswordViewModel viewModel;


  public ResetPasswordSuccessConsumer(PasswordViewModel viewModel) {
    this.viewModel = viewModel;
  }


  @Override
  public final void accept(ResponseBody responseResponse) {
    PasswordViewModel.updateLoading(this.viewModel, false);
    this.viewModel.passwordUpdated.setValue(responseResponse);
  }
}
