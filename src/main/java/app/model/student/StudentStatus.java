package app.model.student;

import android.os.Parcel;
import android.os.Parcelable;

import e.m.d.u.b;

@SuppressWarnings("unused")
public class StudentStatus implements Parcelable {

    public static final Creator<StudentStatus> CREATOR = new Creator<StudentStatus>() {

        @SuppressWarnings({
                "unchecked"
        })
        @Override
        public StudentStatus createFromParcel(Parcel in) {
            return new StudentStatus(in);
        }

        @Override
        public StudentStatus[] newArray(int size) {
            return new StudentStatus[size];
        }

    };
    @b("status_desc")
    public String statusDesc;

    @b("student_details")
    public StudentDetails studentDetails;
    @b("status")
    public String status;

    public StudentStatus() {
    }

    @SuppressWarnings({
            "unchecked"
    })
    public StudentStatus(Parcel in) {
        statusDesc =         ((String) in.readValue((String.class.getClassLoader())));
        // writeValue stores a nested Parcelable together with its class name, so reading it needs
        // a loader that can find StudentDetails. A null field comes back null.
        studentDetails =     ((StudentDetails) in.readValue((StudentDetails.class.getClassLoader())));
        status =             ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(statusDesc);
        dest.writeValue(studentDetails);
        dest.writeValue(status);
    }

}
