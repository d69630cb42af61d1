/*
 * Gson data classes for a progress report: ProgressResponse wraps a list of StudentProgress
 * entries, a ProgressAttributes status block and an untyped data value. Each class has only public
 * mutable fields and no constructor, so Gson fills them by their SerializedName keys. Each class
 * defines equals, hashCode and toString over all its fields, comparing references null-safely.
 */
package app.curriculum.repository;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * DTO for student progress.
 */
public final class StudentProgress {

  @SerializedName("Student_ID")
  public String studentId;

  @SerializedName("Overall_Progress_Percentage")
  public float overallProgressPercentage;

  /**
   * Compares the percentage with Float.compare rather than ==, so two NaN values count as equal
   * while 0.0 and -0.0 do not; this matches the bit-based hash below.
   */
  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof StudentProgress) {
        StudentProgress studentProgress = (StudentProgress) obj;
        return Intrinsics.areEqual(this.studentId, studentProgress.studentId) && Float.compare(
            this.overallProgressPercentage, studentProgress.overallProgressPercentage) == 0;
      }
      return false;
    }
    return true;
  }

  /**
   * Adds the float's raw bits to 31 times the id's hash; for example, a null id with 1.0f gives 0
   * + 1065353216 = 1065353216.
   */
  @Override public int hashCode() {
    String str = this.studentId;
    return Float.floatToIntBits(this.overallProgressPercentage)
        + ((str != null ? str.hashCode() : 0) * 31);
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("Progress(studentId=");
    sb.append(this.studentId);
    sb.append(", progress=");
    sb.append(this.overallProgressPercentage);
    sb.append(")");
    return sb.toString();
  }

  public static final class ProgressAttributes {
    @SerializedName("status_desc")
    public String statusDesc;

    /**
     * This key uses a hyphen, unlike the underscore keys elsewhere, and Gson matches it only when
     * spelled exactly as written.
     */
    @SerializedName("content-id")
    public int contentId;

    @SerializedName("status")
    public String status;

    @Override public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof ProgressAttributes) {
          ProgressAttributes progressAttributes = (ProgressAttributes) obj;
          return Intrinsics.areEqual(this.statusDesc, progressAttributes.statusDesc)
              && this.contentId == progressAttributes.contentId && Intrinsics.areEqual(this.status,
              progressAttributes.status);
        }
        return false;
      }
      return true;
    }

    @Override public int hashCode() {
      String str = this.statusDesc;
      // Combines statusDesc, contentId and status with multiplier 31, counting null strings as 0;
      // for example, both strings null and contentId 5 give (0*31 + 5)*31 + 0 = 155.
      int hashCode = ((((str != null ? str.hashCode() : 0) * 31) + this.contentId) * 31) + (
          this.status != null ? this.status.hashCode() : 0);
      return hashCode;
    }

    @Override public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Attributes(desc=");
      sb.append(this.statusDesc);
      sb.append(", contentId=");
      sb.append(this.contentId);
      sb.append(", status=");
      sb.append(this.status);
      sb.append(")");
      return sb.toString();
    }
  }

  public static final class ProgressResponse {
    @SerializedName("responseList")
    public List<StudentProgress> reports;

    /**
     * Declared as Object, so the equality and hash below depend on whatever runtime type
     * deserialization produced for it.
     */
    @SerializedName("responseDataTO")
    public Object data;

    @SerializedName("attributes")
    public ProgressAttributes attributes;

    @Override public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof ProgressResponse) {
          ProgressResponse progressResponse = (ProgressResponse) obj;
          return Intrinsics.areEqual(this.attributes, progressResponse.attributes)
              && Intrinsics.areEqual(this.reports, progressResponse.reports)
              && Intrinsics.areEqual(this.data, progressResponse.data);
        }
        return false;
      }
      return true;
    }

    @Override public int hashCode() {
      ProgressAttributes progressAttributes = this.attributes;
      int hashCode = (progressAttributes != null ? progressAttributes.hashCode() : 0) * 31;
      List<StudentProgress> list = this.reports;
      int hashCode2 = (hashCode + (list != null ? list.hashCode() : 0)) * 31;
      Object obj = this.data;
      return hashCode2 + (obj != null ? obj.hashCode() : 0);
    }

    @Override public String toString() {
      StringBuilder sb = new StringBuilder();
      sb.append("Response(attributes=");
      sb.append(this.attributes);
      sb.append(", reports=");
      sb.append(this.reports);
      sb.append(", data=");
      sb.append(this.data);
      sb.append(")");
      return sb.toString();
    }
  }
}
