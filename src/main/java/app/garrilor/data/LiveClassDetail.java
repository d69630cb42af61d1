/*
 * Holds one scheduled live class as read from the schedule responses, plus a wrapper for the whole
 * response list, and lets both travel between Android components as Parcelables. Gson fills the
 * annotated final fields from JSON, while the mutable calendar, flag, display texts and status are
 * set afterwards. Those mutable fields are left out of equality, hashing, text output and the
 * parcel. A LiveClassResponse parcel holds a count followed by each detail in the fixed field
 * order that DetailCreator reads back, so writeToParcel and the constructor argument order must
 * change together.
 */
package app.garrilor.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class LiveClassDetail implements Parcelable {
    /**
     * Used by the Android framework and by ResponseCreator to rebuild details from a parcel.
     */
    public static final Parcelable.Creator<LiveClassDetail> CREATOR = new DetailCreator();
    /**
     * DayOfYearComparator needs this to be non-null, but it is not parceled, so a detail read back
     * from a parcel has it null until it is set again.
     */
    public Calendar calendar;
    /**
     * It is not part of equals, hashCode or the parcel, so it reads back as false after a parcel
     * round trip.
     */
    public boolean flag;
    @SerializedName("liveclass_id")
    public final String liveClassId;
    @SerializedName("teacher_id")
    public final long teacherId;
    /**
     * Gson matches keys case-sensitively, so "Description" and "DESCRIPTION" are distinct;
     * whichever key a response carries fills its field, and the other stays null.
     */
    @SerializedName("Description")
    public final String teacherDescription;
    @SerializedName("DESCRIPTION")
    public final String studentDescription;
    /**
     * Start and end are kept as the raw JSON strings; this class never parses them.
     */
    @SerializedName("END_DATE")
    public final String strEndDate;
    @SerializedName("START_DATE")
    public final String strStartDate;
    /**
     * The meeting id is split the same way: "MEETING_ID" and "meeting_id" fill separate longs, and
     * the one absent from the JSON stays 0.
     */
    @SerializedName("MEETING_ID")
    public final long studentMeetingId;
    @SerializedName("meeting_id")
    public final long teacherMeetingId;
    @SerializedName("Topic")
    public final String topic;
    @SerializedName("zoom_meeting_id")
    public final String zoomMeetingId;
    @SerializedName("zoom_uuid")
    public final String zoomUuid;
    @SerializedName("platform")
    public final String platform;
    @SerializedName("webex_meeting_pwd")
    public final String webexMeetingPwd;
    @SerializedName("webex_attendeeurl")
    public final String webexAttendeeUrl;
    @SerializedName("zoom_join_url")
    public final String zoomJoinUrl;
    @SerializedName("LOCATION")
    public final String location;
    @SerializedName("assessmentFlag")
    public final String assessmentFlag;
    @SerializedName("contentFlag")
    public final String contentFlag;
    @SerializedName("Teachername")
    public final String teacherName;
    @SerializedName("SUBJECT")
    public final String subject;
    // Display texts and status, empty / UNDEFINED until filled in elsewhere
    public String label;
    public String header;
    public String footer;
    public String summary;
    /**
     * It starts as UNDEFINED and, like the display texts, is not parceled, so it reverts to
     * UNDEFINED after a parcel round trip.
     */
    public LiveClassStatus status;

    /**
     * The parameter order is the parcel's wire order, because DetailCreator passes its reads
     * straight into these arguments.
     */
    public LiveClassDetail(String liveClassId, long teacherId, String teacherDescription, String studentDescription,
            String strEndDate, String strStartDate, long studentMeetingId, long teacherMeetingId, String topic,
            String zoomMeetingId, String zoomUuid, String platform, String webexMeetingPwd, String webexAttendeeUrl,
            String zoomJoinUrl, String location, String assessmentFlag, String contentFlag, String teacherName,
            String subject) {
        this.liveClassId = liveClassId;
        this.teacherId = teacherId;
        this.teacherDescription = teacherDescription;
        this.studentDescription = studentDescription;
        this.strEndDate = strEndDate;
        this.strStartDate = strStartDate;
        this.studentMeetingId = studentMeetingId;
        this.teacherMeetingId = teacherMeetingId;
        this.topic = topic;
        this.zoomMeetingId = zoomMeetingId;
        this.zoomUuid = zoomUuid;
        this.platform = platform;
        this.webexMeetingPwd = webexMeetingPwd;
        this.webexAttendeeUrl = webexAttendeeUrl;
        this.zoomJoinUrl = zoomJoinUrl;
        this.location = location;
        this.assessmentFlag = assessmentFlag;
        this.contentFlag = contentFlag;
        this.teacherName = teacherName;
        this.subject = subject;
        label = "";
        header = "";
        footer = "";
        summary = "";
        status = LiveClassStatus.UNDEFINED;
    }

    /**
     * No file descriptors are written, so there are no special content flags.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        // The same instance returns true at the end. Otherwise all twenty server fields must
        // match, and Intrinsics.areEqual treats null as equal to null. Calendar, flag, display
        // texts and status are ignored, so details differing only in those are equal.
        if (this != other) {
            if (other instanceof LiveClassDetail) {
                LiveClassDetail detail = (LiveClassDetail) other;
                if (Intrinsics.areEqual((Object) liveClassId, (Object) detail.liveClassId)
                        && teacherId == detail.teacherId
                        && Intrinsics.areEqual((Object) teacherDescription, (Object) detail.teacherDescription)
                        && Intrinsics.areEqual((Object) studentDescription, (Object) detail.studentDescription)
                        && Intrinsics.areEqual((Object) strEndDate, (Object) detail.strEndDate)
                        && Intrinsics.areEqual((Object) strStartDate, (Object) detail.strStartDate)
                        && studentMeetingId == detail.studentMeetingId
                        && teacherMeetingId == detail.teacherMeetingId
                        && Intrinsics.areEqual((Object) topic, (Object) detail.topic)
                        && Intrinsics.areEqual((Object) zoomMeetingId, (Object) detail.zoomMeetingId)
                        && Intrinsics.areEqual((Object) zoomUuid, (Object) detail.zoomUuid)
                        && Intrinsics.areEqual((Object) platform, (Object) detail.platform)
                        && Intrinsics.areEqual((Object) webexMeetingPwd, (Object) detail.webexMeetingPwd)
                        && Intrinsics.areEqual((Object) webexAttendeeUrl, (Object) detail.webexAttendeeUrl)
                        && Intrinsics.areEqual((Object) zoomJoinUrl, (Object) detail.zoomJoinUrl)
                        && Intrinsics.areEqual((Object) location, (Object) detail.location)
                        && Intrinsics.areEqual((Object) assessmentFlag, (Object) detail.assessmentFlag)
                        && Intrinsics.areEqual((Object) contentFlag, (Object) detail.contentFlag)
                        && Intrinsics.areEqual((Object) teacherName, (Object) detail.teacherName)
                        && Intrinsics.areEqual((Object) subject, (Object) detail.subject)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same twenty fields that equals compares, multiplying by 31 at each step. Null
        // strings count as 0 and longs use Long.hashCode (high and low 32 bits XORed). For
        // example, a null liveClassId and teacherId 7 give 0 * 31 + 7 = 7 as the starting value.
        int result = (liveClassId != null ? liveClassId.hashCode() : 0) * 31 + Long.hashCode(teacherId);
        result = result * 31 + (teacherDescription != null ? teacherDescription.hashCode() : 0);
        result = result * 31 + (studentDescription != null ? studentDescription.hashCode() : 0);
        result = result * 31 + (strEndDate != null ? strEndDate.hashCode() : 0);
        result = result * 31 + (strStartDate != null ? strStartDate.hashCode() : 0);
        result = result * 31 + Long.hashCode(studentMeetingId);
        result = result * 31 + Long.hashCode(teacherMeetingId);
        result = result * 31 + (topic != null ? topic.hashCode() : 0);
        result = result * 31 + (zoomMeetingId != null ? zoomMeetingId.hashCode() : 0);
        result = result * 31 + (zoomUuid != null ? zoomUuid.hashCode() : 0);
        result = result * 31 + (platform != null ? platform.hashCode() : 0);
        result = result * 31 + (webexMeetingPwd != null ? webexMeetingPwd.hashCode() : 0);
        result = result * 31 + (webexAttendeeUrl != null ? webexAttendeeUrl.hashCode() : 0);
        result = result * 31 + (zoomJoinUrl != null ? zoomJoinUrl.hashCode() : 0);
        result = result * 31 + (location != null ? location.hashCode() : 0);
        result = result * 31 + (assessmentFlag != null ? assessmentFlag.hashCode() : 0);
        result = result * 31 + (contentFlag != null ? contentFlag.hashCode() : 0);
        result = result * 31 + (teacherName != null ? teacherName.hashCode() : 0);
        return result * 31 + (subject != null ? subject.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Prints the twenty server fields only, and some labels differ from the field names
        // (liveRoomId, zoomUrl, teachername).
        return new StringBuilder("Detail(liveRoomId=").append(liveClassId).append(", teacherId=").append(teacherId)
                .append(", teacherDesc=").append(teacherDescription).append(", studentDesc=")
                .append(studentDescription).append(", strEndDate=").append(strEndDate)
                .append(", strStartDate=").append(strStartDate).append(", studentMeetingId=")
                .append(studentMeetingId).append(", teacherMeetingId=").append(teacherMeetingId)
                .append(", topic=").append(topic).append(", zoomMeetingId=").append(zoomMeetingId)
                .append(", zoomUuid=").append(zoomUuid).append(", platform=").append(platform)
                .append(", webex_meeting_pwd=").append(webexMeetingPwd).append(", webex_attendeeurl=")
                .append(webexAttendeeUrl).append(", zoomUrl=").append(zoomJoinUrl).append(", location=")
                .append(location).append(", assessmentFlag=").append(assessmentFlag).append(", contentFlag=")
                .append(contentFlag).append(", teachername=").append(teacherName).append(", subject=")
                .append(subject).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes the twenty server fields in constructor order. Adding, removing or reordering a
        // write needs the same change in DetailCreator, or every later field is read from the
        // wrong position.
        parcel.writeString(liveClassId);
        parcel.writeLong(teacherId);
        parcel.writeString(teacherDescription);
        parcel.writeString(studentDescription);
        parcel.writeString(strEndDate);
        parcel.writeString(strStartDate);
        parcel.writeLong(studentMeetingId);
        parcel.writeLong(teacherMeetingId);
        parcel.writeString(topic);
        parcel.writeString(zoomMeetingId);
        parcel.writeString(zoomUuid);
        parcel.writeString(platform);
        parcel.writeString(webexMeetingPwd);
        parcel.writeString(webexAttendeeUrl);
        parcel.writeString(zoomJoinUrl);
        parcel.writeString(location);
        parcel.writeString(assessmentFlag);
        parcel.writeString(contentFlag);
        parcel.writeString(teacherName);
        parcel.writeString(subject);
    }

    public static final class DetailCreator implements Parcelable.Creator<LiveClassDetail> {
        @Override
        public LiveClassDetail createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so each read takes the next value in
            // the order writeToParcel wrote it and lands on the matching constructor parameter.
            return new LiveClassDetail(in.readString(), in.readLong(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readLong(), in.readLong(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public LiveClassDetail[] newArray(int size) {
            return new LiveClassDetail[size];
        }
    }

    /**
     * Gson target for both schedule endpoints; the details sit under the "responseList" key.
     */
    public static final class LiveClassResponse implements Parcelable {
        public static final Parcelable.Creator<LiveClassResponse> CREATOR = new ResponseCreator();
        @SerializedName("responseList")
        public final List<LiveClassDetail> meetings;

        public LiveClassResponse(List<LiveClassDetail> meetings) {
            this.meetings = meetings;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof LiveClassResponse) {
                    LiveClassResponse response = (LiveClassResponse) other;
                    // Delegates to List.equals, so list order and each detail's server-field
                    // equality decide the result, and two null lists are equal.
                    if (Intrinsics.areEqual(meetings, response.meetings)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return meetings != null ? meetings.hashCode() : 0;
        }

        @Override
        public String toString() {
            return new StringBuilder("Response(meetings=").append(meetings).append(")").toString();
        }

        // Writes the number of meetings followed by each meeting
        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // meetings must be non-null here. Details are written back to back with no type
            // marker, so the reader has to call LiveClassDetail.CREATOR itself.
            parcel.writeInt(meetings.size());
            for (LiveClassDetail detail : meetings) {
                detail.writeToParcel(parcel, 0);
            }
        }

        public static final class ResponseCreator implements Parcelable.Creator<LiveClassResponse> {
            @Override
            public LiveClassResponse createFromParcel(Parcel in) {
                // Reads the count first, then that many details. A count of 0 gives an empty list,
                // and a count of 3 runs the loop with size 3, 2 and 1.
                int size = in.readInt();
                ArrayList<LiveClassDetail> list = new ArrayList<>(size);
                for (; size != 0; size--) {
                    list.add(LiveClassDetail.CREATOR.createFromParcel(in));
                }
                return new LiveClassResponse(list);
            }

            @Override
            public LiveClassResponse[] newArray(int size) {
                return new LiveClassResponse[size];
            }
        }
    }
}
