/*
 * Pair of strings that serves as the id of a StudentDetail. It parcels both strings in a fixed
 * order that StudentIdCreator reads back. StudentDetail relies on that same order when it writes
 * and reads an id inline. Equality and hashing use both strings.
 */
package app.institution.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class StudentId implements Parcelable {
    public static final Parcelable.Creator<StudentId> CREATOR = new StudentIdCreator();

    @SerializedName("institutionId")
    public String institutionId;
    @SerializedName("institutionUserIdStudent")
    public String institutionUserIdStudent;

    /**
     * Throws on a null argument, so an instance built here always has both strings set.
     * createFromParcel hits this check if the parcel holds a null string.
     */
    public StudentId(String institutionId, String institutionUserIdStudent) {
        Intrinsics.checkNotNullParameter(institutionId, "institutionId");
        Intrinsics.checkNotNullParameter(institutionUserIdStudent, "institutionUserIdStudent");
        this.institutionId = institutionId;
        this.institutionUserIdStudent = institutionUserIdStudent;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("StudentId(institutionId=");
        builder.append(this.institutionId);
        builder.append(", institutionUserIdStudent=");
        return builder.append(this.institutionUserIdStudent).append(")").toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // institutionId is written before institutionUserIdStudent. Both StudentIdCreator and
        // StudentDetail's creator depend on that order.
        parcel.writeString(this.institutionId);
        parcel.writeString(this.institutionUserIdStudent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class StudentIdCreator implements Parcelable.Creator<StudentId> {
        @Override
        public StudentId createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Left-to-right argument evaluation makes the first string read become institutionId
            // and the second institutionUserIdStudent.
            return new StudentId(parcel.readString(), parcel.readString());
        }

        @Override
        public StudentId[] newArray(int size) {
            return new StudentId[size];
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof StudentId) {
                StudentId studentId = (StudentId) obj;
                // Both strings are compared with null-safe equality, in the same order hashCode
                // uses them.
                if (!Intrinsics.areEqual((Object) this.institutionId, (Object) studentId.institutionId) || !Intrinsics.areEqual((Object) this.institutionUserIdStudent, (Object) studentId.institutionUserIdStudent)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String institutionId = this.institutionId;
        int lastHash = 0;
        // For example, institutionId "a" (hash 97) and institutionUserIdStudent "b" (hash 98) give
        // 97 × 31 + 98 = 3105. Nulls count as 0, so two nulls hash to 0.
        int hashThroughInstitutionId = (institutionId != null ? institutionId.hashCode() : 0) * 31;
        String institutionUserIdStudent = this.institutionUserIdStudent;
        if (institutionUserIdStudent != null) {
            lastHash = institutionUserIdStudent.hashCode();
        }
        return hashThroughInstitutionId + lastHash;
    }
}
