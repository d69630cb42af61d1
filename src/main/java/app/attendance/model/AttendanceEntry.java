package app.attendance.model;

import com.google.gson.annotations.SerializedName;

/** One student's mark in an AttendanceRequest: status 1 is present, 0 absent. */
public class AttendanceEntry {
    @SerializedName("sectionId")
    public int sectionId;
    @SerializedName("studentId")
    public int studentId;
    @SerializedName("status")
    public int status;
}
