/*
 * Gson-mapped body holding only a password under "institutionUserPassword", the same key that
 * LoginRequest and NewLoginRequest use. Equality and the hash depend on that one string.
 */
package app.login.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordRequest {
    @SerializedName(value = "institutionUserPassword")
    public String password;

    /**
     * Constructor
     */
    public PasswordRequest(String password) {
        // A null password throws here, but an empty string is accepted.
        Intrinsics.checkNotNullParameter(password, "password");
        this.password = password;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PasswordRequest) {
                PasswordRequest passwordRequest = (PasswordRequest) other;
                if (Intrinsics.areEqual((Object) this.password, (Object) passwordRequest.password)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String password = this.password;
        // A null password hashes to 0; otherwise the result is the plain String hash, so "a" gives
        // 97.
        if (password != null) {
            return password.hashCode();
        }
        return 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Password(password=");
        return sb.append(this.password).append(")").toString();
    }
}
