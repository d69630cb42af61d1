/*
 * A Gson-mapped value holding a status description, a content id and a status, made Parcelable so
 * it can pass between Android components. Writing and reading must use the same field order
 * (string, int, string) or values land in the wrong fields. equals, hashCode and toString all
 * cover the same three fields.
 */
package app.assignment;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Attributes implements Parcelable {

    @SerializedName("status_desc")
    public String statusDesc;

    @SerializedName("content_id")
    public int contentId;

    @SerializedName("status")
    public String status;

    public static final Parcelable.Creator<Attributes> CREATOR = new AttributesCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class AttributesCreator implements Creator {

        @Override
        public Attributes createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // readString may return null, and the constructor rejects null for both strings, so a
            // parcel written from a null string field throws here.
            return new Attributes(in.readString(), in.readInt(), in.readString());
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Identical references are equal at once. Otherwise the other object must be an Attributes
        // with equal descriptions, ids and statuses, where two null strings count as equal.
        if (this != obj) {
            if (obj instanceof Attributes) {
                Attributes attributes = (Attributes) obj;
                if (Intrinsics.areEqual((Object) this.statusDesc, (Object) attributes.statusDesc)) {
                    if ((this.contentId == attributes.contentId) && Intrinsics.areEqual((Object) this.status, (Object) attributes.status)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.statusDesc;
        // Combines the fields with the usual 31 multiplier. If both strings hash to 1 and
        // contentId is 5, the result is (1*31+5)*31+1 = 1117.
        int i = ((str != null ? str.hashCode() : 0) * 31 + this.contentId) * 31;
        String str_status = this.status;
        return i + (str_status != null ? str_status.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Attributes(status_desc=" + this.statusDesc + ", content_id=" + this.contentId + ", status=" + this.status + ")";
    }

    public Attributes(String str, int i, String str_status) {
        Intrinsics.checkNotNullParameter(str, "status_desc");
        Intrinsics.checkNotNullParameter(str_status, "status");
        this.statusDesc = str;
        this.contentId = i;
        this.status = str_status;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.statusDesc);
        parcel.writeInt(this.contentId);
        parcel.writeString(this.status);
    }

}
