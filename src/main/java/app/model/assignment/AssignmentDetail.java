/*
 * Holds one assignment as Gson maps it from JSON by its SerializedName keys, with assigned
 * students, teacher files and uploaded files as nested lists. It also travels through a Parcel.
 * The parcel stores no field names, so writeToParcel and the Parcel constructor must handle all
 * twelve values in the same order.
 */
package app.model.assignment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssignmentDetail implements Serializable, Parcelable {

    @SerializedName("Assignment_ID")
    public int assignmentID;


    @SerializedName("Teacher_ID")
    public int teacherID;


    @SerializedName("Last_Update_TS")
    public String lastUpdateTS;


    @SerializedName("Last_Update_ID")
    public int lastUpdateID;


    @SerializedName("Title")
    public String title;


    @SerializedName("complete_assignment")
    public String completeAssignment;

    @SerializedName("incomplete_assignment")
    public String incompleteAssignment;

    @SerializedName("review_assignment")
    public String review_assignment;

    /**
     * Starts as an empty string, so an instance whose JSON lacks this key holds "" rather than
     * null.
     */
    @SerializedName("assign_students")
    public String assignedStudents = "";


    /**
     * This field has no SerializedName, so Gson reads it from a key named students.
     */
    public List<StudentAssignment> students = new ArrayList<>();


    @SerializedName("Teacher_Files")
    public List<AssignmentFile> teacherFiles = new ArrayList<>();

    @SerializedName("uploadfile_dtls")
    public List<AssignmentFile> uploadedFiles = new ArrayList<>();


    public final static Parcelable.Creator<AssignmentDetail> CREATOR = new Creator<AssignmentDetail>() {


        public AssignmentDetail createFromParcel(Parcel in) {
            return new AssignmentDetail(in);
        }

        public AssignmentDetail[] newArray(int size) {
            return (new AssignmentDetail[size]);
        }

    };

    /**
     * readList appends to the lists created by the field initializers. Those initializers run
     * before this body, so the target lists are never null.
     */
    public AssignmentDetail(Parcel in) {
        // writeValue boxed the int, and the cast unboxes it again.
        this.teacherID = ((int) in.readValue((int.class.getClassLoader())));
        in.readList(this.students, (StudentAssignment.class.getClassLoader()));
        this.assignmentID = ((int) in.readValue((int.class.getClassLoader())));
        in.readList(this.uploadedFiles, (AssignmentFile.class.getClassLoader()));
        in.readList(this.teacherFiles, (AssignmentFile.class.getClassLoader()));
        this.lastUpdateTS = ((String) in.readValue((String.class.getClassLoader())));
        this.lastUpdateID = ((int) in.readValue((int.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.assignedStudents = ((String) in.readValue((String.class.getClassLoader())));
        this.completeAssignment = ((String) in.readValue((String.class.getClassLoader())));
        this.incompleteAssignment = ((String) in.readValue((String.class.getClassLoader())));
        this.review_assignment = ((String) in.readValue((String.class.getClassLoader())));
    }

    public AssignmentDetail() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor: teacherID, students, assignmentID,
     * uploaded files, teacher files, then the remaining scalars as listed.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(teacherID);
        dest.writeList(students);
        dest.writeValue(assignmentID);
        dest.writeList(uploadedFiles);
        dest.writeList(teacherFiles);
        dest.writeValue(lastUpdateTS);
        dest.writeValue(lastUpdateID);
        dest.writeValue(title);
        dest.writeValue(assignedStudents);
        dest.writeValue(completeAssignment);
        dest.writeValue(incompleteAssignment);
        dest.writeValue(review_assignment);

    }


}
