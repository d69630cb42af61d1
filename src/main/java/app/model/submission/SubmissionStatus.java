/*
 * Status of one student's work on an assignment: the assignment id, the student user id and a
 * status string. Gson maps it, and it passes through a Parcel.
 */
package app.model.submission;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmissionStatus implements Serializable, Parcelable {

    @SerializedName("Assignment_ID")
    public int assignmentID;

    @SerializedName("Student_UserID")
    public int studentUserID;


    @SerializedName("Assignment_Status")
    public String assignmentStatus;

    public final static Parcelable.Creator<SubmissionStatus> CREATOR = new Creator<SubmissionStatus>() {


        public SubmissionStatus createFromParcel(Parcel in) {
            return new SubmissionStatus(in);
        }

        public SubmissionStatus[] newArray(int size) {
            return (new SubmissionStatus[size]);
        }

    };

    /**
     * Reads in writeToParcel's order. Both leading values are ints, so swapping them there would
     * not throw here but would exchange the ids.
     */
    public SubmissionStatus(Parcel in) {
        this.assignmentID = ((int) in.readValue((int.class.getClassLoader())));
        this.studentUserID = ((int) in.readValue((int.class.getClassLoader())));
        this.assignmentStatus = ((String) in.readValue((String.class.getClassLoader())));

    }

    public SubmissionStatus() {
    }


    /**
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(assignmentID);
        dest.writeValue(studentUserID);
        dest.writeValue(assignmentStatus);

    }
}
