/*
 * Represents one selectable answer to an assessment question, mapped from JSON by the annotated
 * names and passed between Android components as a Parcel or Serializable. The file name, path and
 * type ID are typed Object. Gson fills them with whatever JSON value arrives, and the parcel code
 * writes and reads them generically through writeValue and readValue.
 */
package app.network.api.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AnswerOption implements Serializable, Parcelable
{

	@SerializedName("Option")
	public String optionText;
	@SerializedName("Content_FileName")
	public Object contentFileName;
	@SerializedName("Option_ID")
	public int optionId;
	@SerializedName("Content_file_path")
	public Object contentFilePath;
	@SerializedName("Option_Sequence_ID")
	public int sequenceId;
	@SerializedName("Question_ID")
	public int questionId;
	@SerializedName("File_Type_ID")
	public Object fileTypeId;

	/**
	 * Default constructor.
	 */
	public AnswerOption()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public AnswerOption(Parcel in)
	{
		// Order matches writeToParcel field for field. The Object fields are read back uncast, so
		// whatever type writeValue stored comes back as it was.
		this.optionText = (String) in.readValue(String.class.getClassLoader());
		this.contentFileName = in.readValue(Object.class.getClassLoader());
		// writeValue stored the int boxed, so readValue yields an Integer that the cast unboxes.
		this.optionId = (int) in.readValue(int.class.getClassLoader());
		this.contentFilePath = in.readValue(Object.class.getClassLoader());
		this.sequenceId = (int) in.readValue(int.class.getClassLoader());
		this.questionId = (int) in.readValue(int.class.getClassLoader());
		this.fileTypeId = in.readValue(Object.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeValue(this.optionText);
		dest.writeValue(this.contentFileName);
		dest.writeValue(this.optionId);
		dest.writeValue(this.contentFilePath);
		dest.writeValue(this.sequenceId);
		dest.writeValue(this.questionId);
		dest.writeValue(this.fileTypeId);
	}

	public static final Parcelable.Creator<AnswerOption> CREATOR = new Parcelable.Creator<AnswerOption>()
	{
		@Override
		public AnswerOption createFromParcel(Parcel in)
		{
			return new AnswerOption(in);
		}

		@Override
		public AnswerOption[] newArray(int size)
		{
			return new AnswerOption[size];
		}
	};
}
