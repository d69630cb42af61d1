/*
 * Gson data holders for the reply to an OTP post. NewOneTimePasswordResponse pairs an
 * OtpAttributes status block with a list of wrappers, and each wrapper holds one OneTimePassword
 * under a single JSON key. Both types build equality, hashing and text output from their fields,
 * treating null fields as equal to each other and hashing them as 0.
 */
package app.institution.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class NewOneTimePassword {
    @SerializedName("InstitutionUserOtp ")
    public OneTimePassword institutionUserOtp;

    /**
     * Returned by OneTimePasswordService.postOneTimePassword. Gson leaves attributes or
     * responseList null when the reply omits that key.
     */
    public static final class NewOneTimePasswordResponse {
        @SerializedName("attributes")
        public OtpAttributes attributes;
        @SerializedName("responseList")
        public List<NewOneTimePassword> responseList;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Response(attributes=");
            builder.append(this.attributes);
            builder.append(", responseList=");
            return builder.append(this.responseList).append(")").toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof NewOneTimePasswordResponse) {
                    NewOneTimePasswordResponse newOneTimePasswordResponse = (NewOneTimePasswordResponse) obj;
                    if (!Intrinsics.areEqual(this.attributes, newOneTimePasswordResponse.attributes) || !Intrinsics.areEqual(this.responseList, newOneTimePasswordResponse.responseList)) {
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
            OtpAttributes otpAttributes = this.attributes;
            int lastHash = 0;
            // The hash is 31 times the attributes hash plus the list hash, with nulls as 0. For
            // example, null attributes with a list hash of 5 gives 0 × 31 + 5 = 5.
            int hashThroughAttributes = (otpAttributes != null ? otpAttributes.hashCode() : 0) * 31;
            List<NewOneTimePassword> list = this.responseList;
            if (list != null) {
                lastHash = list.hashCode();
            }
            return hashThroughAttributes + lastHash;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("NewOneTimePassword(InstitutionUserOtp=");
        builder.append(this.institutionUserOtp);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Identity first, then type, then the single wrapped field compared with null-safe
        // equality.
        if (this != obj) {
            if (obj instanceof NewOneTimePassword) {
                if (!Intrinsics.areEqual(this.institutionUserOtp, ((NewOneTimePassword) obj).institutionUserOtp)) {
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
        // Kept consistent with equals: both depend only on the wrapped OneTimePassword, and null
        // hashes to 0.
        OneTimePassword oneTimePassword = this.institutionUserOtp;
        if (oneTimePassword != null) {
            return oneTimePassword.hashCode();
        }
        return 0;
    }
}
