/*
 * Represents one assessment question as returned by the server. It bundles the text, subject and
 * topic, an optional media file, the answer options, the correct answer and the student's
 * submitted answer. The nested AnswerSheet and QuestionAnswer are parceled as single values and
 * the options as a list, each rebuilt through its own class loader. Writing and reading walk all
 * eighteen fields in one shared order.
 */
package app.network.api.assessment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Question implements Serializable, Parcelable
{

	@SerializedName("studentAnswer")
	public AnswerSheet studentAnswer;
	/**
	 * The level, passage ID and file fields are typed Object, so Gson stores whatever JSON type
	 * arrives; for example, a JSON number becomes a Double.
	 */
	@SerializedName("level")
	public Object level;
	@SerializedName("Content_FileName")
	public Object contentFileName;
    @SerializedName("subject_id")
	public int subjectId;
	@SerializedName("topic_name")
	public String topicName;
	@SerializedName("Question")
	public String questionText;
	@SerializedName("subject_name")
	public String subjectName;
	/**
	 * Gson treats the dotted key as one literal property name, not as a nested path. It is kept
	 * separate from questionType, which maps to Question_Type.
	 */
	@SerializedName("ques.Question_Type")
	public int questionTypeCode;
	@SerializedName("Content_file_path")
	public Object contentFilePath;
	@SerializedName("answers")
	public QuestionAnswer answers;
	@SerializedName("Question_Type")
	public int questionType;
	@SerializedName("topic_id")
	public int topicId;
	@SerializedName("Question_ID")
	public int questionId;
	@SerializedName("passage_id")
	public Object passageId;
	@SerializedName("Content_Id")
	public int contentId;
	/**
	 * Null when the JSON has no options key. writeList and readArrayList carry that null through
	 * unchanged.
	 */
	@SerializedName("options")
	public List<AnswerOption> options = null;
	@SerializedName("File_Type_ID")
	public Object fileTypeId;
	@SerializedName("Assessment_Type_Desc")
	public String assessmentTypeDesc;

	/**
	 * Default constructor.
	 */
	public Question()
	{
	}

	/**
	 * Parcelable constructor.
	 *
	 * @param in the parcel
	 */
	public Question(Parcel in)
	{
		// Each read must stay at the same position as its write in writeToParcel. If the order
		// shifted, the casts to AnswerSheet, QuestionAnswer, String or int would meet a value of
		// another type and throw.
		this.studentAnswer = (AnswerSheet) in.readValue(AnswerSheet.class.getClassLoader());
		this.level = in.readValue(Object.class.getClassLoader());
		this.contentFileName = in.readValue(Object.class.getClassLoader());
		this.subjectId = (int) in.readValue(int.class.getClassLoader());
		this.topicName = (String) in.readValue(String.class.getClassLoader());
		this.questionText = (String) in.readValue(String.class.getClassLoader());
		this.subjectName = (String) in.readValue(String.class.getClassLoader());
		this.questionTypeCode = (int) in.readValue(int.class.getClassLoader());
		this.contentFilePath = in.readValue(Object.class.getClassLoader());
		this.answers = (QuestionAnswer) in.readValue(QuestionAnswer.class.getClassLoader());
		this.questionType = (int) in.readValue(int.class.getClassLoader());
		this.topicId = (int) in.readValue(int.class.getClassLoader());
		this.questionId = (int) in.readValue(int.class.getClassLoader());
		this.passageId = in.readValue(Object.class.getClassLoader());
		this.contentId = (int) in.readValue(int.class.getClassLoader());
		// Options are rebuilt using AnswerOption's class loader, which lets each Parcelable
		// element be restored through its CREATOR.
		this.options = in.readArrayList(AnswerOption.class.getClassLoader());
		this.fileTypeId = in.readValue(Object.class.getClassLoader());
		this.assessmentTypeDesc = (String) in.readValue(String.class.getClassLoader());
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{

		dest.writeValue(this.studentAnswer);
		dest.writeValue(this.level);
		dest.writeValue(this.contentFileName);
		dest.writeValue(this.subjectId);
		dest.writeValue(this.topicName);
		dest.writeValue(this.questionText);
		dest.writeValue(this.subjectName);
		dest.writeValue(this.questionTypeCode);
		dest.writeValue(this.contentFilePath);
		dest.writeValue(this.answers);
		dest.writeValue(this.questionType);
		dest.writeValue(this.topicId);
		dest.writeValue(this.questionId);
		dest.writeValue(this.passageId);
		dest.writeValue(this.contentId);
		dest.writeList(this.options);
		dest.writeValue(this.fileTypeId);
		dest.writeValue(this.assessmentTypeDesc);
	}

	public static final Parcelable.Creator<Question> CREATOR = new Parcelable.Creator<Question>()
	{
		@Override
		public Question createFromParcel(Parcel in)
		{
			return new Question(in);
		}

		@Override
		public Question[] newArray(int size)
		{
			return new Question[size];
		}
	};
}
