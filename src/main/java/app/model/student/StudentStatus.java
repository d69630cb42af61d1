/*
 * Carries a status string, its description and a nested StudentDetails, mapped by Gson from the
 * keys status, status_desc and student_details. The Parcel holds statusDesc, then the whole
 * StudentDetails, then status, and the constructor reads them in that order.
 */
package app.model.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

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
    @SerializedName("status_desc")
    public String statusDesc;

    @SerializedName("student_details")
    public StudentDetails studentDetails;
    @SerializedName("status")
    public String status;

    public StudentStatus() {
    }

    @SuppressWarnings({
            "unchecked"
    })
    public StudentStatus(Parcel in) {
        statusDesc =         ((String) in.readValue((String.class.getClassLoader())));
        // All of StudentDetails' parcel fields sit between the two strings, so any drift in its
        // read and write order also corrupts status.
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
