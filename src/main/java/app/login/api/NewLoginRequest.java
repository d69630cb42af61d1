/*
 * Immutable Gson-mapped request that carries the user name and password directly. Unlike
 * LoginRequest, it does not nest the name inside an InstitutionUser, and both values must be
 * non-null at construction.
 */
package app.login.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class NewLoginRequest {
    @SerializedName(value = "institutionUserName")
    public final String userName;
    @SerializedName(value = "institutionUserPassword")
    public final String userPassword;

    /**
     * Throws on a null name or password before assigning anything, so every constructed instance
     * has both fields set.
     */
    public NewLoginRequest(String userName, String userPassword) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(userPassword, "userPassword");
        this.userName = userName;
        this.userPassword = userPassword;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof NewLoginRequest) {
                NewLoginRequest newLoginRequest = (NewLoginRequest) other;
                // Both fields must match for equality; the same name with a different password
                // gives false.
                if (Intrinsics.areEqual((Object) this.userName, (Object) newLoginRequest.userName) && Intrinsics.areEqual((Object) this.userPassword, (Object) newLoginRequest.userPassword)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String userName = this.userName;
        // The hash is 31*h(userName) + h(userPassword); for example, "a" and "b" give 31*97 + 98 =
        // 3105.
        int result = (userName != null ? userName.hashCode() : 0) * 31;
        String userPassword = this.userPassword;
        return result + (userPassword != null ? userPassword.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NewLoginRequest(userName=");
        sb.append(this.userName);
        sb.append(", userPassword=");
        return sb.append(this.userPassword).append(")").toString();
    }
}
