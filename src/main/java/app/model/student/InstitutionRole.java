/*
 * Carries one role record of a user at an institution as Gson fills it from the JSON keys in the
 * @SerializedName annotations, and lets it travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor handle the same eight fields in the same order, which
 * differs from the declaration order, and CREATOR hands unparcelling to that constructor.
 */
package app.model.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class InstitutionRole implements Parcelable {
    /**
     * Android looks up this static CREATOR by name to rebuild single instances and arrays when
     * reading a Parcel.
     */
    public static final Creator<InstitutionRole> CREATOR = new Creator<InstitutionRole>() {
        @SuppressWarnings({"unchecked"})
        @Override
        public InstitutionRole createFromParcel(Parcel in) {
            return new InstitutionRole(in);
        }

        @Override
        public InstitutionRole[] newArray(int size) {
            return new InstitutionRole[size];
        }
    };
    @SerializedName("studentClass")
    public String studentClass;
    /**
     * Typed Object, so it holds whatever Gson builds for the JSON value and is parcelled with that
     * value's own type tag.
     */
    @SerializedName("description")
    public Object description;
    @SerializedName("guardianName")
    public String guardianName;
    @SerializedName("fathersName")
    public String fathersName;
    @SerializedName("board")
    public String board;
    @SerializedName("institutionId")
    public String institutionId;
    @SerializedName("institutionName")
    public String institutionName;
    @SerializedName("roleId")
    public String roleId;

    public InstitutionRole() {
    }

    @SuppressWarnings({"unchecked"})
    public InstitutionRole(Parcel in) {
        // Reads must follow writeToParcel exactly; a new field has to go in at the same position
        // on both sides.
        institutionId = ((String) in.readValue((String.class.getClassLoader())));
        institutionName = ((String) in.readValue((String.class.getClassLoader())));
        roleId = ((String) in.readValue((String.class.getClassLoader())));
        description = ((Object) in.readValue((Object.class.getClassLoader())));
        // The class loader given here does not matter for strings, since readValue only uses it
        // for Parcelable and Serializable values.
        studentClass = ((String) in.readValue((Object.class.getClassLoader())));
        guardianName = ((String) in.readValue((Object.class.getClassLoader())));
        fathersName = ((String) in.readValue((Object.class.getClassLoader())));
        board = ((String) in.readValue((Object.class.getClassLoader())));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(institutionId);
        dest.writeValue(institutionName);
        dest.writeValue(roleId);
        dest.writeValue(description);
        dest.writeValue(studentClass);
        dest.writeValue(guardianName);
        dest.writeValue(fathersName);
        dest.writeValue(board);
    }

}
