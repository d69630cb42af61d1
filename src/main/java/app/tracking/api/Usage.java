/*
 * Gson request body for the user-tracking call. The three fields are written under the keys named
 * in their annotations, and equals, hashCode and toString compare, hash and print by their values.
 * A defaults mask in the constructor can replace the given type.
 */
package app.tracking.api;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Usage {
    @SerializedName("start_time")
    public final String startTime;
    @SerializedName("institution_user_id")
    public final int userId;
    @SerializedName("type")
    public final String type;

    public Usage(String startTime, int userId, String type, int defaults) {
        // Bit 4 of the mask selects the default type
        if ((defaults & 4) != 0) {
            type = "Android";
        }
        this.startTime = startTime;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Usage) {
                Usage usage = (Usage) other;
                if (Intrinsics.areEqual(startTime, usage.startTime) && userId == usage.userId && Intrinsics.areEqual(type, usage.type)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String startTime = this.startTime;
        // Null strings hash as 0; for example startTime null, userId 1 and type null give
        // (0*31+1)*31+0 = 31.
        int result = ((startTime != null ? startTime.hashCode() : 0) * 31 + userId) * 31;
        String type = this.type;
        return result + (type != null ? type.hashCode() : 0);
    }

    @Override
    public String toString() {
        return new StringBuilder("Usage(startTime=").append(startTime).append(", userId=").append(userId)
                .append(", type=").append(type).append(")").toString();
    }
}
