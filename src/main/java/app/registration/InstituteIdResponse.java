/*
 * Maps a JSON reply that lists institution-user pairs and a status block. It also carries an
 * isRegistered flag, which has no serialized-name annotation and is set by InstituteLoadConsumer.
 * The outer reply, its status block and each pair get value equality, hashing and string output
 * over all their fields. Nullable fields are compared null-safely and a null hashes as 0.
 */
package app.registration;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Model class for response in JSON format
 */
public final class InstituteIdResponse {

    @SerializedName("attributes")
    public StatusAttributes attributes;
    @SerializedName("responseList")
    public List<InstituteUserEntry> responseList;
    /**
     * Boxed so it can stay null until InstituteLoadConsumer decides its value. Null, true and
     * false are distinct values for equals and hashCode.
     */
    public Boolean isRegistered;

    /**
     * Status block holding a status word and its description. RegisterRequest.RegisterResponse
     * reuses this type for its attributes.
     */
    public static final class StatusAttributes {
        @SerializedName("status")
        public String status;
        @SerializedName("status_desc")
        public String statusDesc;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof StatusAttributes) {
                    StatusAttributes r = (StatusAttributes) other;
                    if (!Intrinsics.areEqual(status, r.status) ||
                            !Intrinsics.areEqual(statusDesc, r.statusDesc)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The status hash times 31, plus the description hash, with each null counting as 0.
            return ((((status != null)) ?
                    status.hashCode() : 0) * 31) + ((statusDesc != null) ? statusDesc.hashCode() : 0);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("Attributes(status=");
            sb.append(status);
            sb.append(", statusDesc=");
            return sb.append(statusDesc).append(")").toString();
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof InstituteIdResponse) {
                InstituteIdResponse response = (InstituteIdResponse) other;
                // All three fields must match, the flag included. A copy whose isRegistered is
                // still null does not equal one where the flag is set.
                if (!Intrinsics.areEqual(attributes, response.attributes) ||
                        !Intrinsics.areEqual(responseList, response.responseList) ||
                        !Intrinsics.areEqual(isRegistered, response.isRegistered)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Three-field 31-multiplier fold. With attributes and list null and isRegistered true, the
        // result is (0*31+0)*31+1231 = 1231, because Boolean.TRUE hashes to 1231.
        return ((((attributes != null) ?
                attributes.hashCode() : 0) * 31 + ((responseList != null) ? responseList.hashCode() : 0)) * 31) +
                ((isRegistered != null) ? isRegistered.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("InstituteIdResponse(attributes=");
        sb.append(attributes);
        sb.append(", responseList=");
        sb.append(responseList);
        sb.append(", isRegistered=");
        sb.append(isRegistered);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Pairs an institution id with the user's id within that institution. Both fields are
     * primitives, so a missing JSON key leaves the value at 0.
     */
    public static final class InstituteUserEntry {
        @SerializedName("INSTITUTION_ID")
        public int institutionId;
        @SerializedName("INSTITUTION_USER_ID")
        public int institutionUserId;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof InstituteUserEntry) {
                    InstituteUserEntry responseList = (InstituteUserEntry) other;
                    if (institutionId != responseList.institutionId ||
                            institutionUserId != responseList.institutionUserId) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // For institution 10 and user 20 this gives 10*31+20 = 330.
            return (institutionId * 31) + (institutionUserId);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("ResponseList(institutionId=");
            sb.append(institutionId);
            sb.append(", institutionUserId=");
            return sb.append(institutionUserId).append(")").toString();
        }
    }
}
