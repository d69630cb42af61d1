/*
 * Holds the status pair Gson fills from a response's JSON "attributes" object. It gives the pair
 * value equality and a readable string, so parsed responses can be compared and logged.
 */
package app.exam.api;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Attributes {
    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("status")
    public String status;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Attributes) {
            Attributes attributes = (Attributes) other;
            return Objects.equals(statusDesc, attributes.statusDesc) && Objects.equals(status, attributes.status);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0, so statusDesc's hash is scaled by 31 and status's hash is added
        // to it; equal objects therefore always hash alike.
        int result = (statusDesc != null ? statusDesc.hashCode() : 0) * 31;
        return result + (status != null ? status.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Attributes(statusDesc=" + statusDesc + ", status=" + status + ")";
    }
}
