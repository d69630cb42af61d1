/*
 * Gson model of a meeting or schedule, sent as the body of the create calls and returned in their
 * responses. The long constructor takes all nineteen values plus a bit mask and replaces each
 * argument whose bit is set with a default. It then null-checks the required strings and assigns
 * every field; the no-argument constructor sets every bit. equals, hashCode and toString cover all
 * nineteen fields in the constructor's parameter order rather than the declaration order.
 */
package app.meeting.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MeetingPayload {
    /**
     * Boxed, so it can hold null and is left out of the constructor's null checks; it defaults to
     * true.
     */
    @SerializedName("acceptConflict")
    public Boolean acceptConflict;
    @SerializedName("createdBy")
    public String createdBy;
    @SerializedName("description")
    public String description;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("institutionId")
    public int institutionId;
    /**
     * Defaults to "N" and is not null-checked, so a null argument is kept.
     */
    @SerializedName("isRepeat")
    public String isRepeat;
    /**
     * This JSON key starts with a capital L, unlike the other keys, and Gson matches it
     * case-sensitively.
     */
    @SerializedName("LastUpdatedBy")
    public String lastUpdatedBy;
    @SerializedName("location")
    public String location;
    /**
     * Like institutionId, setByUserId and teacherId, a primitive that defaults to 0 and is
     * compared by value.
     */
    @SerializedName("meetingId")
    public int meetingId;
    @SerializedName("meetingStatus")
    public String meetingStatus;
    @SerializedName("meetingType")
    public String meetingType;
    @SerializedName("notificationDetails")
    public List<MeetingNotification> notificationDetails;
    @SerializedName("notificationId")
    public String notificationId;
    /**
     * Together with terminationDate, defaults to null and is never null-checked; toString prints
     * both under underscore labels.
     */
    @SerializedName("repeatParameter")
    public String repeatParameter;
    @SerializedName("setByUserId")
    public int setByUserId;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("subject")
    public String subject;
    @SerializedName("teacherId")
    public int teacherId;
    @SerializedName("terminationDate")
    public String terminationDate;

    public MeetingPayload() {
        // 524287 is 2^19 − 1 and sets all nineteen mask bits, so every field takes its default,
        // including start and end times read from the clock at construction. Gson uses a
        // no-argument constructor when one exists, so JSON without startDate or endDate yields the
        // construction time rather than null.
        this(null, null, null, 0, null, null, 0, null, null, null, null, 0, null, null, null, 0, null, null, null, 524287);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MeetingPayload) {
                MeetingPayload meetingPayload = (MeetingPayload) obj;
                // All nineteen fields take part: ints by value, the rest null-safely, with
                // notificationDetails compared element by element through List.equals.
                if (Intrinsics.areEqual((Object) this.lastUpdatedBy, (Object) meetingPayload.lastUpdatedBy) && Intrinsics.areEqual(this.acceptConflict, meetingPayload.acceptConflict) && Intrinsics.areEqual((Object) this.createdBy, (Object) meetingPayload.createdBy) && this.meetingId == meetingPayload.meetingId && Intrinsics.areEqual((Object) this.description, (Object) meetingPayload.description) && Intrinsics.areEqual((Object) this.endDate, (Object) meetingPayload.endDate) && this.institutionId == meetingPayload.institutionId && Intrinsics.areEqual((Object) this.location, (Object) meetingPayload.location) && Intrinsics.areEqual((Object) this.meetingStatus, (Object) meetingPayload.meetingStatus) && Intrinsics.areEqual(this.notificationDetails, meetingPayload.notificationDetails) && Intrinsics.areEqual((Object) this.notificationId, (Object) meetingPayload.notificationId) && this.setByUserId == meetingPayload.setByUserId && Intrinsics.areEqual((Object) this.startDate, (Object) meetingPayload.startDate) && Intrinsics.areEqual((Object) this.subject, (Object) meetingPayload.subject) && Intrinsics.areEqual((Object) this.meetingType, (Object) meetingPayload.meetingType) && this.teacherId == meetingPayload.teacherId && Intrinsics.areEqual((Object) this.isRepeat, (Object) meetingPayload.isRepeat) && Intrinsics.areEqual((Object) this.repeatParameter, (Object) meetingPayload.repeatParameter) && Intrinsics.areEqual((Object) this.terminationDate, (Object) meetingPayload.terminationDate)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.lastUpdatedBy;
        int i = 0;
        // Folds the fields in constructor order with multiplier 31; each null counts as 0 and ints
        // are added directly.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        Boolean bool = this.acceptConflict;
        int hashCode2 = (hashCode + (bool != null ? bool.hashCode() : 0)) * 31;
        String str2 = this.createdBy;
        int hashCode3 = (((hashCode2 + (str2 != null ? str2.hashCode() : 0)) * 31) + this.meetingId) * 31;
        String str3 = this.description;
        int hashCode4 = (hashCode3 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.endDate;
        int hashCode5 = (((hashCode4 + (str4 != null ? str4.hashCode() : 0)) * 31) + this.institutionId) * 31;
        String str5 = this.location;
        int hashCode6 = (hashCode5 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.meetingStatus;
        int hashCode7 = (hashCode6 + (str6 != null ? str6.hashCode() : 0)) * 31;
        List<MeetingNotification> list = this.notificationDetails;
        int hashCode8 = (hashCode7 + (list != null ? list.hashCode() : 0)) * 31;
        String str7 = this.notificationId;
        int hashCode9 = (((hashCode8 + (str7 != null ? str7.hashCode() : 0)) * 31) + this.setByUserId) * 31;
        String str8 = this.startDate;
        int hashCode10 = (hashCode9 + (str8 != null ? str8.hashCode() : 0)) * 31;
        String str9 = this.subject;
        int hashCode11 = (hashCode10 + (str9 != null ? str9.hashCode() : 0)) * 31;
        String str10 = this.meetingType;
        int hashCode12 = (((hashCode11 + (str10 != null ? str10.hashCode() : 0)) * 31) + this.teacherId) * 31;
        String str11 = this.isRepeat;
        int hashCode13 = (hashCode12 + (str11 != null ? str11.hashCode() : 0)) * 31;
        String str12 = this.repeatParameter;
        int hashCode14 = (hashCode13 + (str12 != null ? str12.hashCode() : 0)) * 31;
        String str13 = this.terminationDate;
        if (str13 != null) {
            i = str13.hashCode();
        }
        return hashCode14 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Payload(lastUpdatedBy=");
        sb.append(this.lastUpdatedBy);
        sb.append(", acceptConflict=");
        sb.append(this.acceptConflict);
        sb.append(", createdBy=");
        sb.append(this.createdBy);
        sb.append(", meetingId=");
        sb.append(this.meetingId);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", endDate=");
        sb.append(this.endDate);
        sb.append(", institutionId=");
        sb.append(this.institutionId);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", meetingStatus=");
        sb.append(this.meetingStatus);
        sb.append(", notificationDetails=");
        sb.append(this.notificationDetails);
        sb.append(", notificationId=");
        sb.append(this.notificationId);
        sb.append(", setByUserId=");
        sb.append(this.setByUserId);
        sb.append(", startDate=");
        sb.append(this.startDate);
        sb.append(", subject=");
        sb.append(this.subject);
        sb.append(", meetingType=");
        sb.append(this.meetingType);
        sb.append(", teacherId=");
        sb.append(this.teacherId);
        sb.append(", isRepeat=");
        sb.append(this.isRepeat);
        // The last two fields use underscore labels, unlike the rest.
        sb.append(", repeat_parameter=");
        sb.append(this.repeatParameter);
        sb.append(", termination_date=");
        sb.append(this.terminationDate);
        sb.append(")");
        return sb.toString();
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public MeetingPayload(String lastUpdatedBy, Boolean acceptConflict, String createdBy, int meetingId, String description, String endDate, int institutionId, String location, String meetingStatus, List<MeetingNotification> notificationDetails, String notificationId, int setByUserId, String startDate, String subject, String meetingType, int teacherId, String isRepeat, String repeatParameter, String terminationDate, int defaultsMask) {
        // Bit n, counting from 0, belongs to the n-th parameter: 1 is lastUpdatedBy, 2
        // acceptConflict, 4 createdBy, 8 meetingId, up to 262144 for terminationDate. The checks
        // do not run in bit order, so 64, 2048 and 32768 are handled further down.
        if ((defaultsMask & 1) != 0) {
            lastUpdatedBy = "";
        }
        if ((defaultsMask & 2) != 0) {
            acceptConflict = Boolean.valueOf(true);
        }
        if ((defaultsMask & 4) != 0) {
            createdBy = "";
        }
        if ((defaultsMask & 8) != 0) {
            meetingId = 0;
        }
        if ((defaultsMask & 16) != 0) {
            description = "";
        }
        if ((defaultsMask & 32) != 0) {
            // Formats the device's local time as yyyy-MM-dd, a literal T, then HH:mm:ss, with no
            // zone or milliseconds. Locale.US keeps the digits ASCII whatever the device language,
            // and the device's default time zone applies.
            Date date = new Date();
            Intrinsics.checkNotNullParameter(date, "date");
            endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + "T" + new SimpleDateFormat("HH:mm:ss", Locale.US).format(date);
        }
        if ((defaultsMask & 128) != 0) {
            location = "";
        }
        if ((defaultsMask & 256) != 0) {
            meetingStatus = "Active";
        }
        if ((defaultsMask & 512) != 0) {
            // The default list holds one MeetingNotification with all of its own defaults.
            notificationDetails = kotlin.collections.CollectionsKt.listOf(new MeetingNotification[]{new MeetingNotification(null, 0, null, null, null, 31)});
        }
        if ((defaultsMask & 1024) != 0) {
            notificationId = "";
        }
        if ((defaultsMask & 4096) != 0) {
            // Reads the clock separately from the endDate default, so the two defaults come from
            // different moments.
            Date date2 = new Date();
            Intrinsics.checkNotNullParameter(date2, "date");
            startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date2) + "T" + new SimpleDateFormat("HH:mm:ss", Locale.US).format(date2);
        }
        if ((defaultsMask & 8192) != 0) {
            subject = "";
        }
        if ((defaultsMask & 16384) != 0) {
            meetingType = "";
        }
        // These checks run after the reference defaults, so null is rejected for these eleven
        // fields unless their bit supplied a default. For example, mask 16 with a null description
        // passes, while mask 0 with a null description throws. acceptConflict, isRepeat,
        // repeatParameter and terminationDate are not checked.
        Intrinsics.checkNotNullParameter(lastUpdatedBy, "lastUpdatedBy");
        Intrinsics.checkNotNullParameter(createdBy, "createdBy");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(meetingStatus, "meetingStatus");
        Intrinsics.checkNotNullParameter(notificationDetails, "notificationDetails");
        Intrinsics.checkNotNullParameter(notificationId, "notificationId");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(meetingType, "meetingType");
        // Primitive defaults come after the checks; their position does not matter because ints
        // cannot be null.
        if ((defaultsMask & 64) != 0) {
            institutionId = 0;
        }
        if ((defaultsMask & 2048) != 0) {
            setByUserId = 0;
        }
        if ((defaultsMask & 32768) != 0) {
            teacherId = 0;
        }
        if ((defaultsMask & 65536) != 0) {
            isRepeat = "N";
        }
        // Setting these bits forces null even when a value was passed.
        if ((defaultsMask & 131072) != 0) {
            repeatParameter = null;
        }
        if ((defaultsMask & 262144) != 0) {
            terminationDate = null;
        }
        this.lastUpdatedBy = lastUpdatedBy;
        this.acceptConflict = acceptConflict;
        this.createdBy = createdBy;
        this.meetingId = meetingId;
        this.description = description;
        this.endDate = endDate;
        this.institutionId = institutionId;
        this.location = location;
        this.meetingStatus = meetingStatus;
        this.notificationDetails = notificationDetails;
        this.notificationId = notificationId;
        this.setByUserId = setByUserId;
        this.startDate = startDate;
        this.subject = subject;
        this.meetingType = meetingType;
        this.teacherId = teacherId;
        this.isRepeat = isRepeat;
        this.repeatParameter = repeatParameter;
        this.terminationDate = terminationDate;
    }

    /**
     * The only setter, and it rejects null; the public field can still be written directly without
     * that check.
     */
    public final void setMeetingType(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.meetingType = str;
    }
}
