/*
 * Gson model of a single-schedule response, as returned by createSchedule. It holds the message
 * list and one meeting payload, with value equality over both.
 */
package app.meeting.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ScheduleResponse {
    @SerializedName("message")
    public List<Object> messages;
    @SerializedName("payload")
    public MeetingPayload payloads;

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ScheduleResponse) {
                ScheduleResponse scheduleResponse = (ScheduleResponse) obj;
                if (Intrinsics.areEqual(this.messages, scheduleResponse.messages) && Intrinsics.areEqual(this.payloads, scheduleResponse.payloads)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = this.messages;
        int i = 0;
        // With both fields null the hash is 0; otherwise it is 31 times the messages hash plus the
        // payload hash.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        MeetingPayload meetingPayload = this.payloads;
        if (meetingPayload != null) {
            i = meetingPayload.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        // Uses the same "Response(" prefix as MeetingListResponse, so a log line alone does not
        // tell the two apart.
        StringBuilder sb = new StringBuilder("Response(messages=");
        sb.append(this.messages);
        sb.append(", payloads=");
        sb.append(this.payloads);
        sb.append(")");
        return sb.toString();
    }
}
