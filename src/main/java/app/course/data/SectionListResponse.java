/*
 * Holds a section-list reply read from JSON: status attributes and one entry per section. Each
 * section carries its assignment, live class, exam and content counts and its list of content
 * items. Each content item can also be written field by field into an Android Parcel and rebuilt
 * from one by its creator; the list, section and attribute classes are not Parcelable. Every value
 * class compares, hashes and prints all of its fields, comparing null object fields
 * null-tolerantly and hashing them as 0.
 */
package app.course.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class SectionListResponse {

    /**
     * These fields have no initializer and the class declares no constructor, so Gson sets them,
     * and a key missing from the JSON leaves its field null.
     */
    @SerializedName("attributes")
    public SectionListAttributes attributes;
    @SerializedName("responseList")
    public List<Section> responseList;

    /**
     * Returns null when the JSON had no responseList.
     */
    public final List<Section> getResponseList() {
        return responseList;
    }

    /**
     * Equal when attributes and section lists are equal, both compared null-tolerantly; sections
     * are compared pairwise in order.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SectionListResponse) {
                SectionListResponse sectionListResponse = (SectionListResponse) obj;
                if (!Intrinsics.areEqual(this.attributes, sectionListResponse.attributes) || !Intrinsics.areEqual(this.responseList, sectionListResponse.responseList)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 31 times the attributes hash plus the list hash; a response with both fields null hashes to
     * 0.
     */
    public int hashCode() {
        SectionListAttributes sectionListAttributes = this.attributes;
        int listHash = 0;
        int hashCode = (sectionListAttributes != null ? sectionListAttributes.hashCode() : 0) * 31;
        List<Section> list = this.responseList;
        if (list != null) {
            listHash = list.hashCode();
        }
        return hashCode + listHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SectionListResponse(attributes=");
        sb.append(this.attributes);
        sb.append(", responseList=");
        sb.append(this.responseList);
        sb.append(")");
        return sb.toString();
    }

    /**
     * The counts are ints, so a key missing from the JSON reads as 0. contentList is an object, so
     * it stays null in that case instead.
     */
    public static final class Section {

        @SerializedName("section_id")
        public int sectionId;
        @SerializedName("section_name")
        public String sectionName;
        @SerializedName("totalassignment")
        public int totalAssignment;
        @SerializedName("totalliveclass")
        public int totalLiveClass;
        @SerializedName("totalexam")
        public int totalExam;
        /**
         * The same keys as ModuleListResponse.Module, which stores them as totalSection and
         * completedSection.
         */
        @SerializedName("total_content")
        public int totalContent;
        @SerializedName("completed_content")
        public int completedContent;
        /**
         * The key contentList is in camel case while the other keys here are not; it must match
         * the JSON as written.
         */
        @SerializedName("contentList")
        public List<SectionContent> contentList;

        public final int getSectionId() {
            return sectionId;
        }

        public final String getSectionName() {
            return sectionName;
        }

        public final int getTotalAssignment() {
            return totalAssignment;
        }

        public final int getTotalLiveClass() {
            return totalLiveClass;
        }

        public final int getTotalExam() {
            return totalExam;
        }

        public final int getTotalContent() {
            return totalContent;
        }

        public final int getCompletedContent() {
            return completedContent;
        }

        /**
         * Null when the section's JSON had no contentList, so callers that iterate must check for
         * null first.
         */
        public final List<SectionContent> getContentList() {
            return contentList;
        }

        /**
         * One piece of section content. Its Parcel layout is contentId, contentName, courseId,
         * teacherId, then contentLength, contentPath, contentType and completed. writeToParcel and
         * SectionContentCreator must keep this exact order, because reads are positional.
         */
        public static final class SectionContent implements Parcelable {

            @SerializedName("content_id")
            public int contentId;
            @SerializedName("content_name")
            public String contentName;
            @SerializedName("course_id")
            public int courseId;
            @SerializedName("teacher_id")
            public int teacherId;
            @SerializedName("content_length")
            public String contentLength;
            @SerializedName("content_path")
            public String contentPath;
            @SerializedName("content_type")
            public String contentType;
            /**
             * Final: set when the object is built and not reassigned by code afterwards, so a
             * changed value needs a new object.
             */
            @SerializedName("completed")
            public final String completed;

            public final String getContentName() {
                return contentName;
            }

            public final String getContentLength() {
                return contentLength;
            }

            public final String getContentType() {
                return contentType;
            }

            public final String getCompleted() {
                return completed;
            }

            /**
             * Rejects null for each of the five strings, so an instance built here has all of
             * them. The int ids are not range-checked.
             */
            public SectionContent(int contentId, String contentName, int courseId, int teacherId, String contentLength, String contentPath, String contentType, String completed) {
                Intrinsics.checkNotNullParameter(contentName, "contentName");
                Intrinsics.checkNotNullParameter(contentLength, "contentLength");
                Intrinsics.checkNotNullParameter(contentPath, "contentPath");
                Intrinsics.checkNotNullParameter(contentType, "contentType");
                Intrinsics.checkNotNullParameter(completed, "completed");
                this.contentId = contentId;
                this.contentName = contentName;
                this.courseId = courseId;
                this.teacherId = teacherId;
                this.contentLength = contentLength;
                this.contentPath = contentPath;
                this.contentType = contentType;
                this.completed = completed;
            }

            public static final class SectionContentCreator implements Parcelable.Creator<SectionContent> {
                @Override
                public SectionContent createFromParcel(Parcel parcel) {
                    Intrinsics.checkNotNullParameter(parcel, "in");
                    // Arguments are evaluated left to right, so the reads take the values in
                    // writeToParcel's order. A string written as null makes the constructor's
                    // check fail.
                    return new SectionContent(parcel.readInt(), parcel.readString(), parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
                }

                @Override
                public SectionContent[] newArray(int size) {
                    return new SectionContent[size];
                }
            }

            /**
             * Android looks up this field by the name CREATOR when unparcelling, so it must stay
             * public, static and keep that name.
             */
            public static final Parcelable.Creator<SectionContent> CREATOR = new SectionContentCreator();

            /**
             * Compares all eight fields, so two items that differ only in completed are not equal.
             */
            public boolean equals(Object obj) {
                if (this != obj) {
                    if (obj instanceof SectionContent) {
                        SectionContent sectionContent = (SectionContent) obj;
                        if (this.contentId != sectionContent.contentId || !Intrinsics.areEqual(this.contentName, sectionContent.contentName) || this.courseId != sectionContent.courseId || this.teacherId != sectionContent.teacherId || !Intrinsics.areEqual(this.contentLength, sectionContent.contentLength) || !Intrinsics.areEqual(this.contentPath, sectionContent.contentPath) || !Intrinsics.areEqual(this.contentType, sectionContent.contentType) || !Intrinsics.areEqual(this.completed, sectionContent.completed)) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Folds the eight fields in declaration order with 31, using 0 for null strings.
             * Example: contentId 2 with every other field 0 or null gives 2 times 31 to the
             * seventh power, which wraps in int to -809346626.
             */
            public int hashCode() {
                int i = this.contentId * 31;
                String contentName = this.contentName;
                int lastHash = 0;
                int hashCode = (((((i + (contentName != null ? contentName.hashCode() : 0)) * 31) + this.courseId) * 31) + this.teacherId) * 31;
                String contentLength = this.contentLength;
                int hashCode2 = (hashCode + (contentLength != null ? contentLength.hashCode() : 0)) * 31;
                String contentPath = this.contentPath;
                int hashCode3 = (hashCode2 + (contentPath != null ? contentPath.hashCode() : 0)) * 31;
                String contentType = this.contentType;
                int hashCode4 = (hashCode3 + (contentType != null ? contentType.hashCode() : 0)) * 31;
                String completed = this.completed;
                if (completed != null) {
                    lastHash = completed.hashCode();
                }
                return hashCode4 + lastHash;
            }

            /**
             * Prints under the label ContentList.
             */
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("ContentList(contentId=");
                sb.append(this.contentId);
                sb.append(", contentName=");
                sb.append(this.contentName);
                sb.append(", courseId=");
                sb.append(this.courseId);
                sb.append(", teacherId=");
                sb.append(this.teacherId);
                sb.append(", contentLength=");
                sb.append(this.contentLength);
                sb.append(", contentPath=");
                sb.append(this.contentPath);
                sb.append(", contentType=");
                sb.append(this.contentType);
                sb.append(", ");
                sb.append("completed=");
                sb.append(this.completed);
                sb.append(")");
                return sb.toString();
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * flags is ignored; each field is written in the order the creator reads it back.
             */
            @Override
            public void writeToParcel(Parcel parcel, int flags) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                parcel.writeInt(this.contentId);
                parcel.writeString(this.contentName);
                parcel.writeInt(this.courseId);
                parcel.writeInt(this.teacherId);
                parcel.writeString(this.contentLength);
                parcel.writeString(this.contentPath);
                parcel.writeString(this.contentType);
                parcel.writeString(this.completed);
            }
        }

        /**
         * Compares the seven scalar fields, then contentList, which compares content items
         * pairwise through SectionContent.equals.
         */
        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof Section) {
                    Section section = (Section) obj;
                    if (this.sectionId != section.sectionId || !Intrinsics.areEqual(this.sectionName, section.sectionName) || this.totalAssignment != section.totalAssignment || this.totalLiveClass != section.totalLiveClass || this.totalExam != section.totalExam || this.totalContent != section.totalContent || this.completedContent != section.completedContent || !Intrinsics.areEqual(this.contentList, section.contentList)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        /**
         * Seven fields folded with 31, then the list hash added last. Example: sectionId 1, a null
         * name, zero counts and a null contentList give 31 to the seventh power wrapped to int,
         * 1742810335. An empty contentList gives 1742810336 instead, because an empty List hashes
         * to 1.
         */
        public int hashCode() {
            int i = this.sectionId * 31;
            String sectionName = this.sectionName;
            int listHash = 0;
            int hashCode = (((((((((((i + (sectionName != null ? sectionName.hashCode() : 0)) * 31) + this.totalAssignment) * 31) + this.totalLiveClass) * 31) + this.totalExam) * 31) + this.totalContent) * 31) + this.completedContent) * 31;
            List<SectionContent> list = this.contentList;
            if (list != null) {
                listHash = list.hashCode();
            }
            return hashCode + listHash;
        }

        public String toString() {
            StringBuilder sb = new StringBuilder("Section(sectionId=");
            sb.append(this.sectionId);
            sb.append(", sectionName=");
            sb.append(this.sectionName);
            sb.append(", totalAssignment=");
            sb.append(this.totalAssignment);
            sb.append(", totalLiveClass=");
            sb.append(this.totalLiveClass);
            sb.append(", totalExam=");
            sb.append(this.totalExam);
            sb.append(", totalContent=");
            sb.append(this.totalContent);
            sb.append(", completedContent=");
            sb.append(this.completedContent);
            sb.append(", ");
            sb.append("contentList=");
            sb.append(this.contentList);
            sb.append(")");
            return sb.toString();
        }
    }

    /**
     * The same three status strings as the module reply's attributes, but the last key is
     * lastaccessSection. This class has no constructor and is not Parcelable, so Gson fills its
     * fields.
     */
    public static final class SectionListAttributes {

        @SerializedName("status_desc")
        public String statusDesc;
        @SerializedName("status")
        public String status;
        @SerializedName("lastaccessSection")
        public String lastaccessSection;

        public boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof SectionListAttributes) {
                    SectionListAttributes sectionListAttributes = (SectionListAttributes) obj;
                    if (!Intrinsics.areEqual(this.statusDesc, sectionListAttributes.statusDesc) || !Intrinsics.areEqual(this.status, sectionListAttributes.status) || !Intrinsics.areEqual(this.lastaccessSection, sectionListAttributes.lastaccessSection)) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            return true;
        }

        /**
         * (statusDesc hash times 31 plus status hash) times 31 plus the lastaccessSection hash,
         * with 0 for each null.
         */
        public int hashCode() {
            int lastHash = 0;
            String statusDesc = this.statusDesc;
            int hashCode = (statusDesc != null ? statusDesc.hashCode() : 0) * 31;
            String status = this.status;
            int hashCode2 = (hashCode + (status != null ? status.hashCode() : 0)) * 31;
            String lastaccessSection = this.lastaccessSection;
            if (lastaccessSection != null) {
                lastHash = lastaccessSection.hashCode();
            }
            return hashCode2 + lastHash;
        }

        /**
         * Prints under the label Attributes, the same label ModuleListAttributes uses, so logs
         * need the enclosing object's text to tell the two apart.
         */
        public String toString() {
            StringBuilder sb = new StringBuilder("Attributes(statusDesc=");
            sb.append(this.statusDesc);
            sb.append(", status=");
            sb.append(this.status);
            sb.append(", lastaccessSection=");
            sb.append(this.lastaccessSection);
            sb.append(")");
            return sb.toString();
        }
    }
}
