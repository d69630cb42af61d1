package app.report.dialog.viewmodel.model;

import com.google.gson.annotations.SerializedName;

/** The status part of a report reply: "success" when the report could be computed. */
public class ReportStatus {
    @SerializedName("status")
    public String status;
}
