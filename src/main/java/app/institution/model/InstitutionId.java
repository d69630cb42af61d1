/*
 * Carries three strings: an institution id, a user id and a role. Gson maps them from JSON keys of
 * the same names, and an Android Parcel carries them as three strings in field order. Two
 * instances are equal when all three strings match, with two nulls counting as equal, and hashCode
 * mixes the same three values, so the two methods stay consistent. InstitutionUserCredentialMaster
 * writes and reads this type inline inside its own parcel.
 */
package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InstitutionId implements Parcelable {

    @SerializedName("institutionId")
    public String institutionId;

    @SerializedName("institutionUserId")
    public String institutionUserId;

    @SerializedName("institutionUserRole")
    public String institutionUserRole;

    @Override
    public String toString() {
        return "InstitutionId(institutionId=" + this.institutionId + ", institutionUserId=" + this.institutionUserId
                + ", institutionUserRole=" + this.institutionUserRole + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        // The order is institutionId, institutionUserId, institutionUserRole. InstitutionIdCreator
        // reads them back in exactly this order, and InstitutionUserCredentialMaster relies on
        // these three strings coming first in its parcel.
        dest.writeString(institutionId);
        dest.writeString(institutionUserId);
        dest.writeString(institutionUserRole);
    }

    public static final Parcelable.Creator<InstitutionId> CREATOR = new InstitutionIdCreator();

    public InstitutionId(String institutionId, String institutionUserId, String institutionUserRole) {
        Intrinsics.checkNotNullParameter(institutionId, "institutionId");
        Intrinsics.checkNotNullParameter(institutionUserId, "institutionUserId");
        Intrinsics.checkNotNullParameter(institutionUserRole, "institutionUserRole");
        this.institutionId = institutionId;
        this.institutionUserId = institutionUserId;
        this.institutionUserRole = institutionUserRole;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InstitutionId) {
                InstitutionId other = (InstitutionId) obj;
                if (Intrinsics.areEqual((Object) this.institutionId, (Object) other.institutionId) && Intrinsics.areEqual((Object) this.institutionUserId, (Object) other.institutionUserId) && Intrinsics.areEqual((Object) this.institutionUserRole, (Object) other.institutionUserRole)) {
                    return true;
                }
            }

            return false;
        }   else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.institutionId;
        int result = value != null ? value.hashCode() : 0;
        // Combines as ((h1 * 31) + h2) * 31 + h3, using 0 for a null field and letting int
        // overflow wrap; for "a", "b", "c" (hashes 97, 98, 99) that is (97*31+98)*31+99 = 96354.
        result *= 31;
        value = this.institutionUserId;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.institutionUserRole;
        result += value != null ? value.hashCode() : 0;
        return result;
    }

    public static final class InstitutionIdCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            String id = in.readString();
            String userId = in.readString();
            String role = in.readString();

            // The constructor rejects null, so any string that readString returns as null makes
            // unparcelling throw here.
            return new InstitutionId(id, userId, role);
        }

        @Override
        public Object[] newArray(int size) {
            return new InstitutionId[size];
        }
    }

}
