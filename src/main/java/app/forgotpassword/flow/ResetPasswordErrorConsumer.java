package app.forgotpassword.flow;

import io.reactivex.functions.Consumer;

public final class ResetPasswordErrorConsumer<T> implements Consumer<Throwable> {

  public final PasswordViewModel viewModel;


  public ResetPasswordErrorConsumer(PasswordViewModel viewModel) {
    this.viewModel = viewModel;
  }


  @Override
  public final void accept(Throwable throwable) {
    v.a.a.d.b(throwable);
    PasswordViewModel.updateLoading(this.viewModel, false);

  }
}
