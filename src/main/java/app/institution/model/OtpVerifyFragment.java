/*
 * Shows a screen where the user types a one-time code sent to a stored mobile number, then hands a
 * filled OtpRequest to the host activity for verification. onAttach requires the host to implement
 * OtpVerifyListener. onCreate builds the request and loads the number from ProfilePreferences, and
 * onViewCreated binds the views and wires the verify button. A click copies the typed code and the
 * number into the same OtpRequest and passes it to the listener. onDetach clears the listener, so
 * clicks after that send nothing.
 */
package app.institution.model;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import com.mukesh.OtpView;
import com.valnelor.nioseducation.R;

import app.coupon.ProfilePreferences;
import app.board.dialog.ProfileViewModel;
import app.ui.base3.BaseFragment;
import kotlin.jvm.internal.Intrinsics;

public final class OtpVerifyFragment extends BaseFragment {

    public Button verifyButton;

    public OtpView otpView;

    /**
     * Created once in onCreate and then reused, so every verify click overwrites otp and phoneNo
     * on the same object before it is passed on.
     */
    public OtpRequest request;

    public String otp = "";

    public TextView verifyMobileText;

    /**
     * Starts empty and is set in onCreate, which runs before onViewCreated, so the prompt text
     * already shows the stored number.
     */
    public String mobileNumber =  "";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View buttonView = view.findViewById(R.id.btnVerifyOneTimePassword);
        Intrinsics.checkExpressionValueIsNotNull(buttonView, "findViewById(id)");
        verifyButton = (Button) buttonView;
        View otpFieldView = view.findViewById(R.id.otp_view);
        Intrinsics.checkExpressionValueIsNotNull(otpFieldView, "findViewById(id)");
        otpView = (OtpView) otpFieldView;
        View mobileView = view.findViewById(R.id.verify_mobile);
        Intrinsics.checkExpressionValueIsNotNull(mobileView, "findViewById(id)");
        verifyMobileText = (TextView) mobileView;
        View progressView = view.findViewById(R.id.pb_otpVerification);
        Intrinsics.checkExpressionValueIsNotNull(progressView, "findViewById(id)");
        ProgressBar progressBar = (ProgressBar) progressView;
        TextView mobileText = verifyMobileText;
        // The view fields stay null until the lookups above assign them; this check throws rather
        // than carrying on with a null view.
        if (mobileText == null) {
            Intrinsics.throwUninitializedPropertyAccessException("verify_mobile");
            throw null;
        }
        String message = "Please type the verification code sent to +91";
        mobileText.setText(message + mobileNumber);
        Button button = verifyButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnVerify");
            throw null;
        }

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OtpVerifyFragment fragment = OtpVerifyFragment.this;
                // The OtpView is handled through its AppCompatEditText type only to read the typed
                // text.
                AppCompatEditText otpField = fragment.otpView;
                if (otpField == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("otpView");
                    throw null;
                }
                fragment.otp = String.valueOf(otpField.getText());
                OtpRequest request = OtpVerifyFragment.this.request;
                Intrinsics.checkNotNull(request);
                String otpText = OtpVerifyFragment.this.otp;
                Intrinsics.checkNotNullParameter(otpText, "<set-?>");
                request.otp = otpText;
                OtpRequest request1 = OtpVerifyFragment.this.request;
                Intrinsics.checkNotNull(request1);
                String mobileNumber = OtpVerifyFragment.this.mobileNumber;
                Intrinsics.checkNotNullParameter(mobileNumber, "<set-?>");
                request1.phoneNo = mobileNumber;
                OtpVerifyFragment fragment2 = OtpVerifyFragment.this;
                // The listener is null once onDetach has run, so a click that reaches this point
                // after detach sends nothing.
                OtpVerifyListener listener = fragment2.listener;
                if (listener != null) {
                    OtpRequest request2 = fragment2.request;
                    Intrinsics.checkNotNull(request2);
                    listener.onVerifyRequested(request2);
                }
            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_add_new_student_validate;
    }

    @Override
    public int getMenuResId() {
        // 0 is not a valid resource id, so this screen names no menu resource.
        return 0;
    }

    @Override
    public void onViewCleared() {

    }

    public interface OtpVerifyListener {
        void onVerifyRequested(OtpRequest request);
    }

    public OtpVerifyListener listener;

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);

        // The host context must implement OtpVerifyListener; any other host makes attach fail with
        // a RuntimeException, so this fragment can only be added to such an activity.
        if (context instanceof OtpVerifyListener) {
            listener = (OtpVerifyListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnRegisterListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileViewModel viewModel = ViewModelProviders.of(this).get(ProfileViewModel.class);

        this.request = new OtpRequest();

        FragmentActivity activity = getActivity();
        // getActivity() is non-null here because onAttach has already run; the check throws if it
        // is not.
        Intrinsics.checkNotNull(activity);
        Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
        mobileNumber = (new ProfilePreferences(activity)).getContactNumber();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference lets the host be released after detach and keeps later clicks
        // from reaching it.
        listener = null;
    }

}
