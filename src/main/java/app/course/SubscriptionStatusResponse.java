/*
 * Body of the subscription-status call as Gson maps it. Its single "responseList" string is the
 * value that SubscriptionConsumer posts to responseLive, and toString, hashCode and equals treat
 * that field as the whole value.
 */
package app.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionStatusResponse {
    @SerializedName("responseList")
    public String responseList;

    public SubscriptionStatusResponse() {
        this.responseList = null;
    }

    public String toString() {
        return "CourseSubcribtionStatusResponse(responseList=" + this.responseList + ')';
    }

    public int hashCode() {
        return this.responseList != null ? this.responseList.hashCode() : 0;
    }

    /**
     * Returns true for the same reference, or for another SubscriptionStatusResponse whose
     * responseList matches. Two null fields count as equal, which is consistent with hashCode
     * returning 0 for null.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SubscriptionStatusResponse) {
                SubscriptionStatusResponse that = (SubscriptionStatusResponse)other;
                if (Intrinsics.areEqual((Object) this.responseList, (Object) that.responseList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
