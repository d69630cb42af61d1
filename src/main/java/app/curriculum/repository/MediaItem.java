/*
 * Models one piece of curriculum media, read from JSON through Gson's SerializedName keys and
 * passed between Android components as a Parcelable. getFilePath joins three fields into a file
 * location. equals and hashCode identify an item by its ids and two names rather than by its file.
 * MediaItemCreator rebuilds an item from a Parcel in the order writeToParcel writes it.
 * StudentActivityStatus, nested inside, carries a student's record for one activity the same way,
 * but with mutable fields and a default for each.
 */
package app.curriculum.repository;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class MediaItem implements Parcelable {

  /**
   * Android looks up a public static field named CREATOR to rebuild instances from a Parcel, so
   * this name and type must stay.
   */
  public static final Creator<MediaItem> CREATOR = new MediaItemCreator();

  @SerializedName("content_Name")
  public final String contentName;

  @SerializedName("content_Master_Name")
  public final String contentMasterName;

  @SerializedName("content_detail_id")
  public final String detailId;

  @SerializedName("Content_Detail_Sequence_ID")
  public final String sequenceId;

  @SerializedName("content_file_path")
  public final String baseUrl;

  @SerializedName("content_file_type")
  public final String fileType;

  @SerializedName("content_file_extension")
  public final String extension;

  @SerializedName("content_file_name")
  public final String fileName;

  /**
   * Transient, so Gson neither reads nor writes it, and writeToParcel leaves it out as well; the
   * constructor sets it to an empty string, so a copy read from a Parcel starts empty again.
   */
  public transient String cachedString;

  /**
   * The first argument is stored in contentName and the second in contentMasterName;
   * createFromParcel passes its eight strings in this same order.
   */
  public MediaItem(String contentType, String contentName, String detailId,
      String sequenceId, String baseURL, String fileType, String extension, String fileName) {
    this.contentName = contentType;
    this.contentMasterName = contentName;
    this.detailId = detailId;
    this.sequenceId = sequenceId;
    this.baseUrl = baseURL;
    this.fileType = fileType;
    this.extension = extension;
    this.fileName = fileName;
    this.cachedString = "";
  }

  /**
   * Adds no separator between baseUrl and fileName, so baseUrl must already end with one: baseUrl
   * "media/", fileName "lesson1" and extension "mp4" give "media/lesson1.mp4". A null field
   * appears as the text "null".
   */
  public final String getFilePath() {
    return this.baseUrl + this.fileName + '.' + this.extension;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * Compares only detailId, sequenceId, contentName and contentMasterName. Two items whose path,
   * type, extension or file name differ are still equal when those four match.
   */
  @Override public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (obj == this) {
      return true;
    }
    if (!Intrinsics.areEqual(getClass(), obj.getClass())) {
      return false;
    }
    MediaItem mediaItem = (MediaItem) obj;
    return Intrinsics.areEqual(this.detailId, mediaItem.detailId)
        && Intrinsics.areEqual(this.sequenceId, mediaItem.sequenceId)
        && Intrinsics.areEqual(this.contentName, mediaItem.contentName)
        && Intrinsics.areEqual(this.contentMasterName, mediaItem.contentMasterName);
  }

  /**
   * Uses the same four fields as equals. Like equals, it accepts null fields, hashing each as 0.
   */
  @Override public int hashCode() {
    // Worked example: with all four fields null, the steps give 31*31 = 961, then 961*31 = 29791,
    // then 29791*31 = 923521, and the result is 923521; larger hashes wrap on int overflow rather
    // than failing.
    int hashCode = ((this.detailId != null ? this.detailId.hashCode() : 0) + 31) * 31;
    int hashCode2 = ((this.sequenceId != null ? this.sequenceId.hashCode() : 0) + hashCode) * 31;
    int hashCode3 = ((this.contentName != null ? this.contentName.hashCode() : 0) + hashCode2) * 31;
    return (this.contentMasterName != null ? this.contentMasterName.hashCode() : 0) + hashCode3;
  }

  /**
   * The output labels contentName as contentType and contentMasterName as contentName, and
   * cachedString is left out.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Media(contentType=");
    sb.append(this.contentName);
    sb.append(", contentName=");
    sb.append(this.contentMasterName);
    sb.append(", detailId=");
    sb.append(this.detailId);
    sb.append(", sequenceId=");
    sb.append(this.sequenceId);
    sb.append(", baseURL=");
    sb.append(this.baseUrl);
    sb.append(", fileType=");
    sb.append(this.fileType);
    sb.append(", extension=");
    sb.append(this.extension);
    sb.append(", fileName=");
    sb.append(this.fileName);
    sb.append(")");
    return sb.toString();
  }

  public static final class MediaItemCreator implements Creator<MediaItem> {

    public MediaItemCreator() {
    }

    /**
     * Must mirror writeToParcel: eight readString calls, made in argument order, feed the
     * constructor's parameters one to one.
     */
    @Override public MediaItem createFromParcel(Parcel parcel) {
      return new MediaItem(parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
          parcel.readString());
    }

    @Override public MediaItem[] newArray(int size) {
      return new MediaItem[size];
    }
  }

  /**
   * Writes the eight serialized fields in declaration order. A Parcel carries no field names, so
   * any write added, removed or moved without the same change in createFromParcel shifts every
   * later value into the wrong field.
   */
  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(this.contentName);
    parcel.writeString(this.contentMasterName);
    parcel.writeString(this.detailId);
    parcel.writeString(this.sequenceId);
    parcel.writeString(this.baseUrl);
    parcel.writeString(this.fileType);
    parcel.writeString(this.extension);
    parcel.writeString(this.fileName);
  }

  /**
   * A student's record for one activity; Gson fills its public mutable fields from the keys below.
   * Unlike MediaItem, its equals and hashCode cover all twelve fields.
   */
  public static final class StudentActivityStatus implements Parcelable {

    public static final Creator<StudentActivityStatus> CREATOR = new StudentActivityStatusCreator();

    @SerializedName("activityId")
    public int activityId;

    @SerializedName("content_Master_ID")
    public int contentId;

    @SerializedName("last_Update_ID")
    public String lastUpdateId;

    @SerializedName("last_Update_TS")
    public long lastUpdateTimestamp;

    @SerializedName("status")
    public String status;

    @SerializedName("student_Activity_End_TS")
    public long endTimestamp;

    @SerializedName("studentActivityFileName")
    public String studentActivityFileName;

    @SerializedName("student_Activity_Path")
    public String activityPath;

    @SerializedName("student_Activity_Start_TS")
    public long startTimestamp;

    @SerializedName("student_ID")
    public int studentId;

    @SerializedName("duration")
    public long duration;

    @SerializedName("contentDetailId")
    public String contentDetailId;

    /**
     * Gson uses a no-argument constructor when one exists, so a key missing from the JSON keeps
     * the default set here: zero for numbers, "0" for lastUpdateId, "i" for status, and empty
     * strings for the file name, path and content detail id.
     */
    public StudentActivityStatus() {
      this(0, 0, "0", 0, "i", 0, "", "", 0, 0, 0, "");
    }

    public StudentActivityStatus(int activityId, int contentId, String lastUpdateId,
        long lastUpdateTimestamp, String status, long endTimestamp, String fileName,
        String path, long startTimestamp, int studentId, long duration,
        String contentDetailId) {
      this.activityId = activityId;
      this.contentId = contentId;
      this.lastUpdateId = lastUpdateId;
      this.lastUpdateTimestamp = lastUpdateTimestamp;
      this.status = status;
      this.endTimestamp = endTimestamp;
      this.studentActivityFileName = fileName;
      this.activityPath = path;
      this.startTimestamp = startTimestamp;
      this.studentId = studentId;
      this.duration = duration;
      this.contentDetailId = contentDetailId;
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * The same object is equal at once. Otherwise it needs another StudentActivityStatus whose
     * twelve fields all match, with strings compared null-safely.
     */
    @Override public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof StudentActivityStatus) {
          StudentActivityStatus status2 = (StudentActivityStatus) obj;
          if (this.activityId == status2.activityId && this.contentId == status2.contentId
              && Intrinsics.areEqual(this.lastUpdateId, status2.lastUpdateId)
              && this.lastUpdateTimestamp == status2.lastUpdateTimestamp
              && Intrinsics.areEqual(this.status, status2.status)
              && this.endTimestamp == status2.endTimestamp
              && Intrinsics.areEqual(this.studentActivityFileName, status2.studentActivityFileName)
              && Intrinsics.areEqual(this.activityPath, status2.activityPath)
              && this.startTimestamp == status2.startTimestamp && this.studentId == status2.studentId
              && this.duration == status2.duration
              && Intrinsics.areEqual(this.contentDetailId, status2.contentDetailId)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }

    /**
     * Folds all twelve fields in with multiplier 31, starting from activityId; longs go through
     * Long.hashCode, which combines their high and low 32 bits, and null strings count as 0.
     */
    @Override public int hashCode() {
      int i = ((this.activityId * 31) + this.contentId) * 31;
      String str = this.lastUpdateId;
      int hashCode = (((i + (str != null ? str.hashCode() : 0)) * 31)
          + Long.hashCode(this.lastUpdateTimestamp)) * 31;
      String str2 = this.status;
      int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31)
          + Long.hashCode(this.endTimestamp)) * 31;
      String str3 = this.studentActivityFileName;
      int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
      String str4 = this.activityPath;
      int hashCode4 = ((((((hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31)
          + Long.hashCode(this.startTimestamp)) * 31) + this.studentId) * 31
          + Long.hashCode(this.duration)) * 31;
      String str5 = this.contentDetailId;
      return hashCode4 + (str5 != null ? str5.hashCode() : 0);
    }

    /**
     * Some labels differ from the field names: lastUpdateTimestamp prints as timeStamp,
     * endTimestamp as endTimeStamp, studentActivityFileName as fileName and activityPath as path.
     */
    public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Status(activityId=");
      sb.append(this.activityId);
      sb.append(", contentId=");
      sb.append(this.contentId);
      sb.append(", lastUpdateId=");
      sb.append(this.lastUpdateId);
      sb.append(", timeStamp=");
      sb.append(this.lastUpdateTimestamp);
      sb.append(", status=");
      sb.append(this.status);
      sb.append(", endTimeStamp=");
      sb.append(this.endTimestamp);
      sb.append(", fileName=");
      sb.append(this.studentActivityFileName);
      sb.append(", path=");
      sb.append(this.activityPath);
      sb.append(", startTimeStamp=");
      sb.append(this.startTimestamp);
      sb.append(", studentId=");
      sb.append(this.studentId);
      sb.append(", duration=");
      sb.append(this.duration);
      sb.append(", contentDetailId=");
      sb.append(this.contentDetailId);
      sb.append(")");
      return sb.toString();
    }

    /**
     * Writes int, int, String, long, String, long, String, String, long, int, long, String;
     * createFromParcel must read the same types in the same order, or every value after a mismatch
     * lands in the wrong field.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
      parcel.writeInt(this.activityId);
      parcel.writeInt(this.contentId);
      parcel.writeString(this.lastUpdateId);
      parcel.writeLong(this.lastUpdateTimestamp);
      parcel.writeString(this.status);
      parcel.writeLong(this.endTimestamp);
      parcel.writeString(this.studentActivityFileName);
      parcel.writeString(this.activityPath);
      parcel.writeLong(this.startTimestamp);
      parcel.writeInt(this.studentId);
      parcel.writeLong(this.duration);
      parcel.writeString(this.contentDetailId);
    }

    public static final class StudentActivityStatusCreator implements Creator<StudentActivityStatus> {

      public StudentActivityStatusCreator() {
      }

      @Override public StudentActivityStatus createFromParcel(Parcel parcel) {
        return new StudentActivityStatus(parcel.readInt(), parcel.readInt(), parcel.readString(),
            parcel.readLong(), parcel.readString(), parcel.readLong(), parcel.readString(),
            parcel.readString(), parcel.readLong(), parcel.readInt(), parcel.readLong(),
            parcel.readString());
      }

      @Override public StudentActivityStatus[] newArray(int size) {
        return new StudentActivityStatus[size];
      }
    }
  }
}
