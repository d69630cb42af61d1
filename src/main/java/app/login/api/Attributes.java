package app.login.api;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model for a response's attributes block: the status text, its description and the student
 * details. equals and hashCode both use exactly those three fields, so they stay consistent.
 */
public final class Attributes {
    @SerializedName("student_details")
    public StudentDetails studentDetails;
    @SerializedName("status")
    public String status;
    @SerializedName("status_desc")
    public String description;

    @Override
    public String toString() {
        // Prints the studentDetails field under the label details.
        StringBuilder builder = new StringBuilder("Attributes(description=");
        builder.append(this.description);
        builder.append(", details=");
        builder.append(this.studentDetails);
        builder.append(", status=");
        return builder.append(this.status).append(")").toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Attributes) {
                Attributes attributes = (Attributes) obj;
                // areEqual treats two nulls as equal, so fields left unset on both sides still
                // match.
                if (Intrinsics.areEqual((Object) this.description, (Object) attributes.description) && Intrinsics.areEqual(this.studentDetails, attributes.studentDetails) && Intrinsics.areEqual((Object) this.status, (Object) attributes.status)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.description;
        int i = 0;
        // Nulls count as 0 in the 31-multiplier chain. With description and details null and
        // status "a", the result is (0*31+0)*31+97 = 97.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        StudentDetails studentDetails2 = this.studentDetails;
        int hashCode2 = (hashCode + (studentDetails2 != null ? studentDetails2.hashCode() : 0)) * 31;
        String str2 = this.status;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode2 + i;
    }
}
