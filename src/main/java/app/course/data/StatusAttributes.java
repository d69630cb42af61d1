/*
 * Status block used by the continue-studying and course detail replies, holding status_desc,
 * status and msg. Both equals and hashCode cover all three strings null-safely.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class StatusAttributes {
    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("status")
    public String status;
    @SerializedName("msg")
    public String msg;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof StatusAttributes) {
                StatusAttributes other = (StatusAttributes) o;
                if (Objects.equals(statusDesc, other.statusDesc) && Objects.equals(status, other.status)
                        && Objects.equals(msg, other.msg)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With all three fields null the hash is 0. Each non-null string adds its own hash times a
        // power of 31: 31^2 for statusDesc, 31 for status and 1 for msg.
        int result = Objects.hashCode(statusDesc) * 31;
        result = (result + Objects.hashCode(status)) * 31;
        return result + Objects.hashCode(msg);
    }

    @Override
    public String toString() {
        // Printed under the label Attributes, the same label that ModuleResponseV2.Attributes
        // uses.
        return "Attributes(statusDesc=" + statusDesc + ", status=" + status + ", msg=" + msg + ")";
    }
}
