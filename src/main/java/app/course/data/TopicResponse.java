/*
 * Gson-mapped topic list reply: a status attributes object plus TopicItem entries. Each entry
 * holds the ids and names of a topic and of its subject, along with a description, a content path
 * and last-update fields. Both classes compare and hash by every field.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TopicResponse {

  @SerializedName(value = "attributes")
  public StatusAttributes attributes;
  @SerializedName(value = "responseList")
  public List<TopicItem> responseList;

  @Override
  public String toString() {
    // Output starts with GetTopicResponse and items print as Topic(...), so logs show those
    // labels.
    return "GetTopicResponse(attributes=" + this.attributes + ", responseList=" + this.responseList + ")";
  }

  @Override
  public int hashCode() {
    // Multiplies the attributes hash by 31 and adds the list hash, a null counting as 0; both
    // fields null gives 0.
    StatusAttributes statusAttributes = this.attributes;
    int i = 0;
    int i2 = (statusAttributes != null ? statusAttributes.hashCode() : 0) * 31;
    List<TopicItem> list = this.responseList;
    if (list != null) {
      i = list.hashCode();
    }
    return i2 + i;
  }

  @Override
  public boolean equals(Object obj) {
    // Checks identity first, then type, then both fields by Intrinsics.areEqual. The list compares
    // its items in order through TopicItem.equals.
    if (this != obj) {
      if (obj instanceof TopicResponse) {
        TopicResponse topicResponse = (TopicResponse) obj;
        if (Intrinsics.areEqual(this.attributes, topicResponse.attributes) && Intrinsics.areEqual(
            this.responseList, topicResponse.responseList)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  public static final class TopicItem {

    /**
     * topicId, subjectId and lastUpdateId are primitive ints, so a key missing from the JSON
     * leaves 0 there, while a missing String stays null.
     */
    @SerializedName(value = "topic_id")
    public int topicId;
    @SerializedName(value = "topic_name")
    public String topicName;
    @SerializedName(value = "subject_id")
    public int subjectId;
    @SerializedName(value = "subject_name")
    public String subjectName;
    @SerializedName(value = "topic_desc")
    public String topicDesc;
    @SerializedName(value = "content_path")
    public String contentPath;
    @SerializedName(value = "last_update_id")
    public int lastUpdateId;
    @SerializedName(value = "last_update_ts")
    public String lastUpdateTs;

    @Override
    public String toString() {
      return "Topic(topicId=" + this.topicId + ", topicName=" + this.topicName + ", subjectId=" + this.subjectId + ", subjectName=" + this.subjectName + ", topicDesc=" + this.topicDesc + ", contentPath=" + this.contentPath + ", lastUpdateId=" + this.lastUpdateId + ", lastUpdateTs=" + this.lastUpdateTs + ")";
    }

    @Override
    public int hashCode() {
      // Folds the eight fields in declaration order with factor 31, ints directly and Strings by
      // hashCode or 0 when null. An item with every int 0 and every String null hashes to 0.
      int result = this.topicId * 31;
      String str = this.topicName;
      int i = 0;
      int hashCode = (((((result + (str != null ? str.hashCode() : 0)) * 31) + this.subjectId) * 31) + (this.subjectName != null ? this.subjectName.hashCode() : 0)) * 31;
      String str2 = this.topicDesc;
      int iHashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
      String str3 = this.contentPath;
      int i2 = (((iHashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.lastUpdateId) * 31;
      String str4 = this.lastUpdateTs;
      if (str4 != null) {
        i = str4.hashCode();
      }
      return i2 + i;
    }

    @Override
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof TopicItem) {
          TopicItem topicItem = (TopicItem) obj;
          // Returns true only when all eight fields match, ints by == and Strings through
          // Intrinsics.areEqual so that two nulls match. Any mismatch, or an object that is not a
          // TopicItem, falls through to false.
          if ((this.topicId == topicItem.topicId) && Intrinsics.areEqual(this.topicName, topicItem.topicName) && (this.subjectId == topicItem.subjectId) && Intrinsics.areEqual(this.subjectName, topicItem.subjectName) && Intrinsics.areEqual(
              this.topicDesc, topicItem.topicDesc) && Intrinsics.areEqual(this.contentPath, topicItem.contentPath) && (this.lastUpdateId == topicItem.lastUpdateId) && Intrinsics.areEqual(
              this.lastUpdateTs, topicItem.lastUpdateTs)) {
            return true;
          }
        }
        return false;
      }
      return true;
    }
  }
}
