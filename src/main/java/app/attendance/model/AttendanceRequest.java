/*
 * Gson body for one batch's attendance: class, group and user ids, plus one AttendanceEntry per
 * student. Because entries is final and starts empty, callers add to it rather than replacing it.
 */
package app.attendance.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The attendance a teacher submits for one batch. */
public class AttendanceRequest {
    @SerializedName("classId")
    public int classId;
    @SerializedName("groupId")
    public int groupId;
    @SerializedName("userId")
    public int userId;
    @SerializedName("entries")
    public final List<AttendanceEntry> entries = new ArrayList<>();
}
