/*
 * Immutable record of one live-room content item, filled by Gson through the SerializedName keys
 * and passed between Android components as a Parcelable. equals and hashCode both cover the same
 * eleven fields, so two items count as equal only when every field matches. writeToParcel and
 * ContentCreator must read and write the fields in one fixed order. ContentResponse is the
 * response envelope whose responseList holds these items.
 */
package app.garrilor.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.startup.StatusResponse;
import kotlin.jvm.internal.Intrinsics;

public final class LiveRoomContent implements Parcelable {
    @SerializedName("teacher_id")
    public final long teacherId;
    @SerializedName("content_name")
    public final String contentName;
    @SerializedName("content_filename")
    public final String contentFileName;
    @SerializedName("subject_id")
    public final long subjectId;
    @SerializedName("topic_name")
    public final String topicName;
    @SerializedName("subject_name")
    public final String subjectName;
    @SerializedName("content_filetype")
    public final String contentFileType;
    /**
     * toString prints this field under the label "feature".
     */
    @SerializedName("pre_post_flag")
    public final String prePostFlag;
    @SerializedName("content_filepath")
    public final String contentFilePath;
    @SerializedName("topic_id")
    public final long topicId;
    /**
     * DeleteContentClickListener sends this id to the view model when a delete is confirmed.
     */
    @SerializedName("content_id")
    public final long contentId;

    public LiveRoomContent(long teacherId, String contentName, String contentFileName,
                           long subjectId, String topicName, String subjectName, String contentFileType,
                           String prePostFlag, String contentFilePath, long topicId,
                           long contentId) {
        this.teacherId = teacherId;
        this.contentName = contentName;
        this.contentFileName = contentFileName;
        this.subjectId = subjectId;
        this.topicName = topicName;
        this.subjectName = subjectName;
        this.contentFileType = contentFileType;
        this.prePostFlag = prePostFlag;
        this.contentFilePath = contentFilePath;
        this.topicId = topicId;
        this.contentId = contentId;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Same reference returns true at once; otherwise longs are compared with == and strings with
     * Intrinsics.areEqual, which treats two nulls as equal.
     */
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof LiveRoomContent) {
                LiveRoomContent liveRoomContent = (LiveRoomContent) other;
                if (this.teacherId == liveRoomContent.teacherId && Intrinsics.areEqual(this.contentName, liveRoomContent.contentName) && Intrinsics.areEqual(this.contentFileName, liveRoomContent.contentFileName) && this.subjectId == liveRoomContent.subjectId && Intrinsics.areEqual(this.topicName, liveRoomContent.topicName) && Intrinsics.areEqual(this.subjectName, liveRoomContent.subjectName) && Intrinsics.areEqual(this.contentFileType, liveRoomContent.contentFileType) && Intrinsics.areEqual(this.prePostFlag, liveRoomContent.prePostFlag) && Intrinsics.areEqual(this.contentFilePath, liveRoomContent.contentFilePath) && this.topicId == liveRoomContent.topicId && this.contentId == liveRoomContent.contentId) {
                    return true;
                }
                return false;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The leading 0 * 31 is always zero, so the chain effectively starts from the teacherId
        // hash.
        int result = (0 * 31) + Long.hashCode(this.teacherId);
        String str = this.contentName;
        int i = 0;
        // Each null string adds 0 before the next multiply by 31, e.g. an item with every string
        // null and every long 0 hashes to 0.
        int hashCode = ((result * 31) + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.contentFileName;
        int hashCode2 = (((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + Long.hashCode(this.subjectId)) * 31;
        String str3 = this.topicName;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.subjectName;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.contentFileType;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.prePostFlag;
        int hashCode6 = (hashCode5 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = this.contentFilePath;
        if (str7 != null) {
            i = str7.hashCode();
        }
        return (((((hashCode6 + i) * 31) + Long.hashCode(this.topicId)) * 31) + Long.hashCode(this.contentId));
    }

    public String toString() {
        return "Content(teacherId=" + this.teacherId + ", contentName=" + this.contentName + ", contentFileName=" + this.contentFileName + ", subjectId=" + this.subjectId + ", topicName=" + this.topicName + ", subjectName=" + this.subjectName + ", contentFileType=" + this.contentFileType + ", feature=" + this.prePostFlag + ", contentFilePath=" + this.contentFilePath + ", topicId=" + this.topicId + ", contentId=" + this.contentId + ")";
    }

    /**
     * Write order is long, two strings, long, five strings, long, long; createFromParcel reads the
     * same sequence, so changing either side alone puts values in the wrong fields.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(this.teacherId);
        parcel.writeString(this.contentName);
        parcel.writeString(this.contentFileName);
        parcel.writeLong(this.subjectId);
        parcel.writeString(this.topicName);
        parcel.writeString(this.subjectName);
        parcel.writeString(this.contentFileType);
        parcel.writeString(this.prePostFlag);
        parcel.writeString(this.contentFilePath);
        parcel.writeLong(this.topicId);
        parcel.writeLong(this.contentId);
    }

    /**
     * Equality and hash use only the contents list; fields inherited from StatusResponse play no
     * part.
     */
    public static final class ContentResponse extends StatusResponse {
        @SerializedName("responseList")
        public List<LiveRoomContent> contents;

        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ContentResponse) {
                    ContentResponse contentResponse = (ContentResponse) other;
                    if (Intrinsics.areEqual(this.contents, contentResponse.contents)) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return true;
        }

        public int hashCode() {
            List<LiveRoomContent> list = this.contents;
            // A null list hashes to 0, which matches equals treating two null lists as equal.
            return (list != null ? list.hashCode() : 0);
        }

        public String toString() {
            return "Response(contents=" + this.contents + ")";
        }
    }

    /**
     * Android locates a Parcelable's creator through this public static field named CREATOR.
     */
    public final static Creator<LiveRoomContent> CREATOR = new ContentCreator();
    public static final class ContentCreator implements Parcelable.Creator<LiveRoomContent> {
        @Override
        public LiveRoomContent createFromParcel(Parcel source) {
            // Arguments are read in constructor order, which mirrors writeToParcel; swapping the
            // last two reads would swap topicId and contentId.
            return new LiveRoomContent(
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readLong(),
                    source.readLong()
            );
        }

        public LiveRoomContent[] newArray(int size) {
            return new LiveRoomContent[size];
        }

    }
}
