/*
 * Holds the attributes part of a response: status fields, an institution id and the class list,
 * filled by Gson from the annotated keys and carried between Android components as a Parcelable.
 */
package app.student.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Attributes implements Parcelable {

    @SerializedName("Status")
    public String status;
    @SerializedName("StatusDesc")
    public String statusDesc;
    @SerializedName("Institution_ID")
    public Integer institutionId;
    @SerializedName("CLASS_DATA")
    public List<StudentDetails> sections = null;

    public final static Parcelable.Creator<Attributes> CREATOR = new Parcelable.Creator<Attributes>() {

        @Override
        public Attributes createFromParcel(Parcel in) {
            return new Attributes(in);
        }

        @Override
        public Attributes[] newArray(int size) {
            return new Attributes[size];
        }

    };

    /**
     * Fields are read in the order writeToParcel writes them; changing one order without the other
     * mismatches every later field.
     */
    public Attributes(Parcel in) {
        this.status = (String) in.readValue(String.class.getClassLoader());
        this.statusDesc = (String) in.readValue(String.class.getClassLoader());
        this.institutionId = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList fills the given list, so it must exist first
        this.sections = new ArrayList<>();
        in.readList(this.sections, (StudentDetails.class.getClassLoader()));
    }

    public Attributes() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(statusDesc);
        dest.writeValue(institutionId);
        dest.writeList(sections);
    }

    /**
     * Zero means the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
