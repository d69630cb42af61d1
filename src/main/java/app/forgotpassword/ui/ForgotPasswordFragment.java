/*
 * First step of the flow. It takes a mobile number, checks its length and network access, and
 * posts it to the recovery endpoint through PasswordViewModel. The consumers write the result to
 * forgotResponse. The observer registered in onActivityCreated hides the progress bar, then either
 * passes the OTP details to the host through ForgotPasswordCallback or reports the failure. The
 * host must implement that callback.
 */
package app.forgotpassword.ui;

import timber.log.Timber;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.valnelor.nioseducation.R;

import app.forgotpassword.flow.ForgotPasswordErrorConsumer;
import app.forgotpassword.flow.ForgotPasswordSuccessConsumer;
import app.forgotpassword.flow.PasswordViewModel;
import app.model.parcel.OtpDetails;
import app.model.parcel.PhoneNumberResponse;
import app.model.parcel.ResponseWrapper;
import app.model.parcel.StatusResponse;
import app.ui.base3.LegacyViewModelFragment;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

import java.util.HashMap;

public final class ForgotPasswordFragment extends LegacyViewModelFragment<PasswordViewModel> {

  /**
   * Maps view ids to views found by findViewCached; it is emptied in onViewCleared.
   */
  public HashMap viewCache;
  /**
   * Set only between onAttach and onDetach; the observer checks it for null before calling.
   */
  public ForgotPasswordCallback callback;

  public interface ForgotPasswordCallback {

    void onForgotPasswordSuccess(OtpDetails response);
  }

  public ForgotPasswordFragment() {
  }

  @Override
  public int getLayoutResId() {
    return R.layout.activity_forgot;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof ForgotPasswordCallback) {
      this.callback = (ForgotPasswordCallback) context;
    } else {
      // Throwing at attach makes a host without the interface fail at once, not when a response
      // arrives.
      throw new RuntimeException(context.toString() + " must implement ForgotPasswordCallback");
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to this fragment, so its LiveData and subscriptions belong to this step alone.
    ViewModel viewModel = ViewModelProviders.of(this).get(PasswordViewModel.class);
    setMViewModel((PasswordViewModel) viewModel);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    onViewCleared();
  }

  @Override
  public void onViewCleared() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    this.callback = null;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ((FloatingActionButton) this.findViewCached(R.id.fabSendMail))
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            TextInputEditText mobileText = (TextInputEditText) ForgotPasswordFragment.this
                .findViewCached(R.id.txt_user_mobile);
            if (String.valueOf(mobileText.getText()).length() == 0) {
              ViewUtils.showToast(ForgotPasswordFragment.this, "Please enter your mobile number");
            } else {
              boolean isValid = false;
              TextInputEditText checkedText = (TextInputEditText) ForgotPasswordFragment.this
                  .findViewCached(R.id.txt_user_mobile);
              if (String.valueOf(checkedText.getText()).length() > 0) {
                isValid = true;
              }
              if (!isValid) {
                ViewUtils.showToast(ForgotPasswordFragment.this, R.string.err_invalid_mobile);
              } else {
                // Counts the characters in the field: an entry of 5 characters, such as "98765",
                // falls through to the "proper mobile number" toast below.
                if (((TextInputEditText) ForgotPasswordFragment.this
                    .findViewCached(R.id.txt_user_mobile)).length() >= 10) {
                  // The number is sent as a long, so a leading zero is dropped: "0987654321"
                  // becomes 987654321.
                  long mobile = Long.parseLong(
                      String.valueOf(((TextInputEditText) ForgotPasswordFragment.this
                          .findViewCached(R.id.txt_user_mobile)).getText()));
                  PhoneNumberResponse forgetPwd = new PhoneNumberResponse();
                  forgetPwd.phoneNo = mobile;
                  ProgressBar progressBar = (ProgressBar) ForgotPasswordFragment.this
                      .findViewCached(R.id.forgotProgressBar);
                  // The bar shown here is hidden again either in the offline branch or by the
                  // response observer.
                  ViewUtils.show(progressBar);
                  FragmentActivity activity = ForgotPasswordFragment.this.getActivity();
                  Boolean isConnected;
                  if (activity != null) {
                    isConnected = ViewUtils.isNetworkAvailable(activity);
                  } else {
                    isConnected = null;
                  }

                  if (isConnected) {
                    PasswordViewModel viewModel = ForgotPasswordFragment.this.getMViewModel();
                    viewModel.setLoading(true);
                    Disposable disposable = ViewUtils
                        .applySchedulers(viewModel.forgotPasswordApi.forgotPasswordByPhone(forgetPwd),
                            viewModel.schedulerProvider)
                        .subscribe(new ForgotPasswordSuccessConsumer(viewModel),
                            new ForgotPasswordErrorConsumer(viewModel));
                    ViewUtils.addTo(disposable, viewModel.disposables);
                  } else {
                    // Offline: the progress bar is hidden again and no request is made.
                    ViewUtils.hide(progressBar);
                    ViewUtils.showToast(ForgotPasswordFragment.this, R.string.err_no_internet);
                  }
                  // Returning here means the length toast below is reached only for entries
                  // shorter than 10 characters.
                  return;
                }
                ViewUtils.showToast(ForgotPasswordFragment.this,
                    "Please enter proper mobile number");
              }
            }
          }
        });
  }

  @Override
  public void showLoading(boolean isLoading) {
  }

  /**
   * Runs for every value posted to forgotResponse, including the null from the error consumer. A
   * null leaves status null, so it reaches the logging branch.
   */
  public final Observer<ResponseWrapper> forgotResponseObserver = new Observer() {
    @Override
    public void onChanged(Object value) {
      ResponseWrapper response = (ResponseWrapper) value;
      ProgressBar progressBar = (ProgressBar) ForgotPasswordFragment.this
          .findViewCached(R.id.forgotProgressBar);
      ViewUtils.hide(progressBar);
      String failedStatus = null;
      String status;
      if (response != null) {
        StatusResponse attributes = response.attributes;
        if (attributes != null) {
          status = attributes.status;
        } else {
          status = null;
        }
      } else {
        status = null;
      }

      // A "success" status moves to the OTP step with responseList as it is, even when that is
      // null.
      if (Intrinsics.areEqual(status, "success")) {
        OtpDetails responseList = response.responseList;
        ForgotPasswordCallback listener = ForgotPasswordFragment.this.callback;
        if (listener != null) {
          listener.onForgotPasswordSuccess(responseList);
        }
      } else {
        if (response != null) {
          StatusResponse attributes = response.attributes;
          if (attributes != null) {
            failedStatus = attributes.status;
          }
        }

        // "Not Exists" is the only failure status with its own message; any other status, or none,
        // is only logged at debug level.
        if (Intrinsics.areEqual(failedStatus, "Not Exists")) {
          Context context = ForgotPasswordFragment.this.getContext();
          Toast.makeText(context, "User doesn't Exist !!", Toast.LENGTH_LONG)
              .show();
        } else {
          Object[] args = new Object[0];
          Timber.d("failed", args);
        }
      }

    }
  };

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Bound to this fragment's lifecycle, so results stop arriving once it is destroyed.
    this.getMViewModel().forgotResponse
        .observe(this, this.forgotResponseObserver);
  }

  @Override
  public void showMessage(int messageResId) {
    ViewUtils.showToast(this, messageResId);
  }

  /**
   * Returns the cached view if one is stored; otherwise it looks the view up under getView() and
   * caches it. It returns null without caching when no view exists yet.
   */
  public View findViewCached(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(viewId);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }
}
