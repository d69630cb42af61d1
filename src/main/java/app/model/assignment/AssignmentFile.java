/*
 * Describes one file attached to an assignment. Gson fills it from the Mapping_ID, File_type,
 * Content_ID and File_Path keys, and it passes through a Parcel as four values.
 */
package app.model.assignment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AssignmentFile implements Serializable, Parcelable {

    @SerializedName("Mapping_ID")
    public int mappingID;


    @SerializedName("File_type")
    public String fileType;


    @SerializedName("Content_ID")
    public int contentID;


    @SerializedName("File_Path")
    public String filePath;


    public final static Parcelable.Creator<AssignmentFile> CREATOR = new Creator<AssignmentFile>() {


        public AssignmentFile createFromParcel(Parcel in) {
            return new AssignmentFile(in);
        }

        public AssignmentFile[] newArray(int size) {
            return (new AssignmentFile[size]);
        }

    };

    /**
     * Reads back in the order writeToParcel wrote: mappingID, fileType, contentID, filePath. A
     * mismatch would cast a String to an int or the reverse and throw.
     */
    public AssignmentFile(Parcel in) {
        this.mappingID = ((int) in.readValue((int.class.getClassLoader())));
        this.fileType = ((String) in.readValue((String.class.getClassLoader())));
        this.contentID = ((int) in.readValue((int.class.getClassLoader())));
        this.filePath = ((String) in.readValue((String.class.getClassLoader())));

    }

    public AssignmentFile() {
    }

    /**
     * Zero because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(mappingID);
        dest.writeValue(fileType);
        dest.writeValue(contentID);
        dest.writeValue(filePath);
    }
}
