package app.report.dialog.viewmodel.model;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A batch report (attendance, assignment or class test) as the server computes it. */
public class ReportResponse {
    @SerializedName("attributes")
    public ReportStatus status;
    @SerializedName("responseList")
    public List<ReportEntry> responseList;
}
