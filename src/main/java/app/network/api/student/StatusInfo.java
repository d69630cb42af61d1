/*
 * Holds the status code and description returned with student replies, parsed from the JSON keys
 * status and status_desc. It is parceled as two values in that order.
 */
package app.network.api.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusInfo implements Serializable, Parcelable
{

	@SerializedName("status")
	public String status;
	@SerializedName("status_desc")
	public String statusDesc;

	/**
	 * Default constructor.
	 */
	public StatusInfo()
	{
	}

	/**
	  * Parcelable constructor.
	  * @param in the parcel
	  */
	public StatusInfo(Parcel in)
	{
		// Both values are strings, so reading them in the wrong order would not fail; it would
		// silently swap the code and the description.
		this.status = (String) in.readValue(String.class.getClassLoader());
		this.statusDesc = (String) in.readValue(String.class.getClassLoader());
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
		dest.writeValue(this.statusDesc);
	}

	public static final Parcelable.Creator<StatusInfo> CREATOR = new Parcelable.Creator<StatusInfo>()
	{
		@Override
		public StatusInfo createFromParcel(Parcel in)
		{
			return new StatusInfo(in);
		}

		@Override
		public StatusInfo[] newArray(int size)
		{
			return new StatusInfo[size];
		}
	};
}
