/*
 * Gson-mapped holder for a response carrying an app link and a code, with value-style equality:
 * two instances are equal when both string fields match, nulls included.
 */
package app.login.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class AppLinkCodeResponse {
    @SerializedName(value = "applink")
    public String applink;
    /**
     * The JSON key is upper-case "CODE" while the field is lower-case; Gson matches the serialized
     * name exactly as written.
     */
    @SerializedName(value = "CODE")
    public String code;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof AppLinkCodeResponse) {
                AppLinkCodeResponse appLinkCodeResponse = (AppLinkCodeResponse) other;
                // Intrinsics.areEqual treats two nulls as equal, so two instances with both fields
                // unset compare equal.
                if (Intrinsics.areEqual((Object) this.applink, (Object) appLinkCodeResponse.applink) && Intrinsics.areEqual((Object) this.code, (Object) appLinkCodeResponse.code)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String applink = this.applink;
        // The result is 31*h(applink) + h(code), with 0 for a null field; for example, both fields
        // null gives 0.
        int result = (applink != null ? applink.hashCode() : 0) * 31;
        String code = this.code;
        return result + (code != null ? code.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ResponseList(applink=");
        sb.append(this.applink);
        sb.append(", CODE=");
        return sb.append(this.code).append(")").toString();
    }
}
