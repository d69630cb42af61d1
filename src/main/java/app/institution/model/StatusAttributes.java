/*
 * Holds a single status string that Gson fills from the "status" key and that moves between
 * Android components as a Parcelable. writeToParcel and StatusAttributesCreator pass that one
 * string through. Equality and hashing depend on it alone.
 */
package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StatusAttributes implements Parcelable {
    public static final Parcelable.Creator<StatusAttributes> CREATOR = new StatusAttributesCreator();

    @SerializedName("status")
    public String status;

    /**
     * A null status throws here. That includes the case where createFromParcel reads a null string
     * back from a parcel.
     */
    public StatusAttributes(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    @Override
    public String toString() {
        return new StringBuilder("Attributes(status=").append(this.status).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The flags argument is unused; the parcel carries only this one string, which the creator
        // reads back first.
        parcel.writeString(this.status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class StatusAttributesCreator implements Parcelable.Creator<StatusAttributes> {
        @Override
        public StatusAttributes createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Reads exactly the one string that writeToParcel wrote, so the two must stay in step
            // if a field is added.
            return new StatusAttributes(parcel.readString());
        }

        @Override
        public StatusAttributes[] newArray(int size) {
            return new StatusAttributes[size];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StatusAttributes) {
                if (!Intrinsics.areEqual((Object) this.status, (Object) ((StatusAttributes) obj).status)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String status = this.status;
        if (status != null) {
            // The hash is just the status string's hash, or 0 when it is null, matching equals,
            // which compares only status.
            return status.hashCode();
        }
        return 0;
    }
}
