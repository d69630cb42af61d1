/*
 * Gson-mapped pair of an institution user id and a user name, nested inside LoginRequest as its id
 * object. The constructors reject nulls unless the mask substitutes empty strings, and equality
 * compares both fields.
 */
package app.login.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class InstitutionUser {
    @SerializedName(value = "institutionUserId")
    public String id;
    @SerializedName(value = "institutionUserName")
    public String username;

    /**
     * Represents input data for login request.
     * Constructor
     *
     * @param id       identification id-code of the user
     * @param username user name
     */
    public InstitutionUser(String id, String username) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(username, "username");
        this.id = id;
        this.username = username;
    }

    /**
     * Defaulting constructor: the int is a bit mask of which arguments to replace with "", and any
     * argument not replaced must be non-null. For example, mask 3 ignores both arguments and gives
     * id "" and username ""; mask 1 with username "u1" gives id "" and username "u1".
     */
    public InstitutionUser(String id, String username, int i) {
        // bit 1 of the mask defaults id, bit 2 defaults username to an empty string
        id = (i & 1) != 0 ? "" : id;
        username = (i & 2) != 0 ? "" : username;
        // The checks run after defaulting, so a null passed without its mask bit set still throws.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(username, "username");
        this.id = id;
        this.username = username;
    }

    /**
     * No-argument constructor of the kind Gson can use when building the object from JSON; both
     * fields start as empty strings.
     */
    public InstitutionUser() {
        this(null, null, 3);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InstitutionUser) {
                InstitutionUser institutionUser = (InstitutionUser) other;
                if (Intrinsics.areEqual((Object) this.id, (Object) institutionUser.id) && Intrinsics.areEqual((Object) this.username, (Object) institutionUser.username)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String id = this.id;
        // The same 31-based combination as the response types, with 0 for a null field.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String username = this.username;
        return result + (username != null ? username.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Id(id=");
        sb.append(this.id);
        sb.append(", username=");
        return sb.append(this.username).append(")").toString();
    }
}
