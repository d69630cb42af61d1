package app.report.dialog.viewmodel.model;

import com.google.gson.annotations.SerializedName;

/** One bar of a batch report: a student or a day, and the score out of 100. */
public class ReportEntry {
    @SerializedName("name")
    public String name;
    @SerializedName("score")
    public Integer score;
}
