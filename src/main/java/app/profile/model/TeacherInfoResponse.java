/*
 * Top-level body of the teacher-info call: a status object, a list of TeacherBackground groups and
 * a data object, each mapped by Gson from its key. For parcelling, the three are written as value,
 * list, value and read back in that same order.
 */
package app.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class TeacherInfoResponse implements Parcelable {

    @SerializedName("attributes")
    public ResponseStatus attributes;

    @SerializedName("responseList")
    public List<TeacherBackground> responseList = null;

    @SerializedName("responseDataTO")
    public ResponseData responseData;

    public static final Parcelable.Creator<TeacherInfoResponse> CREATOR = new Parcelable.Creator<TeacherInfoResponse>() {
        public TeacherInfoResponse createFromParcel(Parcel in) {
            return new TeacherInfoResponse(in);
        }

        public TeacherInfoResponse[] newArray(int size) {
            return (new TeacherInfoResponse[size]);
        }
    };

    public TeacherInfoResponse() {
    }

    public TeacherInfoResponse(Parcel in) {
        this.attributes = ((ResponseStatus) in.readValue(ResponseStatus.class.getClassLoader()));
        // readList fills an existing list, so one has to be present
        this.responseList = new ArrayList<>();
        in.readList(this.responseList, (app.profile.model.TeacherBackground.class.getClassLoader()));
        this.responseData = ((ResponseData) in.readValue(ResponseData.class.getClassLoader()));
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // For a Parcelable, writeValue stores the class name and then that object's own
        // writeToParcel output. readValue reverses this with the given class loader.
        dest.writeValue(attributes);
        dest.writeList(responseList);
        dest.writeValue(responseData);
    }
}
