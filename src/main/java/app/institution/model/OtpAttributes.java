/*
 * Status block of the OTP post reply, holding a verification status and a general status as
 * strings. Both start empty rather than null, and equality and hashing cover both fields.
 */
package app.institution.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OtpAttributes {
    /**
     * The Java field name differs from the JSON key; Gson reads and writes only the annotated key.
     */
    @SerializedName("otp_verfication_status")
    public String otpVerificationStatus;
    @SerializedName("status")
    public String status;

    /**
     * Gson creates instances through a no-argument constructor when one exists. Fields absent from
     * the reply therefore keep these empty strings instead of becoming null.
     */
    public OtpAttributes() {
        // Both fields default to an empty string.
        Intrinsics.checkNotNullParameter("", "otp_verfication_status");
        Intrinsics.checkNotNullParameter("", "status");
        this.otpVerificationStatus = "";
        this.status = "";
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Attributes(otp_verfication_status=");
        builder.append(this.otpVerificationStatus);
        builder.append(", status=");
        return builder.append(this.status).append(")").toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OtpAttributes) {
                OtpAttributes otpAttributes = (OtpAttributes) obj;
                if (!Intrinsics.areEqual((Object) this.otpVerificationStatus, (Object) otpAttributes.otpVerificationStatus) || !Intrinsics.areEqual((Object) this.status, (Object) otpAttributes.status)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String otpVerificationStatus = this.otpVerificationStatus;
        int lastHash = 0;
        // For example, a verification status of "a" (hash 97) and a status of "b" (hash 98) gives
        // 97 × 31 + 98 = 3105. A null field counts as 0.
        int hashThroughVerificationStatus = (otpVerificationStatus != null ? otpVerificationStatus.hashCode() : 0) * 31;
        String status = this.status;
        if (status != null) {
            lastHash = status.hashCode();
        }
        return hashThroughVerificationStatus + lastHash;
    }
}
