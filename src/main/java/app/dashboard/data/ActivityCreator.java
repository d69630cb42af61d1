/*
 * Rebuilds an Activity2 from a parcel by reading five strings in the order writeToParcel wrote
 * them, and makes typed arrays for Android's Parcelable machinery.
 */
package app.dashboard.data;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityCreator implements Parcelable.Creator<Activity2> {

    @Override
    public Activity2 createFromParcel(Parcel in) {
        Intrinsics.checkParameterIsNotNull(in, "in");
        return new Activity2(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public Activity2[] newArray(int i) {
        return new Activity2[i];
    }

}
