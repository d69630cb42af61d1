package app.curriculum.repository;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.startup.StatusResponse;

/**
 * A curriculum (language lab) activity such as Prose or Grammar, with the request and response
 * shapes of the curriculum endpoints nested inside it.
 */
public final class Activity2 implements Parcelable {

  public static final Creator<Activity2> CREATOR = new Creator<Activity2>() {
    @Override public Activity2 createFromParcel(Parcel in) {
      return new Activity2(in.readString(), in.readString(), in.readString());
    }

    @Override public Activity2[] newArray(int size) {
      return new Activity2[size];
    }
  };

  @SerializedName("Activity_ID")
  public final String id;

  @SerializedName("Activity_Desc")
  public final String name;

  @SerializedName("Activity_Type")
  public final String type;

  public Activity2(String id, String name, String type) {
    this.id = id;
    this.name = name;
    this.type = type;
  }

  public String getType() {
    return type;
  }

  /**
   * The id as the content request takes it.
   */
  public String getCachedString() {
    return id;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeString(name);
    dest.writeString(type);
  }

  /**
   * The student id the activity list is asked for.
   */
  public static final class ActivityRequest {
    @SerializedName("user_id")
    public final String userId;

    public ActivityRequest(String userId) {
      this.userId = userId;
    }
  }

  public static final class ActivityListResponse {
    @SerializedName("meta")
    public StatusResponse meta;

    @SerializedName("activities")
    public List<Activity2> activities;
  }

  /**
   * One content (lesson file) of an activity.
   */
  public static final class ActivityContentApi implements Parcelable {
    @SerializedName("Content_ID")
    public final String contentId;

    @SerializedName("Content_Name")
    public final String name;

    @SerializedName("Content_File_Name")
    public final String fileName;

    @SerializedName("Content_File_Path")
    public final String filePath;

    @SerializedName("Content_File_Type")
    public final String fileType;

    @SerializedName("Content_File_Extension")
    public final String extension;

    public ActivityContentApi(String contentId, String name, String fileName, String filePath,
        String fileType, String extension) {
      this.contentId = contentId;
      this.name = name;
      this.fileName = fileName;
      this.filePath = filePath;
      this.fileType = fileType;
      this.extension = extension;
    }

    /** The content id (the name the course download service reads it by). */
    public String getId() {
      return contentId;
    }

    /** Written in constructor order, so the download service can take a content as an extra. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      parcel.writeString(contentId);
      parcel.writeString(name);
      parcel.writeString(fileName);
      parcel.writeString(filePath);
      parcel.writeString(fileType);
      parcel.writeString(extension);
    }

    @Override
    public int describeContents() {
      return 0;
    }

    public static final Creator<ActivityContentApi> CREATOR = new Creator<ActivityContentApi>() {
      @Override
      public ActivityContentApi createFromParcel(Parcel parcel) {
        return new ActivityContentApi(parcel.readString(), parcel.readString(), parcel.readString(),
            parcel.readString(), parcel.readString(), parcel.readString());
      }

      @Override
      public ActivityContentApi[] newArray(int size) {
        return new ActivityContentApi[size];
      }
    };

    public static final class ActivityContentResponse {
      @SerializedName("meta")
      public StatusResponse meta;

      @SerializedName("contents")
      public List<ActivityContentApi> contents;
    }

    /**
     * The student's score in one assessment of an activity.
     */
    public static final class ActivityContentProgress {
      @SerializedName("label")
      public String label;

      @SerializedName("score")
      public String score;

      public static final class ActivityContentProgressResponse {
        @SerializedName("meta")
        public StatusResponse meta;

        @SerializedName("progress")
        public List<ActivityContentProgress> progress;
      }
    }
  }

  /**
   * A level of an activity, with its topics.
   */
  public static final class ActivityLevel {
    @SerializedName("Level_Title")
    public String title;

    @SerializedName("topics")
    public List<CurriculumTopic> topics;

    public static final class CurriculumTopic {
      @SerializedName("Topic_ID")
      public String topicId;

      @SerializedName("Topic_Name")
      public String topicName;

      /** The topic's name, as the grammar-writing list shows it. */
      public String getTitle() {
        return topicName;
      }
    }

    public static final class ActivityLevelResponse {
      @SerializedName("meta")
      public StatusResponse meta;

      @SerializedName("levels")
      public List<ActivityLevel> levels;
    }
  }

  /**
   * The student's progress in one activity, in percent.
   */
  public static final class ActivityProgress {
    @SerializedName("Activity_ID")
    public String id;

    @SerializedName("Activity_Desc")
    public String name;

    @SerializedName("Activity_Type")
    public String type;

    @SerializedName("Progress_Percentage")
    public float value;

    public String getType() {
      return type;
    }

    public float getProgress() {
      return value;
    }

    /** The progress in percent, as a chart slice takes it (the same as getProgress). */
    public float getPercentage() {
      return value;
    }

    /** The activity's name, as a chart slice's label. */
    public String getLabel() {
      return name;
    }

    public static final class ActivityProgressResponse {
      @SerializedName("meta")
      public StatusResponse meta;

      @SerializedName("activities")
      public List<ActivityProgress> activities;
    }
  }
}
