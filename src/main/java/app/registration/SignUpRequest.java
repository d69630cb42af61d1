/*
 * Parcelable bundle of the institute, license and user profile sent to the registration endpoint,
 * plus a numeric user id. Gson names map the three objects to the institutionDto,
 * validateLicenseDto and addUserDto keys, while userId has no annotation and is serialized under
 * its own name. Value equality and hashing cover all four fields, so two requests built from the
 * same data compare equal, and the Parcel format lets the request travel between Android
 * components.
 */
package app.registration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SignUpRequest implements Parcelable {
    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SignUpRequest> CREATOR = new RequestCreator();
    @SerializedName("institutionDto")
    public UserProfile.StudentDetail.InstitutionName institute;
    @SerializedName("validateLicenseDto")
    public License license;
    @SerializedName("addUserDto")
    public UserProfile user;
    public int userId;

    /**
     * The three object arguments must be non-null; a null throws before any field is assigned.
     */
    public SignUpRequest(UserProfile.StudentDetail.InstitutionName institute, License license, UserProfile user, int userId) {
        Intrinsics.checkNotNullParameter(institute, "institute");
        Intrinsics.checkNotNullParameter(license, "license");
        Intrinsics.checkNotNullParameter(user, "user");
        this.institute = institute;
        this.license = license;
        this.user = user;
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SignUpRequest) {
                SignUpRequest signUpRequest = (SignUpRequest) obj;
                if (Intrinsics.areEqual(this.institute, signUpRequest.institute) && Intrinsics.areEqual(this.license, signUpRequest.license)
                        && Intrinsics.areEqual(this.user, signUpRequest.user) && this.userId == signUpRequest.userId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        UserProfile.StudentDetail.InstitutionName institute = this.institute;
        // A 31-multiplier fold with null fields counted as 0: with all three object hashes 0 and
        // userId 7, i is 0, i2 is 0 and the result is 7.
        int i = (institute != null ? institute.hashCode() : 0) * 31;
        License license = this.license;
        int i2 = (i + (license != null ? license.hashCode() : 0)) * 31;
        UserProfile user = this.user;
        return (i2 + (user != null ? user.hashCode() : 0)) * 31 + this.userId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Request(institute=");
        builder.append(this.institute);
        builder.append(", license=");
        builder.append(this.license);
        builder.append(", user=");
        builder.append(this.user);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Write order institute, license, user, userId must match the read order in
        // createFromParcel, or the fields are rebuilt from the wrong bytes.
        this.institute.writeToParcel(parcel, 0);
        this.license.writeToParcel(parcel, 0);
        this.user.writeToParcel(parcel, 0);
        parcel.writeInt(this.userId);
    }

    public static final class RequestCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new SignUpRequest(UserProfile.StudentDetail.InstitutionName.CREATOR.createFromParcel(in), License.CREATOR.createFromParcel(in),
                    UserProfile.CREATOR.createFromParcel(in), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return new SignUpRequest[size];
        }
    }
}
