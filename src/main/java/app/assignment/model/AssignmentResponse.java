/*
 * Top-level reply pairing a status block with one student's assignment list, filled by Gson from
 * the "attributes" and "responseList" keys. Both nested objects are Parcelable, so writeValue
 * writes each through its own writeToParcel, and the Parcel constructor rebuilds them through
 * their CREATORs in the same order.
 */
package app.assignment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AssignmentResponse implements Parcelable {

    @SerializedName("attributes")
    public StatusResult attributes;
    @SerializedName("responseList")
    public StudentAssignments responseList;

    public AssignmentResponse() {
    }

    public AssignmentResponse(Parcel in) {
        // Passing the nested class's loader lets readValue find that class's CREATOR.
        this.attributes = ((StatusResult) in.readValue((StatusResult.class.getClassLoader())));
        this.responseList = ((StudentAssignments) in.readValue((StudentAssignments.class.getClassLoader())));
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

    public static final Creator<AssignmentResponse> CREATOR = new Creator<AssignmentResponse>() {
        @Override
        public AssignmentResponse createFromParcel(Parcel in) {
            return new AssignmentResponse(in);
        }

        @Override
        public AssignmentResponse[] newArray(int size) {
            return new AssignmentResponse[size];
        }

    };
}
