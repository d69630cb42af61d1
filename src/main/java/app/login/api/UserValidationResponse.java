/*
 * Gson-mapped result type of LoginApi.validateUser: a single StatusResponse under "attributes",
 * with equality, hash and text form all taken from that field. Its structure matches
 * AttributesResponse.
 */
package app.login.api;

import com.google.gson.annotations.SerializedName;
import app.startup.StatusResponse;
import kotlin.jvm.internal.Intrinsics;

public final class UserValidationResponse {
    @SerializedName(value = "attributes")
    public StatusResponse attributes;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof UserValidationResponse) {
                UserValidationResponse userValidationResponse = (UserValidationResponse) other;
                // Two responses with null attributes compare equal, and their hash is 0.
                if (Intrinsics.areEqual(this.attributes, userValidationResponse.attributes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        StatusResponse statusResponse = this.attributes;
        return statusResponse != null ? statusResponse.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Response(attributes=");
        sb.append(this.attributes);
        sb.append(")");
        return sb.toString();
    }
}
