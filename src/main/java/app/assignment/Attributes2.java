package app.assignment;

import android.os.Parcel;
import android.os.Parcelable;

import e.m.d.u.b;
import o.x.c.j_2;

/**
 * Parcelable holder for a single status string, fixed at construction.
 */
public final class Attributes2 implements Parcelable {

    @b("status")
    public final String status;

    public Attributes2(String status) {
        j_2.c(status, "status");
        this.status = status;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The same reference is equal at once; otherwise two instances are equal only when their
     * status values match.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof Attributes2) || !j_2.a((Object) this.status, (Object) ((Attributes2) obj).status)) {
                return false;
            }
            return true;
        }
        return true;
    }

    public int hashCode() {
        String str = this.status;
        // The hash is the status hash itself, or 0 for null, matching equality on that one field.
        return str != null ? str.hashCode() : 0;
    }

    public String toString() {
        return new StringBuilder("Attributes(status=").append(this.status).append(")").toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        j_2.c(parcel, "parcel");
        // Only status is written, and createFromParcel reads exactly one string back.
        parcel.writeString(this.status);
    }

    public static final Creator<Attributes2> CREATOR = new AttributesCreator();

    public final static class AttributesCreator implements Creator {
        public Object createFromParcel(Parcel parcel) {
            j_2.c(parcel, "in");
            return new Attributes2(parcel.readString());
        }

        public Object[] newArray(int i) {
            return new Attributes2[i];
        }
    }
}
