package app.report.dialog.viewmodel.model.subject;

import com.google.gson.annotations.SerializedName;

/** The status part of a subject report reply. */
public class SubjectStatus {
    @SerializedName("status")
    public String status;
}
