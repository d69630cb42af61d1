/*
 * Holds one assignment and its two file lists, and carries them between screens as a Parcel. The
 * Parcel constructor reads the fields in exactly the order writeToParcel writes them: the int id,
 * then the six strings, then the teacher's files, then the student's attachments. CREATOR rebuilds
 * an Assignment by calling that constructor. Attachment follows the same pattern for its path and
 * type, and its CREATOR is what the typed lists use to rebuild each entry.
 */
package app.assignment.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One assignment of a student, as listed by the assignment-details request and handed to the
 * detail screen as a Parcelable extra.
 */
public class Assignment implements Parcelable {

    public int id;
    public String title;
    public String date;
    public String assignedBy;
    public String result;
    public String resultRemarks;
    public String lastUpdateTS;
    /** Files the teacher gave with the assignment. */
    public List<Attachment> files = new ArrayList<>();
    /** Files the student has attached so far. */
    public List<Attachment> attachments = new ArrayList<>();

    public Assignment() {
    }

    /**
     * Each read must match writeToParcel in position and type, because a Parcel carries no field
     * names; if two strings were swapped, title and date would silently trade values.
     */
    protected Assignment(Parcel in) {
        id = in.readInt();
        title = in.readString();
        date = in.readString();
        assignedBy = in.readString();
        result = in.readString();
        resultRemarks = in.readString();
        lastUpdateTS = in.readString();
        // readTypedList adds into the list it is given, so it relies on the field initializer
        // having already created files before this body runs. Files must be read before
        // attachments, or each list would get the other's entries.
        in.readTypedList(files, Attachment.CREATOR);
        in.readTypedList(attachments, Attachment.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(assignedBy);
        dest.writeString(result);
        dest.writeString(resultRemarks);
        dest.writeString(lastUpdateTS);
        dest.writeTypedList(files);
        dest.writeTypedList(attachments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Assignment> CREATOR = new Creator<Assignment>() {
        @Override
        public Assignment createFromParcel(Parcel in) {
            return new Assignment(in);
        }

        @Override
        public Assignment[] newArray(int size) {
            return new Assignment[size];
        }
    };

    /** A file of an assignment: where it is and what kind it is. */
    public static class Attachment implements Parcelable {
        public String path;
        public String type;

        public Attachment() {
        }

        protected Attachment(Parcel in) {
            path = in.readString();
            type = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(path);
            dest.writeString(type);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by readTypedList in the outer Parcel constructor to rebuild each entry of files and
         * attachments.
         */
        public static final Creator<Attachment> CREATOR = new Creator<Attachment>() {
            @Override
            public Attachment createFromParcel(Parcel in) {
                return new Attachment(in);
            }

            @Override
            public Attachment[] newArray(int size) {
                return new Attachment[size];
            }
        };
    }
}
