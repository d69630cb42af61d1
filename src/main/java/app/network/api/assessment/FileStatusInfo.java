/*
 * Serves as the status block of an assessment reply: a status code, its description and the
 * details of an uploaded file. The nested FileDetails is stored by writeValue as a Parcelable, and
 * the constructor restores it through FileDetails' class loader and its CREATOR.
 */
package app.network.api.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileStatusInfo implements Serializable, Parcelable
{

	@SerializedName("status")
	public String status;
	@SerializedName("status_desc")
	public String statusDesc;
	@SerializedName("fileDtls")
	public FileDetails fileDetails;

	/**
	 * Default constructor.
	 */
	public FileStatusInfo()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public FileStatusInfo(Parcel in)
	{
		this.status = (String) in.readValue(String.class.getClassLoader());
		this.statusDesc = (String) in.readValue(String.class.getClassLoader());
		// A null fileDetails is written as a null value and read back as null, so code reading
		// this field has to allow for null.
		this.fileDetails = (FileDetails) in.readValue(FileDetails.class.getClassLoader());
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
		dest.writeValue(this.fileDetails);
	}

	public static final Parcelable.Creator<FileStatusInfo> CREATOR = new Parcelable.Creator<FileStatusInfo>()
	{
		@Override
		public FileStatusInfo createFromParcel(Parcel in)
		{
			return new FileStatusInfo(in);
		}

		@Override
		public FileStatusInfo[] newArray(int size)
		{
			return new FileStatusInfo[size];
		}
	};
}
