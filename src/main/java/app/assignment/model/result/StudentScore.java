/*
 * Holds one student's percentage, name and image address as read by Gson, and passes them through
 * a Parcel as three tagged values in the fixed order percentage, studentName, imageUrl.
 */
package app.assignment.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StudentScore implements Parcelable {

    /**
     * Integer rather than int, so a missing or null "percentage" key stays null instead of
     * becoming 0.
     */
    @SerializedName("percentage")
    public Integer percentage;
    @SerializedName("studentName")
    public String studentName;
    @SerializedName("image_url")
    public String imageUrl;

    public StudentScore() {
    }

    public StudentScore(Parcel in) {
        this.percentage = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.studentName = ((String) in.readValue((String.class.getClassLoader())));
        this.imageUrl = ((String) in.readValue((String.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(percentage);
        dest.writeValue(studentName);
        dest.writeValue(imageUrl);
    }

    /**
     * newArray returns an array of nulls; size 3 gives three empty slots for the platform to fill.
     */
    public static final Creator<StudentScore> CREATOR = new Creator<StudentScore>() {

        @Override
        public StudentScore createFromParcel(Parcel in) {
            return new StudentScore(in);
        }

        @Override
        public StudentScore[] newArray(int size) {
            return new StudentScore[size];
        }

    };
}
