/*
 * Models the group-list reply: a detailed status plus a list of GroupInfo rows. Gson fills it from
 * JSON, and Parcel round-trips write and read the status and then the list, in the same order in
 * both methods.
 */
package api.student.group.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GroupListResponse implements Serializable, Parcelable {

    @SerializedName("attributes")
    public ResultStatusDetail attributes;
    @SerializedName("responseList")
    public List<GroupInfo> responseList = null;

    public GroupListResponse() {
    }

    public GroupListResponse(Parcel in) {
        this.attributes = ((ResultStatusDetail) in.readValue((ResultStatusDetail.class.getClassLoader())));
        // readList appends into an existing list, so this allocation comes first; the rows'
        // checked flags come back false after the round trip.
        this.responseList = new ArrayList<>();
        in.readList(this.responseList, (GroupInfo.class.getClassLoader()));
    }

    public static final Parcelable.Creator<GroupListResponse> CREATOR = new Parcelable.Creator<GroupListResponse>() {
        @Override
        public GroupListResponse createFromParcel(Parcel in) {
            return new GroupListResponse(in);
        }

        @Override
        public GroupListResponse[] newArray(int size) {
            return new GroupListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The status is written before the list, and the constructor reads them in that order.
        dest.writeValue(attributes);
        dest.writeList(responseList);
    }

}
