package app.assignment;

import java.util.List;

import e.m.d.u.b;
import o.x.c.j_2;

/**
 * Response wrapper shaped like ContentResponse but typed with Attributes2 and ContentPath. It is
 * not Parcelable.
 */
public final class ResponseBody {
    @b("attributes")
    public Attributes2 attributes;

    @b("responseList")
    public List<ContentPath> responseList;

    @b("responseDataTO")
    public Object responseData;

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ResponseBody) {
                ResponseBody responseBody = (ResponseBody) obj;
                if (j_2.a((Object) this.attributes, (Object) responseBody.attributes) && j_2.a((Object) this.responseList, (Object) responseBody.responseList) && j_2.a(this.responseData, responseBody.responseData)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Null fields contribute 0. The list hash follows each ContentPath hash in order, so element
     * equality and hash must stay consistent.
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

    public String toString() {
        StringBuilder sb = new StringBuilder("ResponseBody(attributes=");
        sb.append(this.attributes);
        sb.append(", responseList=");
        sb.append(this.responseList);
        // The payload is labelled with its wire name, responseDataTO, whereas ContentResponse
        // prints "data".
        sb.append(", responseDataTO=");
        sb.append(this.responseData);
        sb.append(")");
        return sb.toString();
    }
}
