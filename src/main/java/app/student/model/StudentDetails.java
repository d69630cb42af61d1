package app.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import e.m.d.u.b;

/**
 * Thirteen string fields, each written with writeValue, so a null field is written and read back
 * as null.
 */
public class StudentDetails implements Parcelable {

    @b("SECTION_NAME")
    public String sectionName;
    @b("PRIMARY_CONTACT_NUMBER")
    public String contactNumber;
    @b("STUDENT_ROLL_NUM")
    public String rollNumber;
    @b("EMAIL_ID")
    public String emailId;
    @b("STUDENT_TYPE")
    public String studentType;
    @b("FATHERS_NAME")
    public String fathersName;
    @b("CLASS_ID")
    public String classId;
    @b("SECTION_ID")
    public String sectionId;
    @b("CLASS_NAME")
    public String className;
    @b("STUDENT_ID")
    public String studentId;
    @b("STUDENT_NAME")
    public String studentName;
    @b("IMAGE_URL")
    public String imageUrl;
    @b("BOARD")
    public String board;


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
     * Reads must follow the exact write order in writeToParcel. Adding, removing or moving one
     * field on only one side shifts every later value into the wrong field, and no error is raised
     * because all values are strings.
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
     * All fields start null until they are set.
     */
    public StudentDetails() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order defines the parcel layout that the parcel constructor reads back, so keep
        // both lists in step.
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
