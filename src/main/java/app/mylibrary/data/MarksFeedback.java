/*
 * Holds total marks and feedback text parsed by Gson from JSON, and lets them travel either as
 * Serializable or as Parcelable.
 */
package app.mylibrary.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MarksFeedback implements Serializable, Parcelable {
    @SerializedName("total_marks")
    public int totalMarks;

    @SerializedName("feedback")
    public String feedback;

    public MarksFeedback() {
    }

    /**
     * Reads back in the order writeToParcel writes. totalMarks is unboxed from the Integer stored
     * by writeValue, and feedback may come back null.
     */
    public MarksFeedback(Parcel in) {
        this.totalMarks = ((Integer) in.readValue((int.class.getClassLoader())));
        this.feedback = ((String) in.readValue((String.class.getClassLoader())));
    }

    public final static Parcelable.Creator<MarksFeedback> CREATOR = new Parcelable.Creator<MarksFeedback>() {
        public MarksFeedback createFromParcel(Parcel in) {
            return new MarksFeedback(in);
        }

        public MarksFeedback[] newArray(int size) {
            return new MarksFeedback[size];
        }
    };

    @Override
    // Parcelling part
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, and the Parcel constructor must read them in
        // this same order.
        dest.writeValue(totalMarks);
        dest.writeValue(feedback);
    }
}
