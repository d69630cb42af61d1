/*
 * Holds one assessment question with its right answer and the student's choice, mapped by Gson
 * from the JSON keys named in each SerializedName. Parcelling writes six values in a fixed order
 * that differs from the field order, and the Parcel constructor must read them in exactly that
 * order because each readValue takes the next value in the stream.
 */
package app.contentprogress.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QuestionAnswer implements Parcelable {
    public static final Parcelable.Creator<QuestionAnswer> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new QuestionAnswer(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new QuestionAnswer[size];
        }
    };
    @com.google.gson.annotations.SerializedName("Question")
    public String question;
    @com.google.gson.annotations.SerializedName("Question_ID")
    public Integer questionID;
    @com.google.gson.annotations.SerializedName("Right_Answer")
    public String rightAnswer;
    @com.google.gson.annotations.SerializedName("Right_Option_Id")
    public Integer rightOptionId;
    @com.google.gson.annotations.SerializedName("Student_Answer_Flag")
    public String studentAnswerFlag;
    @com.google.gson.annotations.SerializedName("Student_Option_ID")
    public Integer studentOptionID;

    public QuestionAnswer() {
    }

    /**
     * The order is question, rightOptionId, studentAnswerFlag, rightAnswer, studentOptionID,
     * questionID; swapping two reads would either put a String into an Integer field and throw
     * ClassCastException or silently exchange two Strings.
     */
    public QuestionAnswer(Parcel in) {
        this.question = (String) in.readValue(String.class.getClassLoader());
        this.rightOptionId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.studentAnswerFlag = (String) in.readValue(String.class.getClassLoader());
        this.rightAnswer = (String) in.readValue(String.class.getClassLoader());
        this.studentOptionID = (Integer) in.readValue(Integer.class.getClassLoader());
        this.questionID = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag with each value, so a null field comes back as null.
        dest.writeValue(this.question);
        dest.writeValue(this.rightOptionId);
        dest.writeValue(this.studentAnswerFlag);
        dest.writeValue(this.rightAnswer);
        dest.writeValue(this.studentOptionID);
        dest.writeValue(this.questionID);
    }
}
