package app.login.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model for the institution-code lookup: an attributes block and a list of
 * AppLinkCodeResponse entries. equals and hashCode cover both fields.
 */
public final class InstituteCodeResponse {
    @SerializedName("attributes")
    public Attributes attributes;
    @SerializedName("responseList")
    public List<AppLinkCodeResponse> responseList;

    @Override
    public String toString() {
        // Prints under the label InstituteCode rather than the class name.
        StringBuilder builder = new StringBuilder("InstituteCode(attributes=");
        builder.append(this.attributes);
        builder.append(", responseList=");
        return builder.append(this.responseList).append(")").toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InstituteCodeResponse) {
                InstituteCodeResponse instituteCodeResponse = (InstituteCodeResponse) obj;
                // The list is compared through List.equals via areEqual, so element order and each
                // element's equals matter; two nulls match.
                if (Intrinsics.areEqual(this.attributes, instituteCodeResponse.attributes) && Intrinsics.areEqual(this.responseList, instituteCodeResponse.responseList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Attributes attributes2 = this.attributes;
        int i = 0;
        // A null field counts as 0. With attributes null and an empty list, whose hashCode is 1,
        // the result is 0*31+1 = 1.
        int hashCode = (attributes2 != null ? attributes2.hashCode() : 0) * 31;
        List<AppLinkCodeResponse> list = this.responseList;
        if (list != null) {
            i = list.hashCode();
        }
        return hashCode + i;
    }
}
