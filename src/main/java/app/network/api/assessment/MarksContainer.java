/*
 * Wraps the list of per-question marks found under marks_details, so the whole set can be parsed
 * from JSON and passed between Android components in one Parcel.
 */
package app.network.api.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MarksContainer implements Serializable, Parcelable
{

	@SerializedName("marks_details")
	public List<Mark> marksDetails = null;

	/**
	 * Default constructor.
	 */
	public MarksContainer()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public MarksContainer(Parcel in)
	{
		// readArrayList uses Mark's class loader to rebuild each element. A list written as null
		// is read back as null, not as an empty list.
		this.marksDetails = in.readArrayList(Mark.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeList(this.marksDetails);
	}

	public static final Parcelable.Creator<MarksContainer> CREATOR = new Parcelable.Creator<MarksContainer>()
	{
		@Override
		public MarksContainer createFromParcel(Parcel in)
		{
			return new MarksContainer(in);
		}

		@Override
		public MarksContainer[] newArray(int size)
		{
			return new MarksContainer[size];
		}
	};
}
