/*
 * Gson model of the reply to a signup registration: a top-level STATUS string and a nested
 * Response object holding the new user id and its own status. Both classes define value equality,
 * hashing and a readable toString, so replies can be compared or logged field by field. Fields are
 * public and mutable, and a missing key leaves its field null or 0.
 */
package app.registration;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpResponse {
    @SerializedName("Response")
    public SignUpResponseId response;
    @SerializedName("STATUS")
    public String status;

    public static final class SignUpResponseId {
        @SerializedName("UserId")
        public int id;
        @SerializedName("status")
        public String status;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("Id(id=");
            builder.append(this.id);
            builder.append(", status=");
            builder.append(this.status);
            builder.append(")");
            return builder.toString();
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SignUpResponseId) {
                    SignUpResponseId signUpResponseId = (SignUpResponseId) obj;
                    if (this.id == signUpResponseId.id && Intrinsics.areEqual((Object) this.status, (Object) signUpResponseId.status)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: id 5 with a null status gives 5 * 31 + 0 = 155.
            int i = this.id * 31;
            String str = this.status;
            return i + (str != null ? str.hashCode() : 0);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Equal only when both the nested response and STATUS match; the nested comparison
            // uses SignUpResponseId.equals.
            return (obj instanceof SignUpResponse) && Intrinsics.areEqual(this.response, ((SignUpResponse) obj).response)
                    && Intrinsics.areEqual((Object) this.status, (Object) ((SignUpResponse) obj).status);
        }
        return true;
    }

    @Override
    public int hashCode() {
        SignUpResponseId signUpResponseId = this.response;
        // A null nested response counts as 0, so the result is then just the status hash.
        int i = (signUpResponseId != null ? signUpResponseId.hashCode() : 0) * 31;
        String str = this.status;
        return i + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Response(id=");
        builder.append(this.response);
        // The status field is labelled message in this output.
        builder.append(", message=");
        builder.append(this.status);
        builder.append(")");
        return builder.toString();
    }
}
