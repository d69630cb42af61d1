/*
 * Holds one file record tied to an assignment, read from JSON through Gson key names, and can
 * travel either as Serializable or as Parcelable. The Parcel constructor must read the three
 * values in the same order that writeToParcel writes them.
 */
package app.assignment;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class AssignmentFile implements Serializable, Parcelable
{

    @SerializedName("Assignment_ID")
    public int assignmentId;

    @SerializedName("File_type")
    public String fileType;

    @SerializedName("File_Path")
    public String filePath;

    public AssignmentFile() {
    }

    public AssignmentFile(Parcel in) {
        // readValue returns a boxed Integer and the cast unboxes it, so a null value in the parcel
        // would throw a NullPointerException here.
        this.assignmentId = ((int) in.readValue(int.class.getClassLoader()));
        this.fileType = ((String) in.readValue(String.class.getClassLoader()));
        this.filePath = ((String) in.readValue(String.class.getClassLoader()));
    }

    public int describeContents() {
        return 0;
    }
    
    /**
     * writeValue tags each value with its type, which lets the constructor read them back with
     * readValue in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(assignmentId);
        dest.writeValue(fileType);
        dest.writeValue(filePath);
    }

    /**
     * Android finds this static CREATOR field by name when it rebuilds the object from a Parcel.
     */
    public static final Parcelable.Creator<AssignmentFile> CREATOR = new Parcelable.Creator<AssignmentFile>() {


        @Override
        public AssignmentFile createFromParcel(Parcel source) {
            return new AssignmentFile(source);
        }

        @Override
        public AssignmentFile[] newArray(int size) {
            return new AssignmentFile[size];
        }
    }
    ;

}
