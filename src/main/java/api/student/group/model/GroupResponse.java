/*
 * Models a group-list reply: Gson fills it from JSON with a result status and a list of group
 * summaries, and it can also be passed between Android components as a Parcelable. writeToParcel
 * writes the status and then the list. The Parcel constructor reads them back in that same order,
 * so the two methods must always change together.
 */
package api.student.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupResponse implements Serializable, Parcelable {

    @SerializedName("attributes")
    public ResultStatus attributes;
    @SerializedName("responseList")
    public List<GroupSummary> responseList = null;

    public GroupResponse() {
    }

    public GroupResponse(Parcel in) {
        // The ResultStatus class loader lets readValue rebuild the nested Parcelable; the status
        // is read first because it was written first.
        this.attributes = ((ResultStatus) in.readValue((ResultStatus.class.getClassLoader())));
        // readList fills a list that already exists, so one is allocated here; after unparcelling,
        // responseList is never null.
        this.responseList = new ArrayList<>();
        in.readList(this.responseList, (GroupSummary.class.getClassLoader()));
    }

    public static final Parcelable.Creator<GroupResponse> CREATOR = new Parcelable.Creator<GroupResponse>() {
        @Override
        public GroupResponse createFromParcel(Parcel in) {
            return new GroupResponse(in);
        }

        @Override
        public GroupResponse[] newArray(int size) {
            return new GroupResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

}
