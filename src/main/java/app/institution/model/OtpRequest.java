/*
 * Gson-mapped body that pairs a one-time code with a phone number, with value equality over both
 * fields and a readable toString.
 */
package app.institution.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OtpRequest {
    @SerializedName("otp")
    public String otp;

    @SerializedName("phoneNo")
    public String phoneNo;

    public OtpRequest() {
        // Mask 3 sets both bits, so this yields otp and phoneNo both set to the empty string.
        this(null, null, 3);
    }

    // Bits of i mark the arguments that fall back to their default ("").
    public OtpRequest(String otp, String phoneNo, int i) {
        // Example: i = 2 keeps the given otp but sets phoneNo to "". A null argument whose bit is
        // clear reaches the null check below and throws.
        otp = (i & 1) != 0 ? "" : otp;
        phoneNo = (i & 2) != 0 ? "" : phoneNo;

        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(phoneNo, "phoneNo");

        this.otp = otp;
        this.phoneNo = phoneNo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof OtpRequest))
            return false;

        OtpRequest that = (OtpRequest) other;

        return Intrinsics.areEqual(this.otp, that.otp) &&
                Intrinsics.areEqual(this.phoneNo, that.phoneNo);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        int hash_otp = (this.otp != null ? this.otp.hashCode() : 0);
        int hash_phoneNo = (this.phoneNo != null ? this.phoneNo.hashCode() : 0);

        // With hash at 0 this reduces to 31 * hash(otp) + hash(phoneNo).
        return 31 * (31 * hash + hash_otp) + hash_phoneNo;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Request(");
        sb.append("otp=").append(this.otp).append(", ");
        sb.append("phoneNo=").append(this.phoneNo).append(")");

        return sb.toString();
    }
}
