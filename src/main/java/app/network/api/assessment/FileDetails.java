/*
 * Holds the file type and path of a student's assessment submission, filled from JSON by the
 * annotated keys. It can be carried across Android components as a Parcel or Serializable, with
 * the two strings parceled type first and path second.
 */
package app.network.api.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileDetails implements Serializable, Parcelable
{

	@SerializedName("student_assessment_filetype")
	public String fileType;
	@SerializedName("student_assesssment_filepath")
	public String filePath;

	/**
	 * Default constructor.
	 */
	public FileDetails()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public FileDetails(Parcel in)
	{
		// Read order must match writeToParcel. Because both values are strings, a swapped order
		// would not throw; it would silently exchange type and path.
		this.fileType = (String) in.readValue(String.class.getClassLoader());
		this.filePath = (String) in.readValue(String.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeValue(this.fileType);
		dest.writeValue(this.filePath);
	}

	public static final Parcelable.Creator<FileDetails> CREATOR = new Parcelable.Creator<FileDetails>()
	{
		@Override
		public FileDetails createFromParcel(Parcel in)
		{
			return new FileDetails(in);
		}

		@Override
		public FileDetails[] newArray(int size)
		{
			return new FileDetails[size];
		}
	};
}
