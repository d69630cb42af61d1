/*
 * Status block of a JSON reply, holding a status word and its description, with value equality,
 * hashing and string output over both fields.
 */
package app.registration;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/// Attributes from JSON response
public final class OtpAttributes {


    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("status")
    public String status;


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OtpAttributes) {
                OtpAttributes r = (OtpAttributes) obj;
                if (!Intrinsics.areEqual(statusDesc, r.statusDesc) ||
                        !Intrinsics.areEqual(status, r.status))

                    return false;
            } else
                return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The description hash times 31, plus the status hash, with nulls adding 0. The
        // description comes first here, the reverse of StatusAttributes, so equal contents in the
        // two types hash differently.
        return ((statusDesc != null) ? statusDesc.hashCode() : 0) * 31 +
                ((status != null) ? status.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Attributes(statusDesc=")
                .append(statusDesc).append(", status=").append(status).append(")").toString();
    }
}
