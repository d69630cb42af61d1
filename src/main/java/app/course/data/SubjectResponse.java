/*
 * Gson-mapped subject list reply that holds a status attributes object and a list of SubjectItem
 * entries. Both classes compare and hash by every field and allow nulls throughout, so replies can
 * be compared by content.
 */
package app.course.data;

import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SubjectResponse {

  @SerializedName(value = "attributes")
  public StatusAttributes attributes;
  @SerializedName(value = "responseList")
  public List<SubjectItem> responseList;

  @Override
  public String toString() {
    // Output starts with GetSubjectResponse and each item prints as Subject(...), so logs show
    // those labels rather than the class names.
    return "GetSubjectResponse(attributes=" + this.attributes + ", responseList=" + this.responseList + ")";
  }

  @Override
  public int hashCode() {
    // Multiplies the attributes hash by 31 and adds the list hash, counting a null as 0. Both null
    // gives 0; null attributes with an empty list gives 1, the hash of an empty List.
    StatusAttributes statusAttributes = this.attributes;
    int i = 0;
    int i2 = (statusAttributes != null ? statusAttributes.hashCode() : 0) * 31;
    List<SubjectItem> list = this.responseList;
    if (list != null) {
      i = list.hashCode();
    }
    return i2 + i;
  }

  @Override
  public boolean equals(Object obj) {
    // Checks identity first, then type, then both fields by Intrinsics.areEqual, which holds for
    // two nulls. List equality compares the items in order through SubjectItem.equals.
    if (this != obj) {
      if (obj instanceof SubjectResponse) {
        SubjectResponse subjectResponse = (SubjectResponse) obj;
        if (Intrinsics.areEqual(this.attributes, subjectResponse.attributes) && Intrinsics.areEqual(
            this.responseList, subjectResponse.responseList)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * Every field is a boxed Integer or a String, so any key missing from the JSON leaves its field
   * null instead of a default number.
   */
  public static final class SubjectItem {

    @SerializedName(value = "subject_id")
    public Integer subjectId;
    @SerializedName(value = "institution_id")
    public Integer institutionId;
    @SerializedName(value = "subject_name")
    public String subjectName;
    @SerializedName(value = "content_path")
    public String contentPath;
    @SerializedName(value = "subject_desc")
    public String subjectDesc;
    @SerializedName(value = "last_update_id")
    public Integer lastUpdateId;
    @SerializedName(value = "last_update_ts")
    public String lastUpdateTs;

    @Override
    public String toString() {
      return "Subject(subjectId=" + this.subjectId + ", institutionId=" + this.institutionId + ", subjectName=" + this.subjectName + ", contentPath=" + this.contentPath + ", subjectDesc=" + this.subjectDesc + ", lastUpdateId=" + this.lastUpdateId + ", lastUpdateTs=" + this.lastUpdateTs + ")";
    }

    @Override
    public int hashCode() {
      // Folds the seven fields in declaration order with factor 31, each null adding 0. For
      // example, an item with only subjectId 1 set ends at 1 * 31^6 = 887503681, and the null
      // lastUpdateTs adds 0.
      Integer num = this.subjectId;
      int i = 0;
      int i2 = (num != null ? num.hashCode() : 0) * 31;
      Integer num2 = this.institutionId;
      int i3 = (i2 + (num2 != null ? num2.hashCode() : 0)) * 31;
      String str = this.subjectName;
      int i4 = (i3 + (str != null ? str.hashCode() : 0)) * 31;
      String str2 = this.contentPath;
      int i5 = (i4 + (str2 != null ? str2.hashCode() : 0)) * 31;
      String str3 = this.subjectDesc;
      int i6 = (i5 + (str3 != null ? str3.hashCode() : 0)) * 31;
      Integer num3 = this.lastUpdateId;
      int i7 = (i6 + (num3 != null ? num3.hashCode() : 0)) * 31;
      String str4 = this.lastUpdateTs;
      if (str4 != null) {
        i = str4.hashCode();
      }
      return i7 + i;
    }

    @Override
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof SubjectItem) {
          SubjectItem subjectItem = (SubjectItem) obj;
          // Returns false at the first field that differs. Integer and String fields go through
          // Intrinsics.areEqual, so a null matches only another null.
          if (!Intrinsics.areEqual(this.subjectId, subjectItem.subjectId) || !Intrinsics.areEqual(
              this.institutionId, subjectItem.institutionId) || !Intrinsics.areEqual(this.subjectName, subjectItem.subjectName) || !Intrinsics.areEqual(
              this.contentPath, subjectItem.contentPath) || !Intrinsics.areEqual(this.subjectDesc, subjectItem.subjectDesc) || !Intrinsics.areEqual(
              this.lastUpdateId, subjectItem.lastUpdateId) || !Intrinsics.areEqual(
              this.lastUpdateTs, subjectItem.lastUpdateTs)) {
            return false;
          }
        } else {
          return false;
        }
      }
      return true;
    }
  }
}
