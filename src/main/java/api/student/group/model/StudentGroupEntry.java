/*
 * Represents one mapping of a student to a group, with the teacher, mapping id, group description
 * and last-update stamp. Gson fills it by JSON key, and StudentGroupList carries these entries as
 * its list. Parcelling writes the seven fields in a fixed order, and the Parcel constructor reads
 * them back in that same order.
 */
package api.student.group.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StudentGroupEntry implements Serializable, Parcelable {

    @SerializedName("studentId")
    public int studentId;
    /**
     * These mixed-case keys are the same ones GroupSummary uses, and they must match the JSON
     * exactly.
     */
    @SerializedName("lASTUPDATETIMESTAMP")
    public String lastUpdateTimestamp;
    @SerializedName("mappingID")
    public int mappingId;
    @SerializedName("groupDescription")
    public String groupDescription;
    @SerializedName("lASTUPDATEID")
    public int lastUpdateId;
    @SerializedName("teacherId")
    public int teacherId;
    @SerializedName("groupID")
    public int groupId;

    public StudentGroupEntry() {

    }

    /**
     * The order is studentId, timestamp, mappingId, description, lastUpdateId, teacherId, groupId.
     * It mirrors writeToParcel; a swap would silently mix up the int ids, because they all share
     * one type.
     */
    public StudentGroupEntry(Parcel in) {
        this.studentId = ((int) in.readValue((int.class.getClassLoader())));
        this.lastUpdateTimestamp = ((String) in.readValue((String.class.getClassLoader())));
        this.mappingId = ((int) in.readValue((int.class.getClassLoader())));
        this.groupDescription = ((String) in.readValue((String.class.getClassLoader())));
        this.lastUpdateId = ((int) in.readValue((int.class.getClassLoader())));
        this.teacherId = ((int) in.readValue((int.class.getClassLoader())));
        this.groupId = ((int) in.readValue((int.class.getClassLoader())));
    }

    public static final Creator<StudentGroupEntry> CREATOR = new Creator<StudentGroupEntry>() {

        @Override
        public StudentGroupEntry createFromParcel(Parcel in) {
            return new StudentGroupEntry(in);
        }

        @Override
        public StudentGroupEntry[] newArray(int size) {
            return new StudentGroupEntry[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The ints are boxed to Integer by writeValue and unboxed by the casts in the Parcel
        // constructor.
        dest.writeValue(studentId);
        dest.writeValue(lastUpdateTimestamp);
        dest.writeValue(mappingId);
        dest.writeValue(groupDescription);
        dest.writeValue(lastUpdateId);
        dest.writeValue(teacherId);
        dest.writeValue(groupId);
    }

}
