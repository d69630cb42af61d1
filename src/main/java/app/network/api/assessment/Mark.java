/*
 * Records the marks and remarks given for one question, identified by question ID. It is parsed
 * from JSON and parceled as remarks, marks and question ID, in that order.
 */
package app.network.api.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Mark implements Serializable, Parcelable
{

	@SerializedName("remarks")
	public String remarks;
	@SerializedName("marks")
	public int marks;
	@SerializedName("question_id")
	public int questionId;

	/**
	 * Default constructor.
	 */
	public Mark()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public Mark(Parcel in)
	{
		this.remarks = (String) in.readValue(String.class.getClassLoader());
		// Both ints come back as boxed Integer values. Swapping these two reads would not fail; it
		// would silently exchange the mark with the question ID.
		this.marks = (int) in.readValue(int.class.getClassLoader());
		this.questionId = (int) in.readValue(int.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeValue(this.remarks);
		dest.writeValue(this.marks);
		dest.writeValue(this.questionId);
	}

	public static final Parcelable.Creator<Mark> CREATOR = new Parcelable.Creator<Mark>()
	{
		@Override
		public Mark createFromParcel(Parcel in)
		{
			return new Mark(in);
		}

		@Override
		public Mark[] newArray(int size)
		{
			return new Mark[size];
		}
	};
}
