/*
 * Builds the JSON body for creating or changing a group, with the institution, description,
 * teacher and audit fields all sent as strings by Gson. The constructor takes a bit mask whose bit
 * 16 swaps in the current time as the time stamp; no other bit is read. Equality and hashing cover
 * all five fields.
 */
package app.student.data;

import app.registration.UserProfile;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class GroupUpdateRequest {
    @SerializedName("institutionID")
    public String institutionId;
    @SerializedName("groupDescription")
    public String groupDescription;
    @SerializedName("teacherId")
    public String teacherId;
    @SerializedName("lASTUPDATEID")
    public String lastUpdateId;
    @SerializedName("lASTUPDATETIMESTAMP")
    public String lastUpdateTimestamp;

    public GroupUpdateRequest(String id, String name, String teacherId, String lastUpdateId, String timeStamp, int mask) {
        // bit 16 set: the time stamp defaults to the current time
        if ((mask & 16) != 0) {
            Date date = new Date();
            Intrinsics.checkParameterIsNotNull(date, "date");
            timeStamp = UserProfile.formatTimestamp(date);
        }

        // These checks run after the default is applied, so a null timeStamp throws only when bit
        // 16 is clear; any other null argument always throws.
        Intrinsics.checkParameterIsNotNull(id, "id");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(teacherId, "teacherId");
        Intrinsics.checkParameterIsNotNull(lastUpdateId, "lastUpdateId");
        Intrinsics.checkParameterIsNotNull(timeStamp, "timeStamp");
        this.institutionId = id;
        this.groupDescription = name;
        this.teacherId = teacherId;
        this.lastUpdateId = lastUpdateId;
        this.lastUpdateTimestamp = timeStamp;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            // Any object of another type, null included, is unequal; the fields are then compared
            // with null-safe equality.
            if (other instanceof GroupUpdateRequest) {
                GroupUpdateRequest request = (GroupUpdateRequest)other;
                if (!Intrinsics.areEqual((Object)this.institutionId, (Object)request.institutionId) || !Intrinsics.areEqual((Object)this.groupDescription, (Object)request.groupDescription) || !Intrinsics.areEqual((Object)this.teacherId, (Object)request.teacherId) || !Intrinsics.areEqual((Object)this.lastUpdateId, (Object)request.lastUpdateId) || !Intrinsics.areEqual((Object)this.lastUpdateTimestamp, (Object)request.lastUpdateTimestamp)) {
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
        String value = this.institutionId;
        // Hashes the fields in declaration order as a base-31 polynomial with null as 0; for
        // example, all fields null gives 0.
        int result = ((value != null ? value.hashCode() : 0) * 31 + (this.groupDescription != null ? this.groupDescription.hashCode() : 0)) * 31;
        value = this.teacherId;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31 + (this.lastUpdateId != null ? this.lastUpdateId.hashCode() : 0)) * 31;
        value = this.lastUpdateTimestamp;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Request(id=" + this.institutionId + ", name=" + this.groupDescription + ", teacherId=" + this.teacherId + ", lastUpdateId=" + this.lastUpdateId + ", timeStamp=" + this.lastUpdateTimestamp + ")";
    }
}
