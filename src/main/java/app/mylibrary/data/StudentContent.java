/*
 * Holds one student's content-viewing record, mapped to JSON keys by Gson through the annotations,
 * and lets it pass between Android components as a Parcel or through Java serialization.
 * writeToParcel and the Parcel constructor move the ten fields in one fixed order using writeValue
 * and readValue. Each value therefore carries its own type tag, and ints come back as boxed
 * Integer values that the casts unbox. CREATOR is what Android calls to rebuild single instances
 * or arrays.
 */
package app.mylibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentContent implements Serializable, Parcelable
{

	@SerializedName("Status")
	public String status;
	@SerializedName("Student_ID")
	public int studentId;
	@SerializedName("Student_Content_End_TS")
	public String contentEndTs;
	@SerializedName("Student_Content_Start_TS")
	public String contentStartTs;
	@SerializedName("Student_Content_FileName")
	public String contentFileName;
	@SerializedName("Student_Content_Path")
	public String contentPath;
	@SerializedName("Duration")
	public int duration;
	@SerializedName("liveclass_id")
	public int liveClassId;
	/**
	 * Starts at 0, so a record made with the default constructor carries 0 unless the caller sets
	 * it.
	 */
	@SerializedName("Last_Update_ID")
	public int lastUpdateId=0;

	@SerializedName("file_type_id")
	public String fileTypeId;

	/**
	 * Default constructor.
	 */
	public StudentContent()
	{
	}

	/**
	  * Parcelable constructor.
	  * @param in the parcel
	  */
	public StudentContent(Parcel in)
	{
		// Reads must follow writeToParcel's order exactly. Adding or moving a field in only one of
		// the two methods shifts every later value into the wrong field and can make the casts
		// throw.
		this.status = (String) in.readValue(String.class.getClassLoader());
		this.studentId = (int) in.readValue(int.class.getClassLoader());
		this.contentEndTs = (String) in.readValue(String.class.getClassLoader());
		this.contentStartTs = (String) in.readValue(String.class.getClassLoader());
		this.contentFileName = (String) in.readValue(String.class.getClassLoader());
		this.contentPath = (String) in.readValue(String.class.getClassLoader());
		this.duration = (int) in.readValue(int.class.getClassLoader());
		this.liveClassId = (int) in.readValue(int.class.getClassLoader());
		this.lastUpdateId = (int) in.readValue(int.class.getClassLoader());
		this.fileTypeId=(String)in.readValue(int.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		// Returning 0 declares that no file descriptors are among the parceled values.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeValue(this.status);
		dest.writeValue(this.studentId);
		dest.writeValue(this.contentEndTs);
		dest.writeValue(this.contentStartTs);
		dest.writeValue(this.contentFileName);
		dest.writeValue(this.contentPath);
		dest.writeValue(this.duration);
		dest.writeValue(this.liveClassId);
		dest.writeValue(this.lastUpdateId);
		dest.writeValue(this.fileTypeId);
	}

	public static final Parcelable.Creator<StudentContent> CREATOR = new Parcelable.Creator<StudentContent>()
	{
		@Override
		public StudentContent createFromParcel(Parcel in)
		{
			return new StudentContent(in);
		}

		@Override
		public StudentContent[] newArray(int size)
		{
			return new StudentContent[size];
		}
	};
}
