/*
 * Holds one group as returned by the groups endpoint. Gson maps it from JSON, and Android
 * components pass it between each other as a Parcelable. writeToParcel and GroupDetailCreator
 * write and read the six fields in the same fixed order, so the two must change together. equals
 * and hashCode rest on the group ID, institution ID and name only.
 */
package app.student.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GroupDetail implements Parcelable{@SerializedName("groupDescription")
    public String name;
    @SerializedName("groupID")
    public int  groupId;
    @SerializedName("institutionID")
    public int  institutionId;
    @SerializedName("lASTUPDATEID")
    public String   lastUpdateId;
    @SerializedName("lASTUPDATETIMESTAMP")
    public long   lastUpdateTimestamp;
    @SerializedName("total_student")
    public int     totalStudents;

    public static final Parcelable.Creator<GroupDetail> CREATOR = new GroupDetailCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        compare: {
            if (other != null) {
                if (other != this) {
                    if (!Intrinsics.areEqual(this.getClass(), other.getClass())) {
                        result = false;
                        break compare;
                    }

                    GroupDetail detail = (GroupDetail)other;
                    if (this.groupId != detail.groupId || this.institutionId != detail.institutionId || !Intrinsics.areEqual((Object)this.name, (Object)detail.name)) {
                        result = false;
                        break compare;
                    }
                }

                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals. For example, group ID 2 and institution ID 5 give
        // ((2 + 31) * 31 + 5) * 31 = 31868, plus the name's hash.
        return ((this.groupId + 31) * 31 + this.institutionId) * 31 + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Detail(name=" + this.name + ", id=" + this.groupId + ", institutionId=" + this.institutionId + ", lastUpdatedId=" + this.lastUpdateId + ", timeStamp=" + this.lastUpdateTimestamp + ", total_student=" + this.totalStudents + ")";
    }

    @Override
    public void writeToParcel(Parcel  parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeInt(this.groupId);
        parcel.writeInt(this.institutionId);
        parcel.writeString(this.lastUpdateId);
        parcel.writeLong(this.lastUpdateTimestamp);
        parcel.writeInt(this.totalStudents);
    }

    public GroupDetail(String name, int groupId, int institutionId, String lastUpdatedId, long timeStamp, int totalStudent) {
        // Name and last update ID must be non-null, or these checks throw; this also applies when
        // a parcel yields a null string.
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(lastUpdatedId, "lastUpdatedId");

        this.name = name;
        this.groupId = groupId;
        this.institutionId = institutionId;
        this.lastUpdateId = lastUpdatedId;
        this.lastUpdateTimestamp = timeStamp;
        this.totalStudents = totalStudent;
    }
    public static final class GroupDetailCreator implements Creator {

        @Override
        public Object createFromParcel(Parcel  in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads in the order writeToParcel wrote: name, group ID, institution ID, update ID,
            // time stamp, student count. Java evaluates these arguments left to right, which keeps
            // that order.
            return new GroupDetail(in.readString(), in.readInt(), in.readInt(), in.readString(), in.readLong(), in.readInt());
        }

        @Override
        public Object[] newArray(int size) {
            return  new GroupDetail[size];
        }
    }
}
