package app.report.dialog.viewmodel.model.subject;

import com.google.gson.annotations.SerializedName;

/** A subject and the student's result in it, in percent. */
public class SubjectEntry {
    @SerializedName("name")
    public String name;
    @SerializedName("percentage")
    public float percentage;
}
