/*
 * Gson-mapped login result: an Attributes object that carries the status and student details, and
 * a responseDataTO payload kept as a plain Object. Because the payload is untyped, Gson fills it
 * with generic JSON structures rather than a typed class.
 */
package app.login.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LoginResponse {
    @SerializedName(value = "attributes")
    public Attributes attributes;
    @SerializedName(value = "responseDataTO")
    public Object data;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LoginResponse) {
                LoginResponse loginResponse = (LoginResponse) other;
                if (Intrinsics.areEqual(this.attributes, loginResponse.attributes) && Intrinsics.areEqual(this.data, loginResponse.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Attributes attributes = this.attributes;
        int result = (attributes != null ? attributes.hashCode() : 0) * 31;
        Object data = this.data;
        // The data field is untyped, so its hash and equality come from whatever Gson built, such
        // as the contents of a map or list.
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Response(attributes=");
        sb.append(this.attributes);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(")");
        return sb.toString();
    }
}
