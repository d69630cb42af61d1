/*
 * Runs the three-step password recovery flow inside one container: phone number, then OTP check,
 * then new password. Each step fragment reports to this activity through a callback interface the
 * activity implements. The activity then replaces the step with the next fragment and passes the
 * data it needs in an arguments bundle. The last two steps go on the back stack, so Back returns
 * to the previous step.
 */
package app.forgotpassword.flow;

import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.valnelor.nioseducation.R;

import app.forgotpassword.flow.OtpVerificationFragment.OtpVerificationCallback;
import app.forgotpassword.ui.ForgotPasswordFragment;
import app.forgotpassword.ui.ForgotPasswordFragment.ForgotPasswordCallback;
import app.model.parcel.OtpDetails;
import app.ui.base2.BaseActivity;

import kotlin.Pair;

public final class ForgotPasswordActivity extends BaseActivity implements
    ForgotPasswordCallback, OtpVerificationCallback {

  @Override
  public int getLayoutResId() {
    // This layout supplies the common_container view that every step fragment is placed into.
    return R.layout.common_container_with_app_bar;
  }

  @Override
  public int getMenuResId() {
    return 0;
  }

  @Override
  public void initScreen(Bundle savedInstanceState) {
    // On recreation the fragment manager restores the shown step; adding again would stack a copy.
    if (savedInstanceState != null) return;
    // The first step is added, not replaced, and is kept off the back stack, so Back from it
    // leaves the activity.
    ForgotPasswordFragment forgotPasswordFragment = new ForgotPasswordFragment();
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.add(R.id.common_container, forgotPasswordFragment);
    transaction.commit();
  }

  @Override
  public void onForgotPasswordSuccess(OtpDetails response) {
    Fragment otpFragment = new OtpVerificationFragment();
    // This key must match the one OtpVerificationFragment passes to getParcelable; if either side
    // changes, the fragment gets no OTP details.
    Pair responsePair = new Pair(
        "com.valnelor.nioseducation.ui.forgotpassword.ForgotPasswordOtpFragment:RESPONSE",
        response);
    Bundle arguments = BundleKt.bundleOf(new Pair[]{responsePair});
    otpFragment.setArguments(arguments);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    transaction.replace(R.id.common_container, otpFragment)
        .addToBackStack(null)
        .commit();
  }

  @Override
  public void onOtpVerified(long phoneNumber) {
    Fragment resetFragment = new ResetPasswordFragment();
    // The value is boxed to Long and stored under "insId", which ResetPasswordFragment reads back
    // with getLong.
    Pair idPair = new Pair("insId", Long.valueOf(phoneNumber));
    Bundle arguments = BundleKt.bundleOf(idPair);
    resetFragment.setArguments(arguments);
    FragmentManager fragmentManager = this.getSupportFragmentManager();
    FragmentTransaction transaction = fragmentManager.beginTransaction();

    transaction.replace(R.id.common_container, resetFragment).addToBackStack(null).commit();
  }
}
