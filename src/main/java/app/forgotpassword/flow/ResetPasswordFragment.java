/*
 * Final step of the flow. It checks the new and confirmation passwords, then sends the update for
 * the id held in its arguments. The request runs through PasswordViewModel, whose success consumer
 * posts to passwordUpdated. The observer on that LiveData shows a toast and finishes the host
 * activity. The subscription is stored in the view model's disposables, and views are found
 * through a cache that is cleared with the view.
 */
package app.forgotpassword.flow;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.textfield.TextInputEditText;
import com.valnelor.nioseducation.R;

import app.login.api.PasswordRequest;
import app.ui.base3.LegacyViewModelFragment;

import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;
import app.util.ViewUtils;

import java.util.HashMap;

public final class ResetPasswordFragment extends
    LegacyViewModelFragment<PasswordViewModel> {

  public HashMap viewCache;

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_set_new_password;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ViewModelProviders.of(this) scopes the view model to this fragment, so it is a separate
    // instance from the one the first step used.
    ViewModel viewModel = ViewModelProviders.of(this).get(PasswordViewModel.class);
    this.setMViewModel((PasswordViewModel) viewModel);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the cache here keeps a recreated view from getting views of the old hierarchy.
    this.onViewCleared();
  }

  @Override
  public void onViewCleared() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    TextView changeText = (TextView) this.findViewCached(R.id.tvChange);
    changeText.setText("Change password for your account");
    ((Button) this.findViewCached(R.id.btnReset))
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            TextInputEditText newPasswordText = (TextInputEditText) ResetPasswordFragment.this
                .findViewCached(R.id.txtNewPassword);
            // The checks run in order (empty new password, empty confirmation, then mismatch), and
            // only the first one that fails shows its message.
            if (String.valueOf(newPasswordText.getText()).length() != 0) {
              TextInputEditText confirmPasswordText = (TextInputEditText) ResetPasswordFragment.this
                  .findViewCached(R.id.txtConfirmPassword);
              if (String.valueOf(confirmPasswordText.getText()).length() != 0) {
                String newPwd = String.valueOf(
                    ((AppCompatEditText) ResetPasswordFragment.this
                        .findViewCached(R.id.txtNewPassword)).getText());
                String confirmPwd = String.valueOf(
                    ((AppCompatEditText) ResetPasswordFragment.this
                        .findViewCached(R.id.txtConfirmPassword)).getText());
                // The comparison is exact and case-sensitive: "abc" and "ABC" count as a mismatch.
                if (Intrinsics.areEqual(newPwd, confirmPwd)) {
                  // The id is sent as a decimal string, so 1234 becomes "1234"; if the insId key
                  // is missing, getLong reads 0.
                  String institutionUserId = String.valueOf(
                      ResetPasswordFragment.this.getArguments().getLong("insId"));

                  PasswordRequest request = new PasswordRequest(newPwd);
                  PasswordViewModel viewModel = ResetPasswordFragment.this.getMViewModel();
                  // Loading is set before subscribing; both reset consumers set it back to false
                  // when the call ends.
                  viewModel.setLoading(true);
                  Disposable disposable = ViewUtils
                      .applySchedulers(viewModel.resetPasswordApi
                          .updatePassword(institutionUserId, request), viewModel.schedulerProvider)
                      .subscribe(new ResetPasswordSuccessConsumer(viewModel),
                          new ResetPasswordErrorConsumer(viewModel));
                  // The subscription is kept in the view model's disposables, not dropped.
                  ViewUtils.addTo(disposable, viewModel.disposables);
                } else {
                  Toast.makeText(ResetPasswordFragment.this.getContext(),
                      "Passwords didn't match", Toast.LENGTH_LONG)
                      .show();
                }
              } else {
                ViewUtils
                    .showToast(ResetPasswordFragment.this, "Please enter your confirm password");
              }
            } else {
              ViewUtils.showToast(ResetPasswordFragment.this, "Please enter your new password");
            }
          }
        });
  }

  /**
   * Left empty: this screen has no progress indicator of its own.
   */
  @Override
  public void showLoading(boolean isLoading) {
  }

  /**
   * Runs each time passwordUpdated gets a value. The body is not inspected, so any successful
   * response ends the whole recovery activity.
   */
  public final Observer<ResponseBody> passwordUpdatedObserver = new Observer() {
    @Override
    public void onChanged(Object value) {
      ResponseBody body = (ResponseBody) value;
      Context context = ResetPasswordFragment.this.getContext();
      Toast.makeText(context, "Password Updated Successfully", Toast.LENGTH_LONG)
          .show();
      Activity activity = ResetPasswordFragment.this.getActivity();
      activity.finish();
    }
  };

  @Override
  public void showMessage(int messageResId) {
    ViewUtils.showToast(this, messageResId);
  }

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

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    LiveData<ResponseBody> passwordUpdated = this.getMViewModel().passwordUpdated;
    Observer<ResponseBody> observer = this.passwordUpdatedObserver;
    // Re-register so the observer is attached only once.
    passwordUpdated.removeObserver(observer);
    // The observer is bound to this fragment's lifecycle, so values stop arriving once it is
    // destroyed.
    passwordUpdated.observe(this, observer);
  }
}
