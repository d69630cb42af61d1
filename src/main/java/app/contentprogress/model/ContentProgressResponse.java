/*
 * Holds the answer-fetch result that Gson fills from JSON: a status object under attributes and
 * the question list under responseList. It can be written to a Parcel, attributes first and then
 * the list; the Parcel constructor reads them back in that same order, and CREATOR rebuilds
 * instances from a Parcel or allocates typed arrays.
 */
package app.contentprogress.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ContentProgressResponse  implements Parcelable {
    public static final Parcelable.Creator<ContentProgressResponse> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new ContentProgressResponse(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new ContentProgressResponse[size];
        }
    };
    @com.google.gson.annotations.SerializedName("attributes")
    public ResponseStatus attributes;
    @com.google.gson.annotations.SerializedName("responseList")
    public List<QuestionAnswer> responseList = null;

    public ContentProgressResponse() {
    }

    public ContentProgressResponse(Parcel in) {
        this.attributes = (ResponseStatus) in.readValue(ResponseStatus.class.getClassLoader());
        // readList adds into the given list, so it must exist first
        this.responseList = new ArrayList<QuestionAnswer>();
        // Items are read with QuestionAnswer's class loader, so each parcelled element is rebuilt
        // through QuestionAnswer.CREATOR.
        in.readList(this.responseList, QuestionAnswer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.attributes);
        dest.writeList(this.responseList);
    }
}
