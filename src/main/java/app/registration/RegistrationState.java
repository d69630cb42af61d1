/*
 * Bundles a sign-up request with two flags, one named for an existing OTP and one for a registered
 * number. Equality, hashing and string output cover all three fields.
 */
package app.registration;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the state of the registration process
 */
public final class RegistrationState {
    public boolean hasExistingOtp;
    public boolean isRegisteredNumber;
    public SignUpRequest request;

    public RegistrationState(boolean hasExistingOTP, boolean isRegisteredNumber,
                             SignUpRequest request) {
        // Throws on a null request, although the public field can be reassigned later.
        Intrinsics.checkParameterIsNotNull(request, "request");
        this.hasExistingOtp = hasExistingOTP;
        this.isRegisteredNumber = isRegisteredNumber;
        this.request = request;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RegistrationState) {
                RegistrationState r = (RegistrationState) other;
                if (this.hasExistingOtp != r.hasExistingOtp ||
                        this.isRegisteredNumber != r.isRegisteredNumber ||
                        !Intrinsics.areEqual(this.request, r.request))
                    return false;
            } else return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each boolean counts as 1 or 0. With both flags true and a request hash of h, the result
        // is (1*31+1)*31+h = 992+h.
        int result = ((this.hasExistingOtp ? 1 : 0) * 31) + (this.isRegisteredNumber ? 1 : 0);
        result = result * 31 + (this.request != null ? this.request.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Data(hasExistingOTP=");
        sb.append(hasExistingOtp);
        sb.append(", isRegisteredNumber=");
        sb.append(isRegisteredNumber);
        sb.append(", request=");
        sb.append(request);
        sb.append(")");
        return (sb.toString());
    }
}
