/*
 * Holds one assignment record that Gson fills from JSON by each @SerializedName key and that
 * Android can pass between components as a Parcelable. writeToParcel puts the ten fields into a
 * Parcel, and the Parcel constructor, reached through CREATOR, reads them back in the same order,
 * so the two lists must stay in step. Every field is a nullable wrapper or object, so a key absent
 * from the JSON simply stays null.
 */
package app.assignment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssignmentDetail implements Parcelable {

    @SerializedName("teacher_id")
    public Integer teacherId;
    @SerializedName("remarks")
    public Integer remarks;
    @SerializedName("content_name")
    public String contentName;
    @SerializedName("teacher_name")
    public String teacherName;
    @SerializedName("teacher_image")
    public String teacherImage;
    @SerializedName("title")
    public String title;
    @SerializedName("assignment_id")
    public Integer assignmentId;
    @SerializedName("assignment_type")
    public String assignmentType;
    @SerializedName("percentage")
    public Integer percentage;
    /**
     * Typed Object, so Gson keeps whatever JSON value it finds here; for example, a JSON number
     * arrives as a Double.
     */
    @SerializedName("content_master_id")
    public Object contentMasterId;

    public AssignmentDetail() {
    }

    /**
     * Reads with readValue, which honours the type tag writeValue stored, so null fields come back
     * as null; swapping two reads would put the teacher name into contentName with no error.
     */
    public AssignmentDetail(Parcel in) {
        this.teacherId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.remarks = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.contentName = ((String) in.readValue((String.class.getClassLoader())));
        this.teacherName = ((String) in.readValue((String.class.getClassLoader())));
        this.teacherImage = ((String) in.readValue((String.class.getClassLoader())));
        this.title = ((String) in.readValue((String.class.getClassLoader())));
        this.assignmentId = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.assignmentType = ((String) in.readValue((String.class.getClassLoader())));
        this.percentage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.contentMasterId = ((Object) in.readValue((Object.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the layout the Parcel constructor depends on.
        dest.writeValue(teacherId);
        dest.writeValue(remarks);
        dest.writeValue(contentName);
        dest.writeValue(teacherName);
        dest.writeValue(teacherImage);
        dest.writeValue(title);
        dest.writeValue(assignmentId);
        dest.writeValue(assignmentType);
        dest.writeValue(percentage);
        dest.writeValue(contentMasterId);
    }

    public static final Creator<AssignmentDetail> CREATOR = new Creator<AssignmentDetail>() {
        @Override
        public AssignmentDetail createFromParcel(Parcel in) {
            return new AssignmentDetail(in);
        }

        @Override
        public AssignmentDetail[] newArray(int size) {
            return new AssignmentDetail[size];
        }

    };
}
