/*
 * Groups a teacher's experience entries (TorreTia, from the torreTia key) and education entries
 * (from TeacherEducation) into two lists. Both constructors start with empty lists. A Parcel round
 * trip writes experiences and then educations and reads them back in that order.
 */
package app.profile.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class TeacherBackground implements Parcelable {

    @SerializedName("torreTia")

    public List<? extends TorreTia> experiences;

    @SerializedName("TeacherEducation")

    public List<? extends Education> educations;

    public String title;

    /**
     * Android locates the creator by the field name CREATOR; the null argument only selects the
     * marker constructor.
     */
    public static final TeacherBackgroundCreator CREATOR = new TeacherBackgroundCreator(null);

    public TeacherBackground() {
        experiences = new ArrayList<>();
        educations = new ArrayList<>();
    }

    public TeacherBackground(Parcel in) {
        // Fails at once on a null parcel instead of failing later inside readList.
        Intrinsics.checkNotNullParameter(in, "in");

        experiences = new ArrayList<>();
        educations = new ArrayList<>();
        // readList appends to the fresh lists and rebuilds each element through the class found
        // with the given class loader.
        in.readList(experiences, TorreTia.class.getClassLoader());
        in.readList(educations, Education.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");

        dest.writeList(experiences);
        dest.writeList(educations);
    }

    public static final class TeacherBackgroundCreator implements Parcelable.Creator<TeacherBackground> {
        public TeacherBackground createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            return new TeacherBackground(parcel);
        }

        public TeacherBackground[] newArray(int size) {
            return (new TeacherBackground[size]);
        }

        // the marker argument is unused
        public TeacherBackgroundCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

    }
}
