package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;

import e.m.d.u.b;
import kotlin.jvm.internal.Intrinsics;

public final class InstitutionUserOtp implements Parcelable {
    public static final Parcelable.Creator<InstitutionUserOtp> CREATOR = new InstitutionUserOtpCreator();

    @b("firstName")
    public String firstName;

    @b("generatedBy")
    public String generatedBy;

    @b("institutionId")
    public String institutionId;

    @b("institutionUserId")
    public String institutionUserId;

    @b("institutionUserRole")
    public String institutionUserRole;

    @b("lastName")
    public String lastName;

    @b("mailId")
    public String mailId;

    @b("otp")
    public String otp;

    @b("phoneNumber")
    public String phoneNumber;

    public static final class InstitutionUserOtpCreator implements Creator<InstitutionUserOtp> {

        @Override
        public InstitutionUserOtp createFromParcel(Parcel in) {
            Intrinsics.c(in, "in");
            return new InstitutionUserOtp(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public InstitutionUserOtp[] newArray(int size) {
            return new InstitutionUserOtp[size];
        }
    }

    public InstitutionUserOtp(String firstName, String generatedBy, String institutionId,
                              String institutionUserId, String institutionUserRole,
                              String lastName, String mailId, String otp, String phoneNumber) {
        Intrinsics.c(firstName, "firstName");
        Intrinsics.c(generatedBy, "generatedBy");
        Intrinsics.c(institutionId, "institutionId");
        Intrinsics.c(institutionUserId, "institutionUserId");
        Intrinsics.c(institutionUserRole, "institutionUserRole");
        Intrinsics.c(lastName, "lastName");
        Intrinsics.c(mailId, "mailId");
        Intrinsics.c(otp, "otp");
        Intrinsics.c(phoneNumber, "phoneNumber");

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
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other)
            return true;
        if(!(other instanceof InstitutionUserOtp))
            return false;

        InstitutionUserOtp that = (InstitutionUserOtp) other;

        return Intrinsics.a(this.firstName, that.firstName) && Intrinsics.a(this.generatedBy, that.generatedBy)
                && Intrinsics.a(this.institutionId, that.institutionId)
                && Intrinsics.a(this.institutionUserId, that.institutionUserId)
                && Intrinsics.a(this.institutionUserRole, that.institutionUserRole)
                && Intrinsics.a(this.lastName, that.lastName)
                && Intrinsics.a(this.mailId, that.mailId)
                && Intrinsics.a(this.otp, that.otp)
                && Intrinsics.a(this.phoneNumber, that.phoneNumber);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        int hash_firstname = (this.firstName != null ? this.firstName.hashCode() : 0);
        int hash_generatedBy = (this.generatedBy != null ? this.generatedBy.hashCode() : 0);
        int hash_institutionId = (this.institutionId != null ? this.institutionId.hashCode() : 0);
        int hash_institutionUserId = (this.institutionUserId != null ? this.institutionUserId.hashCode() : 0);
        int hash_institutionUserRole = (this.institutionUserRole != null ? this.institutionUserRole.hashCode() : 0);
        int hash_lastName = (this.lastName != null ? this.lastName.hashCode() : 0);
        int hash_mailId = (this.mailId != null ? this.mailId.hashCode() : 0);
        int hash_otp = (this.otp != null ? this.otp.hashCode() : 0);
        int hash_phoneNumber = (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0);

        return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * hash + hash_firstname) + hash_generatedBy) + hash_institutionId) + hash_institutionUserId) + hash_institutionUserRole) + hash_lastName) + hash_mailId) + hash_otp) + hash_phoneNumber;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("InstitutionUserOtp(");
        sb.append("firstName=").append(this.firstName).append(", ");
        sb.append("generatedBy=").append(this.generatedBy).append(", ");
        sb.append("institutionId=").append(this.institutionId).append(", ");
        sb.append("institutionUserId=").append(this.institutionUserId).append(", ");
        sb.append("institutionUserRole=").append(this.institutionUserRole).append(", ");
        sb.append("lastName=").append(this.lastName).append(", ");
        sb.append("mailId=").append(this.mailId).append(", ");
        sb.append("otp=").append(this.otp).append(", ");
        sb.append("phoneNumber=").append(this.phoneNumber).append(')');

        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {

        Intrinsics.c(parcel, "parcel");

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



}
