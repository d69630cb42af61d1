/*
 * Holds a license key and the institution id it belongs to. It is Parcelable so it can be passed
 * in Android bundles, and its fields carry Gson names for JSON. LicenseCreator rebuilds it by
 * reading the key and then the id, which must stay in the order writeToParcel writes them.
 */
package app.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/// License Data holder class
public final class License implements Parcelable {
    @SerializedName("licenseKey")
    public String licenseKey;
    @SerializedName("institutionId")
    public int institutionId;

    public static final Parcelable.Creator<License> CREATOR = new LicenseCreator();

    /**
     * Throws on a null key. institutionId stays mutable so later steps, such as OtpSubmitConsumer,
     * can overwrite it.
     */
    public License(String key, int institutionId) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.licenseKey = key;
        this.institutionId = institutionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof License)) {
                return false;
            } else {
                License r = (License) other;
                if (!Intrinsics.areEqual(this.licenseKey, r.licenseKey) ||
                        this.institutionId != r.institutionId)
                    return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The key hash times 31, plus the id. A null key counts as 0.
        return ((this.licenseKey != null) ? licenseKey.hashCode() : 0) * 31 +
                institutionId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("License(key=");
        sb.append(licenseKey);
        sb.append(", institutionId=");
        return sb.append(institutionId).append(")").toString();
    }

    /**
     * Writes the key first, then the id. Changing this order breaks the reads in LicenseCreator.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.licenseKey);
        parcel.writeInt(this.institutionId);
    }
}
