/*
 * Top-level reply for a score lookup: Gson fills a StatusInfo from "attributes" and a StudentScore
 * from "responseList", and the class parcels both as nested Parcelables, status first.
 */
package app.assignment.model.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResponseWrapper implements Parcelable {

    @SerializedName("attributes")
    public StatusInfo attributes;
    @SerializedName("responseList")
    public StudentScore responseList;

    public ResponseWrapper() {
    }

    /**
     * Each value is read with its own class's loader so readValue can find that class's CREATOR;
     * the order must match writeToParcel.
     */
    public ResponseWrapper(Parcel in) {
        this.attributes = ((StatusInfo) in.readValue((StatusInfo.class.getClassLoader())));
        this.responseList = ((StudentScore) in.readValue((StudentScore.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeValue(responseList);
    }

    public static final Creator<ResponseWrapper> CREATOR = new Creator<ResponseWrapper>() {

        @Override
        public ResponseWrapper createFromParcel(Parcel in) {
            return new ResponseWrapper(in);
        }

        @Override
        public ResponseWrapper[] newArray(int size) {
            return new ResponseWrapper[size];
        }

    };
}
