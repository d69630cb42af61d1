package app.model.request;

import com.google.gson.annotations.SerializedName;

/**
 * One file a teacher attaches to an assignment.
 */
public class TeacherAnswer {

    @SerializedName("Assignment_ID")
    public int assignmentId;

    @SerializedName("Content_Path")
    public String contentPath;

    @SerializedName("Content_Type")
    public String contentType;
}
