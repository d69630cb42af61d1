/*
 * Describes one student as Gson maps it from the upper-case JSON keys, and moves it through
 * Android parcels. The thirteen string fields are written by writeToParcel and read back by the
 * parcel constructor in one fixed sequence, so each read lands on the value its matching write
 * stored. The list listeners use studentId to open the profile, show reports and remove the
 * student.
 */
package app.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudentDetails implements Parcelable {

    @SerializedName("SECTION_NAME")
    public String sectionName;
    @SerializedName("PRIMARY_CONTACT_NUMBER")
    public String contactNumber;
    @SerializedName("STUDENT_ROLL_NUM")
    public String rollNumber;
    @SerializedName("EMAIL_ID")
    public String emailId;
    @SerializedName("STUDENT_TYPE")
    public String studentType;
    @SerializedName("FATHERS_NAME")
    public String fathersName;
    @SerializedName("CLASS_ID")
    public String classId;
    @SerializedName("SECTION_ID")
    public String sectionId;
    @SerializedName("CLASS_NAME")
    public String className;
    /**
     * Passed by the list listeners as the StudentId extra and as the id in the removal request.
     */
    @SerializedName("STUDENT_ID")
    public String studentId;
    @SerializedName("STUDENT_NAME")
    public String studentName;
    @SerializedName("IMAGE_URL")
    public String imageUrl;
    @SerializedName("BOARD")
    public String board;


    /**
     * Android finds this field by the name CREATOR when rebuilding an instance from a parcel, so
     * it must stay public and static.
     */
    public final static Parcelable.Creator<StudentDetails> CREATOR = new Parcelable.Creator<StudentDetails>() {

        @Override
        public StudentDetails createFromParcel(Parcel in) {
            return new StudentDetails(in);
        }

        @Override
        public StudentDetails[] newArray(int size) {
            return new StudentDetails[size];
        }

    };

    /**
     * The order here mirrors writeToParcel; a new field must be inserted at the same position in
     * both methods, or later fields receive wrong values.
     */
    public StudentDetails(Parcel in) {
        this.sectionName = ((String) in.readValue(String.class.getClassLoader()));
        this.contactNumber = ((String) in.readValue(String.class.getClassLoader()));
        this.rollNumber = ((String) in.readValue(String.class.getClassLoader()));
        this.emailId = ((String) in.readValue(String.class.getClassLoader()));
        this.studentType = ((String) in.readValue(String.class.getClassLoader()));
        this.fathersName = ((String) in.readValue(String.class.getClassLoader()));
        this.classId = ((String) in.readValue(String.class.getClassLoader()));
        this.sectionId = ((String) in.readValue(String.class.getClassLoader()));
        this.className = ((String) in.readValue(String.class.getClassLoader()));
        this.studentId = ((String) in.readValue(String.class.getClassLoader()));
        this.studentName = ((String) in.readValue(String.class.getClassLoader()));
        this.imageUrl = ((String) in.readValue(String.class.getClassLoader()));
        this.board = ((String) in.readValue(String.class.getClassLoader()));
    }

    /**
     * Leaves all fields null until Gson or the caller sets them.
     */
    public StudentDetails() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sectionName);
        dest.writeValue(contactNumber);
        dest.writeValue(rollNumber);
        dest.writeValue(emailId);
        dest.writeValue(studentType);
        dest.writeValue(fathersName);
        dest.writeValue(classId);
        dest.writeValue(sectionId);
        dest.writeValue(className);
        dest.writeValue(studentId);
        dest.writeValue(studentName);
        dest.writeValue(imageUrl);
        dest.writeValue(board);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
