package app.attendance.model.batch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.attendance.data.model.BatchItem;
import app.startup.StatusResponse;

/** The batches a teacher took attendance for on one day. */
public class AttendanceBatch {
    @SerializedName("responseStatus")
    public StatusResponse responseStatus;
    @SerializedName("responseList")
    public List<BatchItem> responseList;
}
