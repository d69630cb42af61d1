/*
 * Describes one user's link to an institution. It holds a nested InstitutionId plus the
 * institution name, user status, last-update id and timestamp, and end and enroll dates, all kept
 * as strings exactly as Gson reads them from JSON. Its parcel is the three InstitutionId strings
 * written inline, followed by six strings, so the write and read sides must stay in lockstep.
 * Equality compares all seven fields and delegates to InstitutionId.equals for the nested one;
 * hashCode folds the same fields in the same order. ResponseObj embeds it and parcels it right
 * after its student detail.
 */
package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class InstitutionUserCredentialMaster implements Parcelable {

    /**
     * The JSON key is "id", not the field name; renaming the field is safe for Gson, but changing
     * the annotation changes the key that is read and written.
     */
    @SerializedName(value = "id")
    public InstitutionId institutionId;

    @SerializedName(value = "institutionName")
    public String institutionName;

    @SerializedName(value = "institutionUserStatus")
    public String institutionUserStatus;

    @SerializedName(value = "lastUpdtId")
    public String lastUpdtId;

    /**
     * Kept as raw text with no parsing or format check, as are the two date fields, so each holds
     * whatever the JSON carried.
     */
    @SerializedName(value = "lastUpdtTs")
    public String lastUpdtTs;

    @SerializedName(value = "userEndDate")
    public String userEndDate;

    @SerializedName(value = "userEnrollDate")
    public String userEnrollDate;

    @Override
    public String toString() {
        return "InstitutionUserCredentialMaster(institutionId=" + this.institutionId + ", institutionName=" + this.institutionName
                + ", institutionUserStatus=" + this.institutionUserStatus + ", lastUpdtId=" + this.lastUpdtId
                + ", lastUpdtTs=" + this.lastUpdtTs + ", userEndDate=" + this.userEndDate
                + ", userEnrollDate=" + this.userEnrollDate + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "parcel");
        // Writes the nested id's three strings straight into this parcel with nothing before them,
        // so createFromParcel must begin by reading them through InstitutionId.CREATOR; this call
        // also needs institutionId to be non-null.
        institutionId.writeToParcel(dest, 0);
        // The six remaining strings follow in declaration order, and the creator reads them in
        // that same order; swapping two lines on only one side silently puts values into the wrong
        // fields.
        dest.writeString(institutionName);
        dest.writeString(institutionUserStatus);
        dest.writeString(lastUpdtId);
        dest.writeString(lastUpdtTs);
        dest.writeString(userEndDate);
        dest.writeString(userEnrollDate);
    }

    public static final Parcelable.Creator<InstitutionUserCredentialMaster> CREATOR = new InstitutionUserCredentialMasterCreator();

    public InstitutionUserCredentialMaster(InstitutionId institutionId, String institutionName, String institutionUserStatus,
                                           String lastUpdtId, String lastUpdtTs, String userEndDate, String userEnrollDate) {
        Intrinsics.checkNotNullParameter(institutionId, "institutionId");
        Intrinsics.checkNotNullParameter(institutionName, "institutionName");
        Intrinsics.checkNotNullParameter(institutionUserStatus, "institutionUserStatus");
        Intrinsics.checkNotNullParameter(lastUpdtId, "lastUpdtId");
        Intrinsics.checkNotNullParameter(lastUpdtTs, "lastUpdtTs");
        Intrinsics.checkNotNullParameter(userEndDate, "userEndDate");
        Intrinsics.checkNotNullParameter(userEnrollDate, "userEnrollDate");
        this.institutionId = institutionId;
        this.institutionName = institutionName;
        this.institutionUserStatus = institutionUserStatus;
        this.lastUpdtId = lastUpdtId;
        this.lastUpdtTs = lastUpdtTs;
        this.userEndDate = userEndDate;
        this.userEnrollDate = userEnrollDate;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof InstitutionUserCredentialMaster) {
                InstitutionUserCredentialMaster other = (InstitutionUserCredentialMaster) obj;
                if (Intrinsics.areEqual(this.institutionId, other.institutionId) && Intrinsics.areEqual((Object) this.institutionName, (Object) other.institutionName) && Intrinsics.areEqual((Object) this.institutionUserStatus, (Object) other.institutionUserStatus) && Intrinsics.areEqual((Object) this.lastUpdtId, (Object) other.lastUpdtId) && Intrinsics.areEqual((Object) this.lastUpdtTs, (Object) other.lastUpdtTs) && Intrinsics.areEqual((Object) this.userEndDate, (Object) other.userEndDate) && Intrinsics.areEqual((Object) this.userEnrollDate, (Object) other.userEnrollDate)) {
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
        InstitutionId id = this.institutionId;
        // Starts from the nested id's own hash, then for each of the six strings multiplies by 31
        // and adds that string's hash, or 0 for null; with only userEnrollDate set to "a" and
        // everything else null, the result is 97.
        int result = id != null ? id.hashCode() : 0;
        result *= 31;
        String value = this.institutionName;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.institutionUserStatus;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.lastUpdtId;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.lastUpdtTs;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.userEndDate;
        result += value != null ? value.hashCode() : 0;
        result *= 31;
        value = this.userEnrollDate;
        result += value != null ? value.hashCode() : 0;
        return result;
    }

    public static final class InstitutionUserCredentialMasterCreator implements Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Consumes the first three strings of the parcel, matching the inline write of the
            // nested id.
            InstitutionId institutionId = (InstitutionId) InstitutionId.CREATOR.createFromParcel(in);
            String institutionName = in.readString();
            String institutionUserStatus = in.readString();
            String lastUpdtId = in.readString();
            String lastUpdtTs = in.readString();
            String userEndDate = in.readString();
            String userEnrollDate = in.readString();
            return new InstitutionUserCredentialMaster(institutionId, institutionName, institutionUserStatus, lastUpdtId, lastUpdtTs, userEndDate, userEnrollDate);
        }

        @Override
        public Object[] newArray(int size) {
            return new InstitutionUserCredentialMaster[size];
        }
    }
}
