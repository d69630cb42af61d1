package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the group-assignment mapping request: a library content or assessment given to every student of a group.
 * AssignGroupStatusWorker decodes it from its input and posts it as it is.
 */
public class GroupAssignmentRequest {
    @SerializedName("group_id")
    public long groupId;
    @SerializedName("content_id")
    public Long contentId;
    @SerializedName("assessment_id")
    public Long assessmentId;
    @SerializedName("teacher_id")
    public long teacherId;
}
