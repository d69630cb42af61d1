/*
 * One submitted item for an assignment: a content path and type, a progress string, and the
 * assignment and student ids. Gson maps it from JSON, and it passes through a Parcel.
 */
package app.model.submission;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubmissionContent implements Serializable, Parcelable {

    @SerializedName("Assignment_ID")
    public int assignmentID;

    @SerializedName("Student_Id")
    public int studentId;

    @SerializedName("Content_Path")
    public String contentPath;

    @SerializedName("Content_Type")
    public String contentType;


    /**
     * Progress is held as a string, so any numeric use must parse it.
     */
    @SerializedName("Progress")
    public String progress;

    public final static Parcelable.Creator<SubmissionContent> CREATOR = new Creator<SubmissionContent>() {


        public SubmissionContent createFromParcel(Parcel in) {
            return new SubmissionContent(in);
        }

        public SubmissionContent[] newArray(int size) {
            return (new SubmissionContent[size]);
        }

    };

    /**
     * Reads five values in the order writeToParcel wrote them. The String values may come back
     * null, but the two ints are always present because writeValue boxes them.
     */
    public SubmissionContent(Parcel in) {
        this.assignmentID = ((int) in.readValue((int.class.getClassLoader())));
        this.studentId = ((int) in.readValue((int.class.getClassLoader())));
        this.contentPath = ((String) in.readValue((String.class.getClassLoader())));
        this.contentType = ((String) in.readValue((String.class.getClassLoader())));
        this.progress = ((String) in.readValue((String.class.getClassLoader())));

    }


    public SubmissionContent() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(assignmentID);
        dest.writeValue(studentId);
        dest.writeValue(contentPath);
        dest.writeValue(contentType);
        dest.writeValue(progress);

    }
}
