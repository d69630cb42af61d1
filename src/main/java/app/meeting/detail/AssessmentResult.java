/*
 * One assessment entry for a student, filled by Gson from JSON keys that mix snake_case and
 * camelCase, and passable between components as Serializable or Parcelable. The Parcel constructor
 * reads the four fields back in the same order that writeToParcel writes them. StudentDetail
 * parcels lists of these through writeList and readArrayList.
 */
package app.meeting.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssessmentResult implements Serializable, Parcelable
{
    @SerializedName("total_marks")
    public int totalMarks;
    @SerializedName("status")
    public String status;
    @SerializedName("assessmentId")
    public int assessmentId;
    @SerializedName("assessment_desc")
    public String assessmentDesc;
    public final static Parcelable.Creator<AssessmentResult> CREATOR = new Creator() {

        public AssessmentResult createFromParcel(Parcel in) {
            return new AssessmentResult(in);
        }

        public AssessmentResult[] newArray(int size) {
            return (new AssessmentResult[size]);
        }

    };

    public AssessmentResult(Parcel in) {
        // The int casts unbox the Integer that writeValue boxed, so the order of reads must line
        // up with the writes or a cast fails.
        this.totalMarks = ((int) in.readValue(int.class.getClassLoader()));
        this.status = ((String) in.readValue(String.class.getClassLoader()));
        this.assessmentId = ((int) in.readValue(int.class.getClassLoader()));
        this.assessmentDesc = ((String) in.readValue(String.class.getClassLoader()));
    }

    public AssessmentResult() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalMarks);
        dest.writeValue(status);
        dest.writeValue(assessmentId);
        dest.writeValue(assessmentDesc);
    }

}
