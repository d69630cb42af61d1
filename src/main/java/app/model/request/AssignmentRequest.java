package app.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Body of CreateAssignment: the answers (uploaded files) given to one assignment.
 */
public class AssignmentRequest {

    @SerializedName("answers")
    public List<TeacherAnswer> answers = new ArrayList<>();
}
