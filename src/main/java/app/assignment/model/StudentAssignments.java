/*
 * Holds a student's name, image address and list of assignment details as read by Gson, and
 * parcels the list first, then the two strings. The list goes through writeList, which stores each
 * AssignmentDetail through its own Parcelable code, and is read back into a fresh ArrayList.
 */
package app.assignment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class StudentAssignments implements Parcelable {

    /**
     * Stays null when the JSON has no "assignmentDtls" key.
     */
    @SerializedName("assignmentDtls")
    public List<AssignmentDetail> assignmentDtls = null;
    @SerializedName("studentName")
    public String studentName;
    @SerializedName("image_url")
    public String imageUrl;

    public StudentAssignments() {
    }

    public StudentAssignments(Parcel in) {
        // A null list is written as a negative count, which readList treats as empty, so after a
        // round trip null becomes an empty list.
        this.assignmentDtls = new ArrayList<AssignmentDetail>();
        in.readList(this.assignmentDtls, (AssignmentDetail.class.getClassLoader()));
        this.studentName = ((String) in.readValue((String.class.getClassLoader())));
        this.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(assignmentDtls);
        dest.writeValue(studentName);
        dest.writeValue(imageUrl);
    }

    public static final Creator<StudentAssignments> CREATOR = new Creator<StudentAssignments>() {
        @Override
        public StudentAssignments createFromParcel(Parcel in) {
            return new StudentAssignments(in);
        }

        @Override
        public StudentAssignments[] newArray(int size) {
            return new StudentAssignments[size];
        }

    };
}
