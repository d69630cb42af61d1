/*
 * Holds one status string that Gson reads from the "status" key and that can travel in an Android
 * Parcel; equality, hashing and the parcel all depend on that one string.
 */
package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class Attributes implements Parcelable {

    @SerializedName("status")
    public String status;

    @Override
    public String toString() {
        return "Attributes(status=" + status + ")";
    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        // The parcel carries only this string, and AttributesCreator reads exactly one string
        // back, so any added field must be written and read at matching positions.
        dest.writeString(status);
    }

    public Attributes(String status) {
        Intrinsics.checkNotNullParameter(status, "status");
        this.status = status;
    }

    public static final Parcelable.Creator<Attributes> CREATOR = new AttributesCreator();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Attributes) {
                Attributes other = (Attributes) obj;
                if (Intrinsics.areEqual((Object) this.status, (Object) other.status)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.status;
        // A null status hashes to 0, and "A" hashes to 65, the same as String.hashCode gives.
        return value != null ? value.hashCode() : 0;
    }

    public static final class AttributesCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            String status = in.readString();
            // The constructor receives an empty string to pass its null check, and the read value
            // is then assigned directly, so a null status in the parcel comes back as null instead
            // of throwing.
            Attributes attributes = new Attributes("");
            attributes.status = status;
            return attributes;
        }

        @Override
        public Object[] newArray(int size) {
            return new Attributes[size];
        }
    }
}
