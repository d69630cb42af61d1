/*
 * Represents a reply listing students together with a status block; Gson fills the list from
 * responseList and the status from attributes. The parcel form writes the status first and then
 * the list, and the Parcel constructor restores both in that order. Each StudentRecord is rebuilt
 * through its own class loader.
 */
package app.network.api.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentDetailsResponse implements Serializable, Parcelable
{

	@SerializedName("responseList")
	public List<StudentRecord> students = null;
	@SerializedName("attributes")
	public StatusInfo attributes;

	/** The students of the reply (its "responseList"). */
	public List<StudentRecord> getResponseList()
	{
		return students;
	}

	/**
	 * Default constructor.
	 */
	public StudentDetailsResponse()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public StudentDetailsResponse(Parcel in)
	{
		this.attributes = (StatusInfo) in.readValue(StatusInfo.class.getClassLoader());
		this.students = in.readArrayList(StudentRecord.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeValue(this.attributes);
		dest.writeList(this.students);
	}

	public static final Parcelable.Creator<StudentDetailsResponse> CREATOR = new Parcelable.Creator<StudentDetailsResponse>()
	{
		@Override
		public StudentDetailsResponse createFromParcel(Parcel in)
		{
			return new StudentDetailsResponse(in);
		}

		@Override
		public StudentDetailsResponse[] newArray(int size)
		{
			return new StudentDetailsResponse[size];
		}
	};
}
