/*
 * Acts as the top-level reply for an assessment: the question list under responseList and a status
 * block under attributes. The parcel form writes the status block first and the list second, and
 * the constructor reads them back in that order.
 */
package app.network.api.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentResponse implements Serializable, Parcelable
{

	@SerializedName("responseList")
	public List<Question> questions = null;
	@SerializedName("attributes")
	public FileStatusInfo attributes;

	/**
	 * Default constructor.
	 */
	public AssessmentResponse()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public AssessmentResponse(Parcel in)
	{
		this.attributes = (FileStatusInfo) in.readValue(FileStatusInfo.class.getClassLoader());
		// Each element is rebuilt using Question's class loader, so the list holds Question
		// objects again.
		this.questions = in.readArrayList(Question.class.getClassLoader());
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
		dest.writeList(this.questions);
	}

	public static final Parcelable.Creator<AssessmentResponse> CREATOR = new Parcelable.Creator<AssessmentResponse>()
	{
		@Override
		public AssessmentResponse createFromParcel(Parcel in)
		{
			return new AssessmentResponse(in);
		}

		@Override
		public AssessmentResponse[] newArray(int size)
		{
			return new AssessmentResponse[size];
		}
	};
}
