/*
 * Parcelable factory for License. createFromParcel reads the key string and then the institution
 * id, in the order License.writeToParcel wrote them. newArray allocates an empty array of the
 * given size.
 */
package app.registration;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Creates License instances from a Parcel
 */
public final class LicenseCreator implements Parcelable.Creator<License> {
    @Override
    public License createFromParcel(Parcel in) {
        Intrinsics.checkParameterIsNotNull(in, "in");
        return new License(in.readString(), in.readInt());
    }

    @Override
    public License[] newArray(int size) {
        return new License[size];
    }
}
