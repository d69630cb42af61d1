/*
 * Gson-mapped course list reply: attributes holds the reply's status object and responseList holds
 * the courses, one CourseListItem each. CourseListItem also implements Parcelable. writeToParcel
 * packs one course into a Parcel, and CourseListItemCreator rebuilds it by reading the values back
 * in the same order. Both classes base equals and hashCode on all of their fields, so two replies
 * or two courses with the same content compare equal and hash alike.
 */
package app.course.data;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CourseListResponse {

  /**
   * Gson fills this from the JSON key in the annotation and leaves it null when the key is
   * missing; toString, hashCode and equals all accept a null here.
   */
  @SerializedName(value = "attributes")
  public StatusAttributes attributes;
  @SerializedName(value = "responseList")
  public List<CourseListItem> responseList;

  @Override
  public String toString() {
    return "CourseListResponse(attributes=" + attributes + ", responseList=" + responseList + ")";
  }

  @Override
  public int hashCode() {
    // Combines the two fields with the factor 31, counting a null as 0. With both fields null the
    // result is 0; with null attributes and an empty list it is 0*31 + 1 = 1, because an empty
    // List hashes to 1.
    StatusAttributes statusAttributes = this.attributes;
    int i = 0;
    int i2 = (statusAttributes != null ? statusAttributes.hashCode() : 0) * 31;
    List<CourseListItem> list = this.responseList;
    if (list != null) {
      i = list.hashCode();
    }
    return i2 + i;
  }

  @Override
  public boolean equals(Object obj) {
    // The same object is equal at once. Otherwise the other object must be a CourseListResponse
    // whose two fields both match by Intrinsics.areEqual, which treats two nulls as equal. List
    // equality compares the items in order through CourseListItem.equals.
    if (this != obj) {
      if (obj instanceof CourseListResponse) {
        CourseListResponse courseListResponse = (CourseListResponse) obj;
        if (Intrinsics.areEqual(this.attributes, courseListResponse.attributes) && Intrinsics.areEqual(
            this.responseList, courseListResponse.responseList)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  /**
   * One course as the JSON gives it. Gson, the constructor or the creator writes the public
   * fields, and hashCode and equals read all sixteen of them.
   */
  public static final class CourseListItem implements Parcelable {

    /**
     * Android finds the Parcelable factory through a static field named CREATOR. If this field is
     * renamed or removed, the class cannot be read back from a Parcel.
     */
    public static final Parcelable.Creator<CourseListItem> CREATOR = new CourseListItemCreator();
    @SerializedName(value = "course_id")
    public int courseId;
    @SerializedName(value = "course_image")
    public String courseImage;
    @SerializedName(value = "course_name")
    public String courseName;
    @SerializedName(value = "fee_id")
    public int feeId;
    @SerializedName(value = "is_paid_course")
    public String isPaidCourse;
    @SerializedName(value = "total_fee")
    public int totalFee;
    @SerializedName(value = "installment_available")
    public String installmentAvailable;
    @SerializedName(value = "installment_type")
    public String installmentType;
    @SerializedName(value = "no_of_installments")
    public int noOfInstallments;
    @SerializedName(value = "module_count")
    public int moduleCount;
    @SerializedName(value = "content_count")
    public int contentCount;
    @SerializedName(value = "section_count")
    public int sectionCount;
    @SerializedName(value = "board")
    public String board;
    /**
     * The JSON key is class, a reserved word in Java, so the field takes a leading underscore and
     * the annotation maps it back to the key.
     */
    @SerializedName(value = "class")
    public String _class;
    @SerializedName(value = "rating")
    public String rating;
    @SerializedName(value = "hours")
    public String hours;

    public CourseListItem(int courseId,
        String courseImage,
        String courseName,
        int feeId,
        String isPaidCourse,
        int totalFee,
        String installmentAvailable,
        String installmentType,
        int noOfInstallments,
        int moduleCount,
        int contentCount,
        int sectionCount,
        String board,
        String _class,
        String rating,
        String hours) {
      // Every String argument must be non-null, and a null throws before any field is set. Items
      // rebuilt from a Parcel set their fields directly, so they may keep null strings.
      Intrinsics.checkNotNullParameter(courseImage, "courseImage");
      Intrinsics.checkNotNullParameter(courseName, "courseName");
      Intrinsics.checkNotNullParameter(isPaidCourse, "isPaidCourse");
      Intrinsics.checkNotNullParameter(installmentAvailable, "installmentAvailable");
      Intrinsics.checkNotNullParameter(installmentType, "installmentType");
      Intrinsics.checkNotNullParameter(board, "board");
      Intrinsics.checkNotNullParameter(_class, "_class");
      Intrinsics.checkNotNullParameter(rating, "rating");
      Intrinsics.checkNotNullParameter(hours, "hours");
      this.courseId = courseId;
      this.courseImage = courseImage;
      this.courseName = courseName;
      this.feeId = feeId;
      this.isPaidCourse = isPaidCourse;
      this.totalFee = totalFee;
      this.installmentAvailable = installmentAvailable;
      this.installmentType = installmentType;
      this.noOfInstallments = noOfInstallments;
      this.moduleCount = moduleCount;
      this.contentCount = contentCount;
      this.sectionCount = sectionCount;
      this.board = board;
      this._class = _class;
      this.rating = rating;
      this.hours = hours;
    }

    @Override
    public String toString() {
      // The printed label is ResponseList and sectionCount is printed as section_count, so
      // searches in logs must use those names.
      return "ResponseList(courseId=" + this.courseId + ", courseImage=" + this.courseImage + ", courseName=" + this.courseName + ", feeId=" + this.feeId + ", isPaidCourse=" + this.isPaidCourse + ", totalFee=" + this.totalFee + ", installmentAvailable=" + this.installmentAvailable + ", installmentType=" + this.installmentType + ", noOfInstallments=" + this.noOfInstallments + ", moduleCount=" + this.moduleCount + ", contentCount=" + this.contentCount + ", section_count=" + this.sectionCount + ", board=" + this.board + ", _class=" + this._class + ", rating=" + this.rating + ", hours=" + this.hours + ")";
    }

    @Override
    public int hashCode() {
      // Folds each field in declaration order as h*31 + value. Ints are added directly and Strings
      // add their hashCode, or 0 when null. For example, courseId 2 with a null courseImage gives
      // 2*31 + 0 = 62 at this step, and the later steps wrap around as int arithmetic does.
      int result = (this.courseId * 31) + (this.courseImage != null ? this.courseImage.hashCode() : 0);
      int hashCode = (((((((result * 31) + (this.courseName != null ? this.courseName.hashCode() : 0)) * 31) + this.feeId) * 31) + (this.isPaidCourse != null ? this.isPaidCourse.hashCode() : 0)) * 31) + this.totalFee;
      return (((((((((((((((((((hashCode * 31) + (this.installmentAvailable != null ? this.installmentAvailable.hashCode() : 0)) * 31) + (this.installmentType != null ? this.installmentType.hashCode() : 0)) * 31) + this.noOfInstallments) * 31) + this.moduleCount) * 31) + this.contentCount) * 31) + this.sectionCount) * 31) + (this.board != null ? this.board.hashCode() : 0)) * 31) + (this._class != null ? this._class.hashCode() : 0)) * 31) + (this.rating != null ? this.rating.hashCode() : 0)) * 31) + (this.hours != null ? this.hours.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof CourseListItem) {
          CourseListItem courseListItem = (CourseListItem) obj;
          // Checks the fields one by one and returns false at the first mismatch. Ints compare by
          // value and Strings through Intrinsics.areEqual, so two null Strings count as equal.
          if (!(this.courseId == courseListItem.courseId) || !Intrinsics.areEqual((Object) this.courseImage, (Object) courseListItem.courseImage) || !Intrinsics.areEqual((Object) this.courseName, (Object) courseListItem.courseName) || !(this.feeId == courseListItem.feeId) || !Intrinsics.areEqual((Object) this.isPaidCourse, (Object) courseListItem.isPaidCourse) || !(this.totalFee == courseListItem.totalFee) || !Intrinsics.areEqual((Object) this.installmentAvailable, (Object) courseListItem.installmentAvailable) || !Intrinsics.areEqual((Object) this.installmentType, (Object) courseListItem.installmentType) || !(this.noOfInstallments == courseListItem.noOfInstallments) || !(this.moduleCount == courseListItem.moduleCount) || !(this.contentCount == courseListItem.contentCount) || !(this.sectionCount == courseListItem.sectionCount) || !Intrinsics.areEqual((Object) this.board, (Object) courseListItem.board) || !Intrinsics.areEqual((Object) this._class, (Object) courseListItem._class) || !Intrinsics.areEqual((Object) this.rating, (Object) courseListItem.rating) || !Intrinsics.areEqual((Object) this.hours, (Object) courseListItem.hours)) {
            return false;
          }
        } else {
          return false;
        }
      }
      return true;
    }

    @Override
    public int describeContents() {
      // Returning 0 tells Android the parcel holds no file descriptors; only ints and Strings are
      // written.
      return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      Intrinsics.checkNotNullParameter(parcel, "parcel");
      // Writes sixteen values in a fixed order that createFromParcel reads back one for one. A new
      // field must go at the same position in both methods, or every later value is read into the
      // wrong field.
      parcel.writeInt(this.courseId);
      // A null String is read back as null, and createFromParcel assigns it to the field as is.
      parcel.writeString(this.courseImage);
      parcel.writeString(this.courseName);
      parcel.writeInt(this.feeId);
      parcel.writeString(this.isPaidCourse);
      parcel.writeInt(this.totalFee);
      parcel.writeString(this.installmentAvailable);
      parcel.writeString(this.installmentType);
      parcel.writeInt(this.noOfInstallments);
      parcel.writeInt(this.moduleCount);
      parcel.writeInt(this.contentCount);
      parcel.writeInt(this.sectionCount);
      parcel.writeString(this.board);
      parcel.writeString(this._class);
      parcel.writeString(this.rating);
      parcel.writeString(this.hours);
    }

    public static final class CourseListItemCreator implements Parcelable.Creator {

      public CourseListItemCreator() {
      }

      @Override
      public Object createFromParcel(Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        // The read order must mirror writeToParcel exactly: int, two Strings, int, String,
        // int, two Strings, four ints, then four Strings.
        CourseListItem item = new CourseListItem(0, "", "", 0, "", 0, "", "", 0, 0, 0, 0, "", "", "", "");
        // Each field is overwritten from the Parcel from here on, so the zeros and empty strings
        // passed to the constructor never survive; they exist only to get past its null checks.
        item.courseId = in.readInt();
        item.courseImage = in.readString();
        item.courseName = in.readString();
        item.feeId = in.readInt();
        item.isPaidCourse = in.readString();
        item.totalFee = in.readInt();
        item.installmentAvailable = in.readString();
        item.installmentType = in.readString();
        item.noOfInstallments = in.readInt();
        item.moduleCount = in.readInt();
        item.contentCount = in.readInt();
        item.sectionCount = in.readInt();
        item.board = in.readString();
        item._class = in.readString();
        item.rating = in.readString();
        item.hours = in.readString();
        return item;
      }

      @Override
      public Object[] newArray(int size) {
        // Returns an array of the requested size with every slot null, for Android to use when it
        // reads arrays of courses.
        return new CourseListItem[size];
      }
    }
  }
}
