/*
 * Wraps the list of submission items found under the substuassignment JSON key, so Gson can map a
 * response whose items sit in that one field. The list also passes through a Parcel.
 */
package app.model.submission;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmissionList implements Serializable, Parcelable {

    @SerializedName("substuassignment")
    public List<SubmissionContent> submissionContents = new ArrayList<>();


    public final static Parcelable.Creator<SubmissionList> CREATOR = new Creator<SubmissionList>() {


        public SubmissionList createFromParcel(Parcel in) {
            return new SubmissionList(in);
        }

        public SubmissionList[] newArray(int size) {
            return (new SubmissionList[size]);
        }

    };

    /**
     * readList appends to the list made by the field initializer, which exists before this body
     * runs.
     */
    public SubmissionList(Parcel in) {
        in.readList(this.submissionContents, (SubmissionContent.class.getClassLoader()));
    }

    public SubmissionList() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(submissionContents);
    }
}
