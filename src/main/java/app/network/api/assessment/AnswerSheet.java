/*
 * Holds a student's submitted answer to one question: the text, the chosen option ID, an optional
 * answer-sheet path, a file type and a remark. Gson fills it from JSON by the annotated names, and
 * the Object-typed fields accept any JSON value. Parceling writes and reads the five fields in one
 * fixed order.
 */
package app.network.api.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerSheet implements Serializable, Parcelable
{

	@SerializedName("Answer")
	public String answer;
	@SerializedName("answersheet_filepath")
	public Object answerSheetPath;
	@SerializedName("filetype")
	public Object fileType;
	@SerializedName("Option_ID")
	public int optionId;
	@SerializedName("student_remark")
	public Object studentRemark;

	/**
	 * Default constructor.
	 */
	public AnswerSheet()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public AnswerSheet(Parcel in)
	{
		// Reading order must match writeToParcel. Only answer and optionId are cast; the other
		// three fields keep whatever object was written.
		this.answer = (String) in.readValue(String.class.getClassLoader());
		this.answerSheetPath = in.readValue(Object.class.getClassLoader());
		this.fileType = in.readValue(Object.class.getClassLoader());
		this.optionId = (int) in.readValue(int.class.getClassLoader());
		this.studentRemark = in.readValue(Object.class.getClassLoader());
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
		dest.writeValue(this.answerSheetPath);
		dest.writeValue(this.fileType);
		dest.writeValue(this.optionId);
		dest.writeValue(this.studentRemark);
	}

	public static final Parcelable.Creator<AnswerSheet> CREATOR = new Parcelable.Creator<AnswerSheet>()
	{
		@Override
		public AnswerSheet createFromParcel(Parcel in)
		{
			return new AnswerSheet(in);
		}

		@Override
		public AnswerSheet[] newArray(int size)
		{
			return new AnswerSheet[size];
		}
	};
}
