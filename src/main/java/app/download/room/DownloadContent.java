/*
 * Room entity for download_content_table, one row per detail content id, with every column stored
 * as a string. It is also Parcelable. writeToParcel and the creator move the ten fields in one
 * fixed order, the same order as the column list and the main constructor.
 */
package app.download.room;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "download_content_table")
public final class DownloadContent implements android.os.Parcelable {
    /**
     * Primary key supplied by the caller, not generated. The DAO's REPLACE insert overwrites any
     * row with the same id.
     */
    @ColumnInfo(name = "detail_content_id")
    @PrimaryKey(autoGenerate = false)
    public String detailId;
    @ColumnInfo(name = "activity_id")
    public String activityId;
    @ColumnInfo(name = "activity_name")
    public String activityName;
    @ColumnInfo(name = "content_id")
    public String contentId;
    @ColumnInfo(name = "sequence_id")
    public String sequenceId;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "image_path")
    public String imagePath;
    @ColumnInfo(name = "video_path")
    public String videoPath;
    @ColumnInfo(name = "content_type")
    public String contentType;
    @ColumnInfo(name = "level")
    public String level;
    /**
     * Assigned in the static block below. Android looks up this static CREATOR to rebuild
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<DownloadContent> CREATOR;

    @Ignore
    public DownloadContent() {
        this("", (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, (String) null, 1022);
    }

    /**
     * Parameter order equals column order. ContentQuery and createFromParcel both call this
     * constructor positionally.
     */
    public DownloadContent(String detailId, String activityId, String activityName, String contentId, String sequenceId, String name, String imagePath, String videoPath, String type, String level) {
        this.detailId = detailId;
        this.activityId = activityId;
        this.activityName = activityName;
        this.contentId = contentId;
        this.sequenceId = sequenceId;
        this.name = name;
        this.imagePath = imagePath;
        this.videoPath = videoPath;
        this.contentType = type;
        this.level = level;
    }

    // Each set bit in mask replaces the matching argument with "".
    public DownloadContent(String detailId, String activityId, String activityName, String contentId, String sequenceId, String name, String imagePath, String videoPath, String type, String level, int mask) {
        // For example, mask 33 (1 + 32) blanks detailId and name and keeps the other eight
        // arguments.
        this((mask & 1) != 0 ? "" : detailId,
                (mask & 2) != 0 ? "" : activityId,
                (mask & 4) != 0 ? "" : activityName,
                (mask & 8) != 0 ? "" : contentId,
                (mask & 16) != 0 ? "" : sequenceId,
                (mask & 32) != 0 ? "" : name,
                (mask & 64) != 0 ? "" : imagePath,
                (mask & 128) != 0 ? "" : videoPath,
                (mask & 256) != 0 ? "" : type,
                (mask & 512) != 0 ? "" : level);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in createFromParcel; swapping either side shifts
        // values into the wrong fields. Parcel.writeString accepts null, and readString returns it
        // as null.
        dest.writeString(this.detailId);
        dest.writeString(this.activityId);
        dest.writeString(this.activityName);
        dest.writeString(this.contentId);
        dest.writeString(this.sequenceId);
        dest.writeString(this.name);
        dest.writeString(this.imagePath);
        dest.writeString(this.videoPath);
        dest.writeString(this.contentType);
        dest.writeString(this.level);
    }

    static {
        CREATOR = new DownloadContent.DownloadContentCreator();
    }

    public static final class DownloadContentCreator implements Creator {
        @Override
        public DownloadContent createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so each readString takes the next value in
            // the order writeToParcel wrote them.
            return new DownloadContent(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public Object[] newArray(int size) {
            return new DownloadContent[size];
        }
    }
}
