/*
 * Wraps a reply read by Gson: an Attributes status, a list of ResponseObj entries and a payload
 * kept as a plain Object. It has no constructor and no Parcelable support, so any field can be
 * null when its key is missing from the JSON, and equals and hashCode allow for that.
 */
package app.institution.model;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Response {

    @SerializedName(value = "attributes")
    public Attributes attributes;

    @SerializedName(value = "responseList")
    public List<ResponseObj> responseList;

    /**
     * Typed as Object, so Gson fills it with its generic maps, lists, strings or numbers rather
     * than a specific class; the JSON key is "responseDataTO".
     */
    @SerializedName(value = "responseDataTO")
    public Object responseData;

    @Override
    public String toString() {

        StringBuilder sbuilder = new StringBuilder();
        sbuilder.append("Response(attributes=");
        sbuilder.append(this.attributes);
        sbuilder.append(", responseList=");
        sbuilder.append(this.responseList);
        sbuilder.append(", data=");
        sbuilder.append(this.responseData);
        sbuilder.append(")");
        return sbuilder.toString();

    }

    @Override
    public boolean equals(Object obj) {

        if (this != obj) {
            if (obj instanceof Response) {
                Response other = (Response) obj;
                if (Intrinsics.areEqual(this.attributes, other.attributes) && Intrinsics.areEqual(this.responseList, other.responseList) && Intrinsics.areEqual(this.responseData, other.responseData)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        Attributes attrs = this.attributes;
        int result = attrs != null ? attrs.hashCode() : 0;
        result *= 31;
        List<ResponseObj> list = this.responseList;
        // The list's hash is built from each ResponseObj's hashCode in order, so element order
        // affects the result.
        result += list != null ? list.hashCode() : 0;
        result *= 31;
        Object data = this.responseData;
        result += data != null ? data.hashCode() : 0;
        return result;
    }
}
