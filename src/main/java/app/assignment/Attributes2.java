/*
 * Wraps a single non-null status string from a response and can be passed through a Parcel.
 * ResponseBody holds one of these as its attributes. writeToParcel writes the string, and
 * AttributesCreator reads it back into the constructor, which enforces the null check again.
 */
package app.assignment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Attributes2 implements Parcelable {

    @SerializedName("status")
    public final String status;

    public Attributes2(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            // Two instances are equal exactly when their status strings are equal, and hashCode
            // follows the same single field.
            if (!(obj instanceof Attributes2) || !Intrinsics.areEqual((Object) this.status, (Object) ((Attributes2) obj).status)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        String str = this.status;
        return str != null ? str.hashCode() : 0;
    }

    public String toString() {
        return new StringBuilder("Attributes(status=").append(this.status).append(")").toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.status);
    }

    public static final Creator<Attributes2> CREATOR = new AttributesCreator();

    public final static class AttributesCreator implements Creator {
        public Object createFromParcel(Parcel parcel) {
            // If the parcel holds a null string at this position, the constructor's null check
            // throws instead of building an object.
            Intrinsics.checkNotNullParameter(parcel, "in");
            return new Attributes2(parcel.readString());
        }

        public Object[] newArray(int i) {
            return new Attributes2[i];
        }
    }
}
