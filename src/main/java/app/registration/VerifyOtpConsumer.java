/*
 * Handles an OTP verification reply. The reply counts as verified only when its status is exactly
 * "success" and some returned user's stored OTP and phone number both equal the request's. A
 * verified reply is published whole on registerUiState. Every other case stops loading, logs a
 * failure and shows the wrong-OTP message.
 */
package app.registration;

import android.util.Log;

import app.institution.model.ApiResponse;
import app.institution.model.InstitutionUser;
import app.institution.model.OtpRequest;

import com.valnelor.nioseducation.R;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/* Consumer that handles the OTP verification response */
public final class VerifyOtpConsumer<T> implements
        Consumer<ApiResponse> {
    public final RegistrationViewModel viewModel;
    public final OtpRequest request;

    @Override
    public void accept(ApiResponse apiResponse) {
        if (Intrinsics.areEqual((Object) apiResponse.attributes.status, (Object) "success")) {
            RegistrationViewModel.setLoading(viewModel, false);
            boolean verified = false;
            if (apiResponse.responseList != null) {
                // Scans until the first user that matches both OTP and phone. A null list leaves
                // verified false.
                for (InstitutionUser user : apiResponse.responseList) {
                    if (user.institutionUserOtp.otp.equals(request.otp) &&
                            user.institutionUserOtp.phoneNumber.equals(request.phoneNo)) {
                        verified = true;
                        break;
                    }
                }
            }
            if (verified) {
                viewModel.registerUiState.setValue(apiResponse);
                Log.e("OTPMobile", "Verification Success");
                return;
            }
            Log.e("OTPMobile", "Verification Failed");
            RegistrationViewModel.showMessage(viewModel, R.string.err_otp_wrong);
            return;
        }
        // Any status other than "success", including null, lands here, and the comparison is
        // case-sensitive.
        Log.e("OTPMobile", "Verification Failed");
        RegistrationViewModel.setLoading(viewModel, false);
        RegistrationViewModel.showMessage(viewModel, R.string.err_otp_wrong);
    }

    public VerifyOtpConsumer(RegistrationViewModel viewModel,
                             OtpRequest request) {
        this.viewModel = viewModel;
        this.request = request;
    }
}
