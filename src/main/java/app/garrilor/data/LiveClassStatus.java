/*
 * Lists the schedule states a LiveClassDetail can carry, with UNDEFINED as its starting value, and
 * makes them Parcelable by writing each constant's name.
 */
package app.garrilor.data;

import android.os.Parcel;
import android.os.Parcelable;

public enum LiveClassStatus implements Parcelable {
    TODAY,
    UPCOMING,
    COMPLETED,
    UNDEFINED;

    public static final Parcelable.Creator<LiveClassStatus> CREATOR = new StatusCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }

    public static final class StatusCreator implements Parcelable.Creator<LiveClassStatus> {
        @Override
        public LiveClassStatus createFromParcel(Parcel in) {
            // The lookup is by name, so constant order does not matter. A string matching no
            // constant throws IllegalArgumentException, and a null string throws
            // NullPointerException.
            return Enum.valueOf(LiveClassStatus.class, in.readString());
        }

        @Override
        public LiveClassStatus[] newArray(int size) {
            return new LiveClassStatus[size];
        }
    }
}
