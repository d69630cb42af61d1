/*
 * Gson-mapped envelope of a server reply, holding a status attributes block, a list of institution
 * users and an untyped data payload. Equality, hashing and the printed form all cover the same
 * three fields, so two replies match only when each field matches.
 */
package app.institution.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ApiResponse {
    @SerializedName("attributes")
    public StatusAttributes attributes;

    @SerializedName("responseList")
    public List<InstitutionUser> responseList;

    @SerializedName("responseDataTO")
    public Object responseDataTO;

    @Override
    public boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof ApiResponse))
            return false;

        ApiResponse that = (ApiResponse) other;

        // Intrinsics.areEqual treats two nulls as equal, so fields that were never set compare
        // equal.
        return Intrinsics.areEqual(attributes, that.attributes) && Intrinsics.areEqual(responseList, that.responseList) && Intrinsics.areEqual(responseDataTO, that.responseDataTO);

    }

    @Override
    public int hashCode() {
        int hash = 0;
        int hash_attributes = (this.attributes != null ? this.attributes.hashCode() : 0);
        int hash_users = (this.responseList != null ? this.responseList.hashCode() : 0);
        int hash_data = (this.responseDataTO != null ? this.responseDataTO.hashCode() : 0);

        // The usual 31-multiplier fold. hash starts at 0, so its term drops out, and a reply with
        // all three fields null hashes to 0.
        return 31 * (31 * (31 * hash + hash_attributes) + hash_users) + hash_data;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Response(");
        sb.append("attributes=").append(this.attributes).append(", ");
        sb.append("responseList=").append(this.responseList).append(", ");
        sb.append("data=").append(this.responseDataTO).append(")");

        return sb.toString();
    }
}
