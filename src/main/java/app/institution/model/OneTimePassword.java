/*
 * Immutable body for posting an OTP request, also parsed back from the reply. The seven-argument
 * constructor builds a fresh request and delegates to the full constructor. That constructor first
 * swaps in defaults for each argument whose bit is set in mask, then rejects nulls for the six
 * required strings. Gson maps role to the key institutionUserRole and userId to userID. equals and
 * hashCode cover all ten fields in one shared order and compare the three ints directly.
 */
package app.institution.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class OneTimePassword {
    @SerializedName("firstName")
    public final String firstName;
    @SerializedName("generatedBy")
    public final String generatedBy;
    @SerializedName("institutionId")
    public final int institutionId;
    @SerializedName("institutionUserId")
    public final int institutionUserId;
    @SerializedName("institutionUserRole")
    public final String role;
    @SerializedName("lastName")
    public final String lastName;
    @SerializedName("mailId")
    public final String mailId;
    @SerializedName("otp")
    public final int otp;
    @SerializedName("phoneNumber")
    public final String phoneNumber;
    /**
     * userId is the only string that skips the null check, so it may stay null. With Gson's
     * default settings a null field is left out of the serialized body.
     */
    @SerializedName("userID")
    public final String userId;

    /**
     * Leaves userId, otp and generatedBy at their defaults (null, 0, "System").
     */
    public OneTimePassword(String firstName, String lastName, String phoneNumber, String role, String mailId, int institutionId, int institutionUserId) {
        // 0x380 is 0x200 + 0x100 + 0x80, so generatedBy, otp and userId take their defaults. Bit
        // 0x40 is clear, so the given institutionUserId is kept.
        this(firstName, lastName, phoneNumber, role, mailId, institutionId, institutionUserId, null, 0, null, 0x380);
    }

    /**
     * Bits 0x40, 0x80, 0x100 and 0x200 map to institutionUserId, userId, otp and generatedBy. No
     * bit touches the first six arguments, so they are always used as passed.
     */
    public OneTimePassword(String firstName, String lastName, String phoneNumber, String role, String mailId, int institutionId, int institutionUserId, String userId, int otp, String generatedBy, int mask) {
        // Each set bit in mask replaces the passed argument with its default value.
        if ((mask & 0x40) != 0) {
            institutionUserId = 0;
        }
        if ((mask & 0x80) != 0) {
            userId = null;
        }
        if ((mask & 0x100) != 0) {
            otp = 0;
        }
        if ((mask & 0x200) != 0) {
            generatedBy = "System";
        }
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(role, "role");
        Intrinsics.checkNotNullParameter(mailId, "mailId");
        // This check runs after the defaults are applied. A null generatedBy therefore passes only
        // when bit 0x200 is set; with mask 0 it throws.
        Intrinsics.checkNotNullParameter(generatedBy, "generatedBy");
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.role = role;
        this.mailId = mailId;
        this.institutionId = institutionId;
        this.institutionUserId = institutionUserId;
        this.userId = userId;
        this.otp = otp;
        this.generatedBy = generatedBy;
    }

    @Override
    public String toString() {
        // userId is labelled userID here to match its JSON key. The int fields print as plain
        // numbers.
        StringBuilder builder = new StringBuilder("OneTimePassword(firstName=");
        builder.append(this.firstName);
        builder.append(", lastName=");
        builder.append(this.lastName);
        builder.append(", phoneNumber=");
        builder.append(this.phoneNumber);
        builder.append(", role=");
        builder.append(this.role);
        builder.append(", mailId=");
        builder.append(this.mailId);
        builder.append(", institutionId=");
        builder.append(this.institutionId);
        builder.append(", institutionUserId=");
        builder.append(this.institutionUserId);
        builder.append(", userID=");
        builder.append(this.userId);
        builder.append(", otp=");
        builder.append(this.otp);
        builder.append(", generatedBy=");
        return builder.append(this.generatedBy).append(")").toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OneTimePassword) {
                OneTimePassword oneTimePassword = (OneTimePassword) obj;
                // Strings are compared with null-safe equality and the three ints with !=,
                // covering all ten fields.
                if (!Intrinsics.areEqual((Object) this.firstName, (Object) oneTimePassword.firstName) || !Intrinsics.areEqual((Object) this.lastName, (Object) oneTimePassword.lastName) || !Intrinsics.areEqual((Object) this.phoneNumber, (Object) oneTimePassword.phoneNumber) || !Intrinsics.areEqual((Object) this.role, (Object) oneTimePassword.role) || !Intrinsics.areEqual((Object) this.mailId, (Object) oneTimePassword.mailId) || this.institutionId != oneTimePassword.institutionId || this.institutionUserId != oneTimePassword.institutionUserId || !Intrinsics.areEqual((Object) this.userId, (Object) oneTimePassword.userId) || this.otp != oneTimePassword.otp || !Intrinsics.areEqual((Object) this.generatedBy, (Object) oneTimePassword.generatedBy)) {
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
        int hashThroughFirstName = (firstName != null ? firstName.hashCode() : 0) * 31;
        String lastName = this.lastName;
        int hashThroughLastName = (hashThroughFirstName + (lastName != null ? lastName.hashCode() : 0)) * 31;
        String phoneNumber = this.phoneNumber;
        int hashThroughPhoneNumber = (hashThroughLastName + (phoneNumber != null ? phoneNumber.hashCode() : 0)) * 31;
        String role = this.role;
        int hashThroughRole = (hashThroughPhoneNumber + (role != null ? role.hashCode() : 0)) * 31;
        String mailId = this.mailId;
        // institutionId and institutionUserId enter the chain as raw int values, each followed by
        // a multiply by 31. For example, with every string null and all ints 0 except otp = 1,
        // hashThroughOtp is (0 + 1) × 31 = 31 and the result is 31.
        int hashThroughInstitutionUserId = (((((hashThroughRole + (mailId != null ? mailId.hashCode() : 0)) * 31) + this.institutionId) * 31) + this.institutionUserId) * 31;
        String userId = this.userId;
        int hashThroughOtp = (((hashThroughInstitutionUserId + (userId != null ? userId.hashCode() : 0)) * 31) + this.otp) * 31;
        String generatedBy = this.generatedBy;
        if (generatedBy != null) {
            lastHash = generatedBy.hashCode();
        }
        return hashThroughOtp + lastHash;
    }
}
