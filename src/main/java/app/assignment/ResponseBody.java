/*
 * Models a JSON response that pairs an Attributes2 status with a list of ContentPath entries and
 * an untyped responseDataTO payload. It shares a simple name with okhttp3.ResponseBody, but
 * AssignmentApi2 imports the okhttp type explicitly, so its Call does not produce this class.
 * Fields are public, and any left unset stay null.
 */
package app.assignment;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ResponseBody {
    @SerializedName("attributes")
    public Attributes2 attributes;

    @SerializedName("responseList")
    public List<ContentPath> responseList;

    /**
     * Declared as Object, so Gson stores whatever JSON appears here as maps, lists, strings,
     * numbers or booleans.
     */
    @SerializedName("responseDataTO")
    public Object responseData;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ResponseBody) {
                ResponseBody responseBody = (ResponseBody) obj;
                // The list comparison is order-sensitive and uses ContentPath.equals on each pair
                // of elements.
                if (Intrinsics.areEqual((Object) this.attributes, (Object) responseBody.attributes) && Intrinsics.areEqual((Object) this.responseList, (Object) responseBody.responseList) && Intrinsics.areEqual(this.responseData, responseBody.responseData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Null fields count as 0, so an empty instance hashes to 0.
     */
    public int hashCode() {
        Attributes2 attributes2 = this.attributes;
        int i = 0;
        int hashCode = (attributes2 != null ? attributes2.hashCode() : 0) * 31;
        List<ContentPath> list = this.responseList;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        Object obj = this.responseData;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode2 + i;
    }

    /**
     * Labels follow the JSON keys, including responseDataTO for the payload.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("ResponseBody(attributes=");
        sb.append(this.attributes);
        sb.append(", responseList=");
        sb.append(this.responseList);
        sb.append(", responseDataTO=");
        sb.append(this.responseData);
        sb.append(")");
        return sb.toString();
    }
}
