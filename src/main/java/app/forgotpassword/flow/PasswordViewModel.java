/*
 * Holds shared state for the recovery fragments: both API services, the scheduler provider used
 * when subscribing, and two LiveData fields. The request consumers write to those fields and the
 * fragments observe them.
 */
package app.forgotpassword.flow;

import androidx.lifecycle.MutableLiveData;

import app.model.parcel.ResponseWrapper;
import app.scheduler.AppSchedulerProvider;
import app.scheduler.SchedulerProvider;
import app.startup.model.ProgressViewModel;
import okhttp3.ResponseBody;

public class PasswordViewModel extends ProgressViewModel {

  public final SchedulerProvider schedulerProvider = new AppSchedulerProvider();
  public final ForgotPasswordApi forgotPasswordApi;
  public final ResetPasswordApi resetPasswordApi;
  public final MutableLiveData<ResponseWrapper> forgotResponse;
  public final MutableLiveData<ResponseBody> passwordUpdated;

  public PasswordViewModel() {
    // Each instance takes its services from the factory singletons declared on the API interfaces.
    this.forgotPasswordApi = ForgotPasswordApi.client.getService();
    this.resetPasswordApi = ResetPasswordApi.client.getService();
    this.forgotResponse = new MutableLiveData();
    this.passwordUpdated = new MutableLiveData();
  }

  // Used by the request callbacks to update the inherited loading state.
  public static final void updateLoading(PasswordViewModel viewModel, boolean isLoading) {
    viewModel.setLoading(isLoading);
  }
}
