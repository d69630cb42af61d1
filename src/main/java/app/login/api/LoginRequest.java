/*
 * Gson-mapped login request body: an InstitutionUser under "id" plus the password, sent through
 * LoginApi.validateUser. Equality and the hash cover both fields.
 */
package app.login.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LoginRequest {
    @SerializedName(value = "id")
    public InstitutionUser id;
    @SerializedName(value = "institutionUserPassword")
    public String password;

    /**
     * Constructor
     *
     * @param id       {@link InstitutionUser}
     * @param password user password
     */
    public LoginRequest(InstitutionUser id, String password) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(password, "password");
        this.id = id;
        this.password = password;
    }

    /**
     * Builds the default user with mask 3, so both of its fields are "", and sets the password to
     * ""; the parameter checks on these values always pass.
     */
    public LoginRequest() {
        InstitutionUser institutionUser = new InstitutionUser(null, null, 3);
        Intrinsics.checkNotNullParameter(institutionUser, "id");
        Intrinsics.checkNotNullParameter("", "password");
        this.id = institutionUser;
        this.password = "";
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginRequest) {
                LoginRequest loginRequest = (LoginRequest) other;
                // The id is compared through InstitutionUser.equals, field by field, not by
                // reference.
                if (Intrinsics.areEqual(this.id, loginRequest.id) && Intrinsics.areEqual((Object) this.password, (Object) loginRequest.password)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        InstitutionUser institutionUser = this.id;
        // The id contributes through InstitutionUser.hashCode, so requests with equal users and
        // equal passwords hash the same.
        int result = (institutionUser != null ? institutionUser.hashCode() : 0) * 31;
        String password = this.password;
        return result + (password != null ? password.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The nested user prints through its own toString; a default instance gives
        // Request(id=Id(id=, username=), password=).
        sb.append("Request(id=");
        sb.append(this.id);
        sb.append(", password=");
        return sb.append(this.password).append(")").toString();
    }
}
