/*
 * Gson model of a status reply, where isSuccess checks the status text.
 */
package app.startup;

import com.google.gson.annotations.SerializedName;
import kotlin.text.StringsKt;

public class StatusResponse {
    @SerializedName("status_desc")
    public String description;
    @SerializedName("status")
    public String status;

    public StatusResponse() {
        // Gson uses this no-arg constructor, so a key that is absent from the JSON leaves its
        // field as an empty string.
        description = "";
        status = "";
    }

    public final boolean isSuccess() {
        // The comparison ignores case, so "SUCCESS" also counts; a null status gives false.
        return StringsKt.equals(status, "success", true);
    }
}
