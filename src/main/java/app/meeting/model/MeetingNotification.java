/*
 * Gson model of one notification setting on a meeting, with five fields, value-based equals and
 * hashCode, and a constructor that fills defaults. The no-argument constructor fills every field
 * with its default. Gson calls a no-argument constructor when one exists, so JSON keys that are
 * absent keep those defaults rather than becoming null. NotificationType maps its constants to tag
 * strings.
 */
package app.meeting.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeetingNotification {
    @SerializedName("group")
    public String group;
    @SerializedName("groupId")
    public int groupId;
    @SerializedName("meetingAcceptStatus")
    public String meetingAcceptStatus;
    @SerializedName("notificationStatus")
    public String notificationStatus;
    @SerializedName("notificationType")
    public String notificationType;

    /**
     * Not used by notificationType, which holds a plain string.
     */
    public enum NotificationType {
        TEXT,
        MAIL,
        BOTH;

        public static final NotificationTypeCompanion Companion = new NotificationTypeCompanion(null);

        private NotificationType() {
        }

        /**
         * Chosen by ordinal, so reordering the constants changes the tags; TEXT gives "Mobile",
         * MAIL gives "MAIL", and any later constant gives "Both".
         */
        public final String tag() {
            int ordinal = ordinal();
            if (ordinal == 0) {
                return "Mobile";
            }
            if (ordinal == 1) {
                return "MAIL";
            }
            return "Both";
        }

        /**
         * Has no members and ignores its marker argument.
         */
        public static final class NotificationTypeCompanion {
            public NotificationTypeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            }
        }
    }

    public MeetingNotification() {
        // 31 is binary 11111 and sets all five default bits: group "Group", groupId 1,
        // meetingAcceptStatus "Accept", notificationStatus "NotStarted" and notificationType
        // "Mail".
        this(null, 0, null, null, null, 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof MeetingNotification) {
                MeetingNotification meetingNotification = (MeetingNotification) obj;
                // Compares all five fields: the strings null-safely and groupId by value.
                if (Intrinsics.areEqual((Object) this.group, (Object) meetingNotification.group) && this.groupId == meetingNotification.groupId && Intrinsics.areEqual((Object) this.meetingAcceptStatus, (Object) meetingNotification.meetingAcceptStatus) && Intrinsics.areEqual((Object) this.notificationStatus, (Object) meetingNotification.notificationStatus) && Intrinsics.areEqual((Object) this.notificationType, (Object) meetingNotification.notificationType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String str = this.group;
        int i = 0;
        // A 31-multiplier chain over group, groupId, the two statuses and notificationType, where
        // a null string counts as 0.
        int hashCode = (((str != null ? str.hashCode() : 0) * 31) + this.groupId) * 31;
        String str2 = this.meetingAcceptStatus;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.notificationStatus;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.notificationType;
        if (str4 != null) {
            i = str4.hashCode();
        }
        return hashCode3 + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Notification(group=");
        sb.append(this.group);
        sb.append(", groupId=");
        sb.append(this.groupId);
        sb.append(", meetingAcceptStatus=");
        sb.append(this.meetingAcceptStatus);
        sb.append(", notificationStatus=");
        sb.append(this.notificationStatus);
        sb.append(", type=");
        // The notificationType field is printed under the label "type".
        sb.append(this.notificationType);
        sb.append(")");
        return sb.toString();
    }

    // Each set bit of defaultsMask replaces the matching argument with its default value
    public MeetingNotification(String group, int groupId, String meetingAcceptStatus, String notificationStatus, String notificationType, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            group = "Group";
        }
        if ((defaultsMask & 2) != 0) {
            groupId = 1;
        }
        if ((defaultsMask & 4) != 0) {
            meetingAcceptStatus = "Accept";
        }
        if ((defaultsMask & 8) != 0) {
            notificationStatus = "NotStarted";
        }
        if ((defaultsMask & 16) != 0) {
            notificationType = "Mail";
        }
        // These checks run after the defaults are applied, so a null string argument is accepted
        // only when its mask bit is set; otherwise the check throws. For example, mask 16 keeps
        // the first four arguments as given and replaces only notificationType with "Mail".
        Intrinsics.checkNotNullParameter(group, "group");
        Intrinsics.checkNotNullParameter(meetingAcceptStatus, "meetingAcceptStatus");
        Intrinsics.checkNotNullParameter(notificationStatus, "notificationStatus");
        Intrinsics.checkNotNullParameter(notificationType, "type");
        this.group = group;
        this.groupId = groupId;
        this.meetingAcceptStatus = meetingAcceptStatus;
        this.notificationStatus = notificationStatus;
        this.notificationType = notificationType;
    }
}
