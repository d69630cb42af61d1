/*
 * Handles a successful recovery response: it clears loading, then posts the response to
 * forgotResponse. ForgotPasswordFragment's observer then either moves to the OTP step or reports
 * the failure.
 */
package app.forgotpassword.flow;

import app.model.parcel.ResponseWrapper;
import io.reactivex.functions.Consumer;

public final class ForgotPasswordSuccessConsumer<T> implements Consumer<ResponseWrapper> {

  public final PasswordViewModel viewModel;


  public ForgotPasswordSuccessConsumer(PasswordViewModel viewModel) {
    this.viewModel = viewModel;
  }


  @Override
  public final void accept(ResponseWrapper responseResponse) {
    PasswordViewModel.updateLoading(this.viewModel, false);
    this.viewModel.forgotResponse.setValue(responseResponse);
  }
}
