/*
 * One student's record with nested content and assessment lists, filled by Gson (including
 * upper-case keys) and passable as Serializable or Parcelable. writeToParcel writes the five
 * scalar fields with writeValue and then the two lists with writeList. The Parcel constructor
 * reads them back in that same order, using the element classes' loaders so the nested Parcelable
 * items can be rebuilt.
 */
package app.meeting.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentDetail implements Serializable, Parcelable
{
    /**
     * Both lists stay null when the JSON leaves out their keys, because Gson does not replace the
     * null set by the initializer.
     */
    @SerializedName("contentDtls")
    public List<ContentItem> contents = null;
    @SerializedName("assessmentDtls")
    public List<AssessmentResult> assessments = null;
    @SerializedName("Student_id")
    public int studentId;
    @SerializedName("student_name")
    public String studentName;
    @SerializedName("PRIMARY_CONTACT_NUMBER")
    public String primaryContactNumber;
    @SerializedName("IMAGE_URL")
    public String imageUrl;
    @SerializedName("status")
    public String status;
    public final static Parcelable.Creator<StudentDetail> CREATOR = new Creator() {

        public StudentDetail createFromParcel(Parcel in) {
            return new StudentDetail(in);
        }

        public StudentDetail[] newArray(int size) {
            return (new StudentDetail[size]);
        }

    };

    public StudentDetail(Parcel in) {
        this.studentId = ((int) in.readValue(int.class.getClassLoader()));
        this.studentName = ((String) in.readValue(String.class.getClassLoader()));
        this.primaryContactNumber = ((String) in.readValue(String.class.getClassLoader()));
        this.imageUrl = ((String) in.readValue(String.class.getClassLoader()));
        this.status = ((String) in.readValue(String.class.getClassLoader()));
        // readArrayList returns a raw ArrayList, so element types are not checked here. A null
        // list written by writeList comes back as null.
        this.contents = in.readArrayList(ContentItem.class.getClassLoader());
        this.assessments = in.readArrayList(AssessmentResult.class.getClassLoader());
    }

    public StudentDetail() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(studentId);
        dest.writeValue(studentName);
        dest.writeValue(primaryContactNumber);
        dest.writeValue(imageUrl);
        dest.writeValue(status);
        dest.writeList(contents);
        dest.writeList(assessments);
    }

}
