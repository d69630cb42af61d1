package app.assignment.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of the assignment-details request: a status and the assignments found.
 */
public class AssignmentDetails {

    @SerializedName("responseStatus")
    public StatusResult responseStatus;

    @SerializedName("responseList")
    public List<Assignment> responseList;
}
