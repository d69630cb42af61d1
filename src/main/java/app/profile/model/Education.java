/*
 * Carries one education entry of a teacher, parsed by Gson and moved through Parcels. The no-arg
 * constructor fills every field with an empty string or zero, so a newly built entry has no nulls.
 * The Parcel constructor restores whatever writeToParcel stored, in the same order, nulls
 * included.
 */
package app.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Education implements Parcelable {
    @SerializedName("degree")
    public String degree;
    @SerializedName("grade")
    public String grade;
    @SerializedName("school")
    public String school;
    /**
     * The JSON key eId feeds educationId, and lastUpdateTedTimeStamp below feeds
     * lastUpdateTimestamp. The annotation values must keep the JSON spelling even though the field
     * names differ.
     */
    @SerializedName("eId")
    public Integer educationId;
    @SerializedName("contentFilePath")
    public String contentFilePath;
    @SerializedName("endDate")
    public String endDate;
    @SerializedName("fieldOfStudy")
    public String fieldOfStudy;
    @SerializedName("lastId")
    public Integer lastId;
    @SerializedName("lastUpdateTedTimeStamp")
    public Long lastUpdateTimestamp;
    @SerializedName("startDate")
    public String startDate;
    @SerializedName("userId")
    public Integer userId;

    public static final Parcelable.Creator<Education> CREATOR = new Parcelable.Creator<Education>() {
        public Education createFromParcel(Parcel in) {
            return new Education(in);
        }

        public Education[] newArray(int size) {
            return (new Education[size]);
        }
    };

    public Education() {
        degree = "";
        grade = "";
        school = "";
        educationId = 0;
        contentFilePath = "";
        endDate = "";
        fieldOfStudy = "";
        lastId = 0;
        lastUpdateTimestamp = 0L;
        startDate = "";
        userId = 0;
    }

    /**
     * The read order is degree, grade, school, educationId, contentFilePath, endDate,
     * fieldOfStudy, lastId, lastUpdateTimestamp, startDate, userId, matching writeToParcel. An
     * entry parsed from JSON with missing keys comes back with those fields null, not the defaults
     * set by the no-arg constructor.
     */
    public Education(Parcel in) {
        this.degree = ((String) in.readValue(String.class.getClassLoader()));
        this.grade = ((String) in.readValue(String.class.getClassLoader()));
        this.school = ((String) in.readValue(String.class.getClassLoader()));
        this.educationId = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.contentFilePath = ((String) in.readValue(String.class.getClassLoader()));
        this.endDate = ((String) in.readValue(String.class.getClassLoader()));
        this.fieldOfStudy = ((String) in.readValue(String.class.getClassLoader()));
        this.lastId = ((Integer) in.readValue(Integer.class.getClassLoader()));
        this.lastUpdateTimestamp = ((Long) in.readValue(Integer.class.getClassLoader()));
        this.startDate = ((String) in.readValue(String.class.getClassLoader()));
        this.userId = ((Integer) in.readValue(Integer.class.getClassLoader()));
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The boxed Integer and Long fields go through writeValue, so a null stays distinct from 0
     * after the round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(degree);
        dest.writeValue(grade);
        dest.writeValue(school);
        dest.writeValue(educationId);
        dest.writeValue(contentFilePath);
        dest.writeValue(endDate);
        dest.writeValue(fieldOfStudy);
        dest.writeValue(lastId);
        dest.writeValue(lastUpdateTimestamp);
        dest.writeValue(startDate);
        dest.writeValue(userId);
    }
}
