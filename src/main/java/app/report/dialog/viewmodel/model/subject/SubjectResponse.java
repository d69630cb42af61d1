package app.report.dialog.viewmodel.model.subject;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A student's academic report: one entry per subject. */
public class SubjectResponse {
    @SerializedName("attributes")
    public SubjectStatus status;
    @SerializedName("responseList")
    public List<SubjectEntry> responseList;
}
