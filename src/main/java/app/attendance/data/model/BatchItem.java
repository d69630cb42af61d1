package app.attendance.data.model;

import com.google.gson.annotations.SerializedName;

/** A batch with its name and its start and end as "date T time". */
public class BatchItem {
    @SerializedName("batchName")
    public String batchName;
    @SerializedName("batchStartTime")
    public String batchStartTime;
    @SerializedName("batchEndTime")
    public String batchEndTime;
}
