/*
 * Immutable Gson body pairing a student id with a code under the student_id and code keys, with
 * value equality so equal pairs compare and hash alike.
 */
package app.registration;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateInstituteRequest {
    @SerializedName("student_id")
    public final int studentId;
    @SerializedName("code")
    public final String code;

    public UpdateInstituteRequest(int studentId, String code) {
        // A null code throws here; since the field is final, code stays non-null for the object's
        // lifetime.
        Intrinsics.checkNotNullParameter(code, "code");
        this.studentId = studentId;
        this.code = code;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("UpdateInstitute(studentId=");
        builder.append(this.studentId);
        builder.append(", code=");
        builder.append(this.code);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UpdateInstituteRequest) {
                UpdateInstituteRequest updateInstituteRequest = (UpdateInstituteRequest) obj;
                // Both fields must match, and the code comparison is by string content.
                if (this.studentId == updateInstituteRequest.studentId && Intrinsics.areEqual((Object) this.code, (Object) updateInstituteRequest.code)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: studentId 3 gives 93, to which the code's String hash is added.
        int i = this.studentId * 31;
        String str = this.code;
        return i + (str != null ? str.hashCode() : 0);
    }
}
