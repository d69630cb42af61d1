/*
 * Top-level body of a student-list call: the "responseList" array of StudentDetail plus a
 * StatusInfo under "attributes". Gson fills it, and it is passable as Serializable or Parcelable.
 */
package app.meeting.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentResponse implements Serializable, Parcelable
{
    @SerializedName("responseList")
    public List<StudentDetail> students = null;
    @SerializedName("attributes")
    public StatusInfo attributes;

    public final static Parcelable.Creator<StudentResponse> CREATOR = new Creator()
    {

        public StudentResponse createFromParcel(Parcel in) {
            return new StudentResponse(in);
        }

        public StudentResponse[] newArray(int size) {
            return (new StudentResponse[size]);
        }

    };

    public StudentResponse(Parcel in) {
        // attributes travels through writeValue and readValue, which handle a Parcelable or a null
        // with the given loader. It is read before the list because writeToParcel writes it first.
        this.attributes = ((StatusInfo) in.readValue(StatusInfo.class.getClassLoader()));
        this.students = in.readArrayList(StudentDetail.class.getClassLoader());
    }

    public StudentResponse() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(students);
    }

}
