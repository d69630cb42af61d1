/*
 * Represents one student in a list reply: status, ID, name, image reference and teacher feedback.
 * It is parsed from JSON and parceled as five values in a fixed order.
 */
package app.network.api.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentRecord implements Serializable, Parcelable
{

	@SerializedName("status")
	public String status;
	@SerializedName("student_id")
	public int studentId;
	/**
	 * Starts as an empty string, so a new record has no null feedback. Gson keeps this value when
	 * the key is missing but overwrites it with null when the JSON holds an explicit null.
	 */
	@SerializedName("teacher_feedback")
	public String teacherFeedback = "";
	@SerializedName("student_image")
	public String studentImage;
	@SerializedName("student_name")
	public String studentName;

	/**
	 * Default constructor.
	 */
	public StudentRecord()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public StudentRecord(Parcel in)
	{
		this.status = (String) in.readValue(String.class.getClassLoader());
		this.studentId = (int) in.readValue(int.class.getClassLoader());
		// The empty default is not reapplied here: if the feedback was null when written, it is
		// read back as null.
		this.teacherFeedback = (String) in.readValue(String.class.getClassLoader());
		this.studentImage = (String) in.readValue(String.class.getClassLoader());
		this.studentName = (String) in.readValue(String.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeValue(this.status);
		dest.writeValue(this.studentId);
		dest.writeValue(this.teacherFeedback);
		dest.writeValue(this.studentImage);
		dest.writeValue(this.studentName);
	}

	public static final Parcelable.Creator<StudentRecord> CREATOR = new Parcelable.Creator<StudentRecord>()
	{
		@Override
		public StudentRecord createFromParcel(Parcel in)
		{
			return new StudentRecord(in);
		}

		@Override
		public StudentRecord[] newArray(int size)
		{
			return new StudentRecord[size];
		}
	};

}
