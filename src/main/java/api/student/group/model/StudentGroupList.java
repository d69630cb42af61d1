/*
 * Wraps a list of student-group entries under the JSON key "addstudentgroup" and parcels it as one
 * list.
 */
package api.student.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StudentGroupList implements Serializable, Parcelable {

    @SerializedName("addstudentgroup")
    public List<StudentGroupEntry> groups;

    /**
     * Starting with an empty list lets callers add entries without a null check.
     */
    public StudentGroupList() {
        this.groups = new ArrayList<>();
    }

    public StudentGroupList(Parcel in) {
        // The new list is assigned to groups and then filled by readList, so groups is non-null
        // after unparcelling.
        in.readList(this.groups = new ArrayList<>(), StudentGroupEntry.class.getClassLoader());
    }

    public static final Creator<StudentGroupList> CREATOR = new Creator<StudentGroupList>() {

        @Override
        public StudentGroupList createFromParcel(Parcel in) {
            return new StudentGroupList(in);
        }

        @Override
        public StudentGroupList[] newArray(int size) {
            return new StudentGroupList[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each element is written through the list writer, so the entries must stay Parcelable for
        // the class loader read above.
        dest.writeList(groups);
    }

}
