/*
 * Body of the subject-name call as Gson maps it, holding a single string under the "responseList"
 * key. toString, hashCode and equals treat that one field as the whole value.
 */
package app.course;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SubjectNameResponse {
    @SerializedName("responseList")
    public String responseList;

    public SubjectNameResponse() {
        this.responseList = null;
    }

    public String toString() {
        return "SubjectNameResponse(responseList=" + this.responseList + ')';
    }

    public int hashCode() {
        // A null field hashes to 0, which agrees with equals treating two null fields as equal.
        return this.responseList != null ? this.responseList.hashCode() : 0;
    }

    public boolean equals(Object other) {
        // Returns true for the same reference. Otherwise it is equal only to another
        // SubjectNameResponse whose responseList matches by Intrinsics.areEqual, which also counts
        // two nulls as equal.
        if (this != other) {
            if (other instanceof SubjectNameResponse) {
                SubjectNameResponse that = (SubjectNameResponse)other;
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
