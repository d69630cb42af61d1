/*
 * Parcelable wrapper around a single InstitutionUserOtp, read from JSON by Gson and passed between
 * Android components as a parcel. The parcel form is just the wrapped object's own parcel form.
 * writeToParcel delegates to it, and the creator rebuilds the wrapper by reading that same object
 * back with InstitutionUserOtp.CREATOR, so the two sides must stay in step.
 */
package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class InstitutionUser implements Parcelable {
    /**
     * Android finds this static field by name when it recreates instances from a parcel.
     */
    public static final Parcelable.Creator<InstitutionUser> CREATOR = new InstitutionUserCreator();

    @SerializedName("InstitutionUserOtp ")
    public InstitutionUserOtp institutionUserOtp;

    public static final class InstitutionUserCreator implements Creator<InstitutionUser> {

        @Override
        public InstitutionUser createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new InstitutionUser(InstitutionUserOtp.CREATOR.createFromParcel(in));
        }

        @Override
        public InstitutionUser[] newArray(int size) {
            return new InstitutionUser[size];
        }
    }

    public InstitutionUser(InstitutionUserOtp institutionUserOtp) {
        // Rejects null so that the wrapped object exists when writeToParcel later dereferences it.
        Intrinsics.checkNotNullParameter(institutionUserOtp, "institutionUserOtp");
        this.institutionUserOtp = institutionUserOtp ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other)
            return true;
        if(!(other instanceof InstitutionUser))
            return false;

        InstitutionUser that = (InstitutionUser) other;

        return Intrinsics.areEqual(this.institutionUserOtp, that.institutionUserOtp);
    }

    @Override
    public int hashCode() {
        int hash = 0 ;
        hash = (this.institutionUserOtp != null ? this.institutionUserOtp.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("User(");
        sb.append("institutionUserOtp=").append(this.institutionUserOtp).append(")");

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        Intrinsics.checkNotNullParameter(parcel, "parcel");

        // Writes nothing of its own, and the incoming flags are not passed on; 0 is used instead.
        this.institutionUserOtp.writeToParcel(parcel, 0);
    }
}
