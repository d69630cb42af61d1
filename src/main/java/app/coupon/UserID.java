/*
 * Wraps one user id string, read from and written to JSON under the key user_id, with equality,
 * hashing and text form all based on that string.
 */
package app.coupon;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class UserID {
    @SerializedName("user_id")
    public String userId;

    public UserID() {
        // The check runs on the literal "", so it always passes; the id starts empty, and Gson
        // keeps that when user_id is absent.
        Intrinsics.checkParameterIsNotNull("", "user_id");
        this.userId = "";
    }

    // Bit 1 of mask replaces userId with its default value.
    public UserID(String userId,
                  int mask) {
        // Example: mask 1 with null stores ""; mask 0 with null throws at the check below.
        if ((mask & 1) != 0) userId = "";
        Intrinsics.checkParameterIsNotNull(userId, "user_id");
        this.userId = userId;
    }


    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof UserID) {
                UserID userID = (UserID) obj;
                if (Intrinsics.areEqual(this.userId, userID.userId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String userId = this.userId;
        return userId != null ? userId.hashCode() : 0;
    }

    @Override
    public String toString() {
        StringBuilder x = new StringBuilder("UserID(user_id=");
        x.append(this.userId);
        x.append(")");
        return x.toString();
    }
}
