/*
 * Describes one content item: a content name, a master name, detail and sequence ids, and a file
 * path, type, extension and name. It is filled from JSON through Gson keys or rebuilt from a
 * Parcel. writeToParcel writes six strings and two ints in constructor order, and
 * ContentDetailCreator reads them back in that same order straight into the constructor, so the
 * two must change together. Value equality, hashing and text form all cover the same eight fields,
 * and ContentResponse carries a list of these items.
 */
package app.assignment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class ContentDetail implements Parcelable {

    @SerializedName("content_Name")
    public String contentName;

    @SerializedName("content_Master_Name")
    public String contentMasterName;

    @SerializedName("content_detail_id")
    public int detailId;

    @SerializedName("Content_Detail_Sequence_ID")
    public int sequenceId;

    @SerializedName("content_file_path")
    public String filePath;

    @SerializedName("content_file_type")
    public String fileType;

    @SerializedName("content_file_extension")
    public String fileExtension;

    @SerializedName("content_file_name")
    public String fileName;

    /**
     * All six strings must be non-null, or Intrinsics throws, while the two ints take any value.
     * Gson usually builds a class without a no-argument constructor without calling any
     * constructor, so parsed instances can still hold null strings, and equals and hashCode
     * tolerate that.
     */
    public ContentDetail(String content_Name, String content_Master_Name, int detailId, int sequenceId, String content_file_path, String content_file_type, String content_file_extension, String content_file_name) {
        Intrinsics.checkNotNullParameter(content_Name, "content_Name");
        Intrinsics.checkNotNullParameter(content_Master_Name, "content_Master_Name");
        Intrinsics.checkNotNullParameter(content_file_path, "content_file_path");
        Intrinsics.checkNotNullParameter(content_file_type, "content_file_type");
        Intrinsics.checkNotNullParameter(content_file_extension, "content_file_extension");
        Intrinsics.checkNotNullParameter(content_file_name, "content_file_name");
        this.contentName = content_Name;
        this.contentMasterName = content_Master_Name;
        this.detailId = detailId;
        this.sequenceId = sequenceId;
        this.filePath = content_file_path;
        this.fileType = content_file_type;
        this.fileExtension = content_file_extension;
        this.fileName = content_file_name;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields are compared in declaration order, and the first mismatch ends the check. Null
     * strings count as equal to each other through Intrinsics.areEqual.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ContentDetail) {
                ContentDetail contentDetail = (ContentDetail) obj;
                if (Intrinsics.areEqual((Object) this.contentName, (Object) contentDetail.contentName) && Intrinsics.areEqual((Object) this.contentMasterName, (Object) contentDetail.contentMasterName)) {
                    if (this.detailId == contentDetail.detailId) {
                        if ((this.sequenceId == contentDetail.sequenceId) && Intrinsics.areEqual((Object) this.filePath, (Object) contentDetail.filePath) && Intrinsics.areEqual((Object) this.fileType, (Object) contentDetail.fileType) && Intrinsics.areEqual((Object) this.fileExtension, (Object) contentDetail.fileExtension) && Intrinsics.areEqual((Object) this.fileName, (Object) contentDetail.fileName)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Each step multiplies the running total by 31 before adding the next field, and a null string
     * adds 0. For example, all strings "" with detailId 1 and sequenceId 2 gives 1023 after the
     * ids, then 31713, 983103 and finally 30476193. Larger values wrap silently in int arithmetic.
     */
    public int hashCode() {
        String str = this.contentName;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.contentMasterName;
        int hashCode2 = (((((hashCode + (str2 != null ? str2.hashCode() : 0)) * 31) + this.detailId) * 31) + this.sequenceId) * 31;
        String str3 = this.filePath;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.fileType;
        int hashCode4 = (hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = this.fileExtension;
        int hashCode5 = (hashCode4 + (str5 != null ? str5.hashCode() : 0)) * 31;
        String str6 = this.fileName;
        if (str6 != null) {
            i = str6.hashCode();
        }
        return hashCode5 + i;
    }

    /**
     * Labels use the JSON-style names such as content_Name and not the Java field names, under the
     * prefix "Content(".
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("Content(content_Name=");
        sb.append(this.contentName);
        sb.append(", content_Master_Name=");
        sb.append(this.contentMasterName);
        sb.append(", content_detail_id=");
        sb.append(this.detailId);
        sb.append(", Content_Detail_Sequence_ID=");
        sb.append(this.sequenceId);
        sb.append(", content_file_path=");
        sb.append(this.filePath);
        sb.append(", content_file_type=");
        sb.append(this.fileType);
        sb.append(", content_file_extension=");
        sb.append(this.fileExtension);
        sb.append(", content_file_name=");
        sb.append(this.fileName);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Every field is written, including the ints with writeInt, so the reading side must consume
     * the values in exactly this sequence.
     */
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.contentName);
        parcel.writeString(this.contentMasterName);
        parcel.writeInt(this.detailId);
        parcel.writeInt(this.sequenceId);
        parcel.writeString(this.filePath);
        parcel.writeString(this.fileType);
        parcel.writeString(this.fileExtension);
        parcel.writeString(this.fileName);
    }
	
	
	/**
	 * Android looks up this static field by name to unparcel ContentDetail values, including those
	 * inside lists.
	 */
	public static final Creator<ContentDetail> CREATOR = new ContentDetailCreator();
	
	public final static class ContentDetailCreator implements Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            // Java evaluates arguments from left to right, so the eight reads happen in the order
            // that writeToParcel wrote them and each value lands in the matching parameter.
            return new ContentDetail(parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        public Object[] newArray(int i) {
            return new ContentDetail[i];
        }
	}

}
