package app.attendance.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.startup.StatusResponse;

/** The students of a batch, with their attendance, as AttendanceApi returns them. */
public class AttendanceResponse {
    @SerializedName("responseStatus")
    public StatusResponse responseStatus;
    @SerializedName("responseList")
    public List<ResponseList> responseList;
}
