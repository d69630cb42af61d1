/*
 * Models a JSON response whose responseList holds ContentDetail items, next to an attributes
 * object and an untyped responseDataTO payload. All three fields are public and mutable, and any
 * field missing from the JSON stays null. equals, hashCode and toString cover all three fields and
 * treat null as a normal value.
 */
package app.assignment;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ContentResponse {
    @SerializedName("attributes")
    public Attributes attributes;

    @SerializedName("responseList")
    public List<ContentDetail> responseList;

    /**
     * Because the declared type is Object, Gson fills this with its generic structures, such as
     * maps, lists, strings or Double numbers, rather than a specific class.
     */
    @SerializedName("responseDataTO")
    public Object responseData;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContentResponse) {
                ContentResponse contentResponse = (ContentResponse) obj;
                // List equality compares elements in order with ContentDetail.equals, so the same
                // items in a different order are not equal.
                if (Intrinsics.areEqual((Object) this.attributes, (Object) contentResponse.attributes) && Intrinsics.areEqual((Object) this.responseList, (Object) contentResponse.responseList) && Intrinsics.areEqual(this.responseData, contentResponse.responseData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the three field hashes with the 31 multiplier, counting a null field as 0.
     */
    public int hashCode() {
        Attributes attributes2 = this.attributes;
        int i = 0;
        int hashCode = (attributes2 != null ? attributes2.hashCode() : 0) * 31;
        List<ContentDetail> list = this.responseList;
        int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
        Object obj = this.responseData;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode2 + i;
    }

    /**
     * The payload appears under the label "data=", unlike the JSON key responseDataTO.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Response(attributes=");
        sb.append(this.attributes);
        sb.append(", responseList=");
        sb.append(this.responseList);
        sb.append(", data=");
        sb.append(this.responseData);
        sb.append(")");
        return sb.toString();
    }
}
