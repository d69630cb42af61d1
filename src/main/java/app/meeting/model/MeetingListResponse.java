/*
 * Gson model of a meeting-list response holding the message list and a list of meeting payloads,
 * with value equality over both lists.
 */
package app.meeting.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class MeetingListResponse {
    /**
     * Elements are untyped, so Gson fills them with its generic maps, lists or primitives.
     */
    @SerializedName("message")
    public List<Object> messages;
    @SerializedName("payload")
    public List<MeetingPayload> payloads;

    @Override
    public boolean equals(Object obj) {
        // Identity gives true at once; otherwise both lists are compared null-safely, so two
        // responses with null lists are equal.
        if (this != obj) {
            if (obj instanceof MeetingListResponse) {
                MeetingListResponse meetingListResponse = (MeetingListResponse) obj;
                if (Intrinsics.areEqual(this.messages, meetingListResponse.messages) && Intrinsics.areEqual(this.payloads, meetingListResponse.payloads)) {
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
        // With both lists null the hash is 0; otherwise it is 31 times the messages hash plus the
        // payloads hash.
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        List<MeetingPayload> list2 = this.payloads;
        if (list2 != null) {
            i = list2.hashCode();
        }
        return hashCode + i;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Response(messages=");
        sb.append(this.messages);
        sb.append(", payloads=");
        sb.append(this.payloads);
        sb.append(")");
        return sb.toString();
    }
}
