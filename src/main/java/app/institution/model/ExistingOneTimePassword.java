/*
 * Gson data holders for a response whose responseList carries one-user OTP records. The nested
 * response type pairs a status block from the startup package with a list of wrappers, and each
 * wrapper holds one InstitutionUserOtp under a single JSON key. Both types build their equality,
 * hashing and text output from all of their fields. As a result, two parsed responses with the
 * same content compare equal and can serve as hash map keys.
 */
package app.institution.model;

import app.startup.StatusResponse;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ExistingOneTimePassword {
    @SerializedName("InstitutionUserOtp ")
    public InstitutionUserOtp institutionUserOtp;

    /**
     * Top-level reply shape; Gson leaves attributes or responseList null when the JSON omits that
     * key.
     */
    public static final class ExistingOneTimePasswordResponse {
        @SerializedName("attributes")
        public StatusResponse attributes;
        @SerializedName("responseList")
        public List<ExistingOneTimePassword> responseList;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Response(attributes=");
            builder.append(this.attributes);
            builder.append(", responseList=");
            return builder.append(this.responseList).append(")").toString();
        }

        @Override
        public boolean equals(Object obj) {
            // Identity short-circuits first. Otherwise the result is true only for the same type
            // with both fields equal; Intrinsics.areEqual treats two nulls as equal.
            if (this != obj) {
                if (obj instanceof ExistingOneTimePasswordResponse) {
                    ExistingOneTimePasswordResponse existingOneTimePasswordResponse = (ExistingOneTimePasswordResponse) obj;
                    if (!Intrinsics.areEqual(this.attributes, existingOneTimePasswordResponse.attributes) || !Intrinsics.areEqual(this.responseList, existingOneTimePasswordResponse.responseList)) {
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
            StatusResponse statusResponse = this.attributes;
            int lastHash = 0;
            // The hash is 31 times the attributes hash plus the list hash, with null counting as
            // 0. The list hash in turn folds in each wrapper's hashCode below.
            int hashThroughAttributes = (statusResponse != null ? statusResponse.hashCode() : 0) * 31;
            List<ExistingOneTimePassword> list = this.responseList;
            if (list != null) {
                lastHash = list.hashCode();
            }
            return hashThroughAttributes + lastHash;
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("ExistingOneTimePassword(InstitutionUserOtp=");
        builder.append(this.institutionUserOtp);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExistingOneTimePassword) {
                if (!Intrinsics.areEqual(this.institutionUserOtp, ((ExistingOneTimePassword) obj).institutionUserOtp)) {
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
        // Both equals and hashCode depend only on institutionUserOtp, so a wrapper with null
        // content hashes to 0 and equals any other wrapper with null content.
        InstitutionUserOtp institutionUserOtp = this.institutionUserOtp;
        if (institutionUserOtp != null) {
            return institutionUserOtp.hashCode();
        }
        return 0;
    }
}
