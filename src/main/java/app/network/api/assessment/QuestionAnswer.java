/*
 * Holds the correct answer for a question: the answer text, the ID of the correct option and
 * additional text. It is parsed from JSON and parceled in that order.
 */
package app.network.api.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionAnswer implements Serializable, Parcelable
{

	@SerializedName("answer")
	public String answer;
	/**
	 * Gson leaves primitive fields at their Java default when a key is missing, so this stays 0 if
	 * correct_optionId is absent.
	 */
	@SerializedName("correct_optionId")
	public int correctOptionId;
	@SerializedName("Additional_Text")
	public String additionalText;

	/**
	 * Default constructor.
	 */
	public QuestionAnswer()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public QuestionAnswer(Parcel in)
	{
		this.answer = (String) in.readValue(String.class.getClassLoader());
		// The cast unboxes the Integer written here by writeValue. If the answer read above were
		// dropped, this position would hold a String and the cast would throw.
		this.correctOptionId = (int) in.readValue(int.class.getClassLoader());
		this.additionalText = (String) in.readValue(String.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeValue(this.answer);
		dest.writeValue(this.correctOptionId);
		dest.writeValue(this.additionalText);
	}

	public static final Parcelable.Creator<QuestionAnswer> CREATOR = new Parcelable.Creator<QuestionAnswer>()
	{
		@Override
		public QuestionAnswer createFromParcel(Parcel in)
		{
			return new QuestionAnswer(in);
		}

		@Override
		public QuestionAnswer[] newArray(int size)
		{
			return new QuestionAnswer[size];
		}
	};
}
