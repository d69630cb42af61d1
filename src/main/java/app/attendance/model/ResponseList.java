package app.attendance.model;

import com.google.gson.annotations.SerializedName;

/** One student row of the take-attendance list; isChecked and markedStatus are kept by the screen. */
public class ResponseList {
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("userId")
    public String userId;
    @SerializedName("studentId")
    public String studentId;
    @SerializedName("attendanceStatus")
    public String attendanceStatus;
    @SerializedName("markedStatus")
    public String markedStatus;
    public transient boolean isChecked;
}
