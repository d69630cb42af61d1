/*
 * Second step of the flow. It compares the code the user types with the OTP carried in its
 * arguments, and on a match passes the institution user id to the host through
 * OtpVerificationCallback. The host must implement that interface, or attaching throws. Views are
 * found through a per-fragment cache that is emptied when the view is destroyed.
 */
package app.forgotpassword.flow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.mukesh.OtpView;
import com.valnelor.nioseducation.R;

import app.model.parcel.OtpDetails;
import app.ui.base3.BaseFragment;

import java.util.HashMap;

public final class OtpVerificationFragment extends BaseFragment {

  /**
   * Maps view ids to views already found; it is cleared with the view, so a new view never gets
   * old entries.
   */
  public HashMap viewCache;
  /**
   * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
   */
  public OtpVerificationCallback callback;

  public interface OtpVerificationCallback {

    void onOtpVerified(long institutionUserId);
  }

  public OtpVerificationFragment() {
  }

  @Override
  public int getLayoutResId() {
    return R.layout.fragment_otpverification;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (context instanceof OtpVerificationCallback) {
      this.callback = (OtpVerificationCallback) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement CallChangePasswordActivity");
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
    Bundle arguments = this.getArguments();
    // Read once per view creation and captured by the click listener below.
    OtpDetails response = (OtpDetails) arguments
        .getParcelable("com.valnelor.nioseducation.ui.forgotpassword.ForgotPasswordOtpFragment:RESPONSE");

    ((MaterialButton) this.findViewCached(R.id.btnVerifyOneTimePassword))
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            OtpView otpView = (OtpView) OtpVerificationFragment.this.findViewCached(R.id.otp_view);
            long givenOTP;
            try {
              // An empty or non-numeric entry throws here and gets the same message as a wrong
              // code. Codes are compared as numbers, so "0042" matches an OTP of 42.
              givenOTP = Long.parseLong(String.valueOf(otpView.getText()));
            } catch (NumberFormatException e) {
              Toast.makeText(OtpVerificationFragment.this.getContext(), "Otp has been invalid",
                  Toast.LENGTH_LONG).show();
              return;
            }
            // The entered code is compared with the OTP delivered in the server response.
            OtpDetails details = response;
            // A missing response or a missing OTP counts as a mismatch.
            if ((details != null ? details.otp : null) != null && givenOTP == details.otp) {
              OtpVerificationCallback listener = OtpVerificationFragment.this.callback;
              if (listener != null) {
                Long institutionUserId = null;
                OtpDetails current = response;
                if (current != null) {
                  institutionUserId = current.institutionUserId;
                }

                listener.onOtpVerified(institutionUserId);
              }
            } else {
              Context context = OtpVerificationFragment.this.getContext();
              Toast.makeText(context, "Otp has been invalid", Toast.LENGTH_LONG)
                  .show();
            }

          }
        });
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onViewCleared() {
    HashMap cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  public View findViewCached(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    // On a cache miss the view is looked up under the current root and stored; with no root yet,
    // null is returned and nothing is cached.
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
