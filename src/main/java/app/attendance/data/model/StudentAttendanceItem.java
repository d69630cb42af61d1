package app.attendance.data.model;

import com.google.gson.annotations.SerializedName;

/** One student's attendance in a batch: attendanceStatus "0" is absent. */
public class StudentAttendanceItem {
    @SerializedName("studentName")
    public String studentName;
    @SerializedName("mobileNo")
    public String mobileNo;
    @SerializedName("attendanceStatus")
    public String attendanceStatus;
}
