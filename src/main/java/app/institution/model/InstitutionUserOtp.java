/*
 * Holds one user's OTP record as nine strings, filled by Gson from JSON and passed between Android
 * components as a Parcelable. writeToParcel writes the nine fields in one fixed order.
 * InstitutionUserOtpCreator reads them back in that same order straight into the constructor,
 * whose parameter order matches. Adding, removing or reordering a field therefore means changing
 * the constructor, writeToParcel and createFromParcel together. equals and hashCode cover all nine
 * fields in one shared order.
 */
package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class InstitutionUserOtp implements Parcelable {
    /**
     * Android finds this field by its name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<InstitutionUserOtp> CREATOR = new InstitutionUserOtpCreator();

    /**
     * All nine fields are public and mutable. Reassigning one after the object is stored in a
     * hash-based collection changes its hashCode and can make it unreachable there.
     */
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("generatedBy")
    public String generatedBy;
    @SerializedName("institutionId")
    public String institutionId;
    @SerializedName("institutionUserId")
    public String institutionUserId;
    @SerializedName("institutionUserRole")
    public String institutionUserRole;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("mailId")
    public String mailId;
    @SerializedName("otp")
    public String otp;
    @SerializedName("phoneNumber")
    public String phoneNumber;

    public static final class InstitutionUserOtpCreator implements Creator<InstitutionUserOtp> {

        @Override
        public InstitutionUserOtp createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates these arguments left to right, so the nth readString fills the nth
            // constructor parameter, matching the write order in writeToParcel. A null string read
            // back from the parcel makes the constructor throw.
            return new InstitutionUserOtp(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public InstitutionUserOtp[] newArray(int size) {
            return new InstitutionUserOtp[size];
        }
    }

    /**
     * Throws on a null for any of the nine arguments before any field is assigned, so a partly
     * built object is never returned.
     */
    public InstitutionUserOtp(String firstName, String generatedBy, String institutionId,
                              String institutionUserId, String institutionUserRole,
                              String lastName, String mailId, String otp, String phoneNumber) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(generatedBy, "generatedBy");
        Intrinsics.checkNotNullParameter(institutionId, "institutionId");
        Intrinsics.checkNotNullParameter(institutionUserId, "institutionUserId");
        Intrinsics.checkNotNullParameter(institutionUserRole, "institutionUserRole");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(mailId, "mailId");
        Intrinsics.checkNotNullParameter(otp, "otp");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");

        this.firstName = firstName;
        this.generatedBy = generatedBy;
        this.institutionId = institutionId;
        this.institutionUserId = institutionUserId;
        this.institutionUserRole = institutionUserRole;
        this.lastName = lastName;
        this.mailId = mailId;
        this.otp = otp;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        // The flags argument is not used. Every field is written as a plain string, and a null
        // written here is read back as null by readString.
        Intrinsics.checkNotNullParameter(parcel, "parcel");

        parcel.writeString(this.firstName);
        parcel.writeString(this.generatedBy);
        parcel.writeString(this.institutionId);
        parcel.writeString(this.institutionUserId);
        parcel.writeString(this.institutionUserRole);
        parcel.writeString(this.lastName);
        parcel.writeString(this.mailId);
        parcel.writeString(this.otp);
        parcel.writeString(this.phoneNumber);
    }

    @Override
    public String toString() {
        // Lists all nine fields as name=value pairs, the otp value included. A null field prints
        // as the text null.
        StringBuilder builder = new StringBuilder("InstituionUserOtp(firstName=");
        builder.append(this.firstName);
        builder.append(", generatedBy=");
        builder.append(this.generatedBy);
        builder.append(", institutionId=");
        builder.append(this.institutionId);
        builder.append(", institutionUserId=");
        builder.append(this.institutionUserId);
        builder.append(", institutionUserRole=");
        builder.append(this.institutionUserRole);
        builder.append(", lastName=");
        builder.append(this.lastName);
        builder.append(", mailId=");
        builder.append(this.mailId);
        builder.append(", otp=");
        builder.append(this.otp);
        builder.append(", phoneNumber=");
        return builder.append(this.phoneNumber).append(")").toString();
    }

    @Override
    public boolean equals(Object obj) {
        // Identity first, then type, then all nine fields with null-safe equality, in the same
        // order hashCode uses.
        if (this != obj) {
            if (obj instanceof InstitutionUserOtp) {
                InstitutionUserOtp institutionUserOtp = (InstitutionUserOtp) obj;
                if (!Intrinsics.areEqual((Object) this.firstName, (Object) institutionUserOtp.firstName) || !Intrinsics.areEqual((Object) this.generatedBy, (Object) institutionUserOtp.generatedBy) || !Intrinsics.areEqual((Object) this.institutionId, (Object) institutionUserOtp.institutionId) || !Intrinsics.areEqual((Object) this.institutionUserId, (Object) institutionUserOtp.institutionUserId) || !Intrinsics.areEqual((Object) this.institutionUserRole, (Object) institutionUserOtp.institutionUserRole) || !Intrinsics.areEqual((Object) this.lastName, (Object) institutionUserOtp.lastName) || !Intrinsics.areEqual((Object) this.mailId, (Object) institutionUserOtp.mailId) || !Intrinsics.areEqual((Object) this.otp, (Object) institutionUserOtp.otp) || !Intrinsics.areEqual((Object) this.phoneNumber, (Object) institutionUserOtp.phoneNumber)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String firstName = this.firstName;
        int lastHash = 0;
        // Each step multiplies the running total by 31 before adding the next field's hash, with
        // null as 0. For example, with firstName "a" (hash 97) and every other field null, the
        // result is 97 × 31^8. That value wraps silently in int arithmetic, which does not affect
        // its use as a hash.
        int hashThroughFirstName = (firstName != null ? firstName.hashCode() : 0) * 31;
        String generatedBy = this.generatedBy;
        int hashThroughGeneratedBy = (hashThroughFirstName + (generatedBy != null ? generatedBy.hashCode() : 0)) * 31;
        String institutionId = this.institutionId;
        int hashThroughInstitutionId = (hashThroughGeneratedBy + (institutionId != null ? institutionId.hashCode() : 0)) * 31;
        String institutionUserId = this.institutionUserId;
        int hashThroughUserId = (hashThroughInstitutionId + (institutionUserId != null ? institutionUserId.hashCode() : 0)) * 31;
        String institutionUserRole = this.institutionUserRole;
        int hashThroughRole = (hashThroughUserId + (institutionUserRole != null ? institutionUserRole.hashCode() : 0)) * 31;
        String lastName = this.lastName;
        int hashThroughLastName = (hashThroughRole + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String mailId = this.mailId;
        int hashThroughMailId = (hashThroughLastName + (mailId != null ? mailId.hashCode() : 0)) * 31;
        String otp = this.otp;
        int hashThroughOtp = (hashThroughMailId + (otp != null ? otp.hashCode() : 0)) * 31;
        String phoneNumber = this.phoneNumber;
        if (phoneNumber != null) {
            lastHash = phoneNumber.hashCode();
        }
        return hashThroughOtp + lastHash;
    }
}
