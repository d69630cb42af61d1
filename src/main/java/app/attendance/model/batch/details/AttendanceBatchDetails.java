/*
 * Gson reply for one batch: the status arrives under "meta", not "responseStatus" as in
 * AttendanceBatch, and the student rows arrive under "responseList".
 */
package app.attendance.model.batch.details;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.attendance.data.model.StudentAttendanceItem;
import app.startup.StatusResponse;

/** Each student's attendance in one batch. */
public class AttendanceBatchDetails {
    @SerializedName("meta")
    public StatusResponse meta;
    @SerializedName("responseList")
    public List<StudentAttendanceItem> responseList;
}
