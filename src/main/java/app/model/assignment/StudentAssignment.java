/*
 * Ties one student to an assignment with the student's name and a status string. Gson reads it
 * from its SerializedName keys, and it passes through a Parcel as four values in a fixed order.
 */
package app.model.assignment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentAssignment implements Serializable, Parcelable {

    @SerializedName("Assignment_ID")
    public int assignmentID;


    @SerializedName("Student_UserID")
    public int studentUserID;


    @SerializedName("studentname")
    public String studentName;


    @SerializedName("Status")
    public String status;


    /**
     * CREATOR is the public static field Android looks up to rebuild instances from a Parcel.
     */
    public final static Parcelable.Creator<StudentAssignment> CREATOR = new Creator<StudentAssignment>() {


        public StudentAssignment createFromParcel(Parcel in) {
            return new StudentAssignment(in);
        }

        public StudentAssignment[] newArray(int size) {
            return (new StudentAssignment[size]);
        }

    };

    /**
     * The order must match writeToParcel: the two ids first, then name and status. Swapping the
     * two ids would not throw but would silently exchange them.
     */
    public StudentAssignment(Parcel in) {
        this.assignmentID = ((int) in.readValue((int.class.getClassLoader())));
        this.studentUserID = ((int) in.readValue((int.class.getClassLoader())));
        this.studentName = ((String) in.readValue((String.class.getClassLoader())));
        this.status = ((String) in.readValue((String.class.getClassLoader())));

    }

    public StudentAssignment() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(assignmentID);
        dest.writeValue(studentUserID);
        dest.writeValue(studentName);
        dest.writeValue(status);

    }
}
