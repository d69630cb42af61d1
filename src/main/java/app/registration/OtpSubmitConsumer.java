/*
 * Checks a stored-OTP reply against the code the user typed and the phone number in the sign-up
 * request. On a match it copies the returned user's names and ids into the request and then
 * continues registration. A resend goes through registerSubscription with a freshly built
 * RegisterRequest; otherwise registerUser is called. Any mismatch shows an error message and stops
 * loading.
 */
package app.registration;

import app.institution.model.ExistingOneTimePassword;

import com.valnelor.nioseducation.R;

import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/* Consumer that checks the existing OTP response and continues the registration */
public final class OtpSubmitConsumer<T> implements Consumer<ExistingOneTimePassword.ExistingOneTimePasswordResponse> {
    public final RegistrationViewModel viewModel;
    public final String otp;
    public final SignUpRequest request;
    public final boolean resend;

    @Override
    public void accept(ExistingOneTimePassword.ExistingOneTimePasswordResponse existingOneTimePasswordResponse) {
        if (existingOneTimePasswordResponse.attributes.isSuccess()) {
            // Only the first entry is checked. An empty list makes first() throw
            // NoSuchElementException.
            ExistingOneTimePassword existingOneTimePassword = CollectionsKt.first(existingOneTimePasswordResponse.responseList);
            if (Intrinsics.areEqual((Object) existingOneTimePassword.institutionUserOtp.otp, (Object) otp)) {
                // The code must match before the phone is checked. A correct code with a different
                // phone number shows the invalid-number message. A wrong code, or an unsuccessful
                // reply, falls through to the wrong-OTP message.
                if (Intrinsics.areEqual((Object) existingOneTimePassword.institutionUserOtp.phoneNumber, (Object) request.user.primaryContactNumber)) {
                    request.user.setFirstName(existingOneTimePassword.institutionUserOtp.firstName);
                    request.user.setLastName(existingOneTimePassword.institutionUserOtp.lastName);
                    UserProfile.GuardianDetail guardianDetail = request.user.guardianDetail;
                    if (guardianDetail != null) {
                        // The ids arrive as strings and are parsed here. A non-numeric value
                        // throws NumberFormatException.
                        guardianDetail.studentId = Integer.parseInt(existingOneTimePassword.institutionUserOtp.institutionUserId);
                    }

                    UserProfile.StudentDetail studentDetail = request.user.institutionStudentDetail;
                    if (studentDetail != null) {
                        String str = existingOneTimePassword.institutionUserOtp.firstName + " " + existingOneTimePassword.institutionUserOtp.lastName;
                        Intrinsics.checkParameterIsNotNull(str, "<set-?>");
                        studentDetail.studentName = str;
                    }
                    // Overwrites the license's institution id with the one from the stored OTP,
                    // before either registration path reads the request.
                    request.license.institutionId = Integer.parseInt(existingOneTimePassword.institutionUserOtp.institutionId);
                    if (resend) {
                        // Builds the request from the sign-up user id and phone number, together
                        // with the fixed institution name, id 538, empty strings and class 0.
                        RegisterRequest registerRequest = new RegisterRequest(request.userId, "ACME", 538, "", "", "", request.user.primaryContactNumber, 0);
                        viewModel.registerSubscription(registerRequest, request, otp);
                        return;
                    }
                    viewModel.registerUser(request, otp);
                    return;
                }
                RegistrationViewModel.showMessageAndStopLoading(viewModel, R.string.err_invalid_otp_number);
                return;
            }
        }
        RegistrationViewModel.showMessageAndStopLoading(viewModel, R.string.err_otp_wrong);
    }

    public OtpSubmitConsumer(RegistrationViewModel viewModel,
                             String otp, SignUpRequest request, boolean resend) {
        this.viewModel = viewModel;
        this.otp = otp;
        this.request = request;
        this.resend = resend;
    }
}
