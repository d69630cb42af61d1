/*
 * Gson model for a module listing: a status block plus a list of modules. Each module has content
 * totals and a list of sections, and each section holds a list of content items. Every level
 * compares, hashes and prints its fields null-safely through Objects, and list fields compare
 * element by element in order. So two replies are equal only if the whole tree matches. Only
 * ContentList is Parcelable: it writes its five fields to a Parcel and is rebuilt from them
 * through CREATOR, so single content items can be passed through a Parcel.
 */
package app.course.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class ModuleResponseV2 {
    /**
     * Uses the nested Attributes class, which has status_desc and status but no msg, unlike
     * StatusAttributes elsewhere in this package.
     */
    @SerializedName("attributes")
    public Attributes attributes;
    @SerializedName("responseList")
    public List<ResponseList> responseList;

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ModuleResponseV2) {
                ModuleResponseV2 other = (ModuleResponseV2) o;
                if (Objects.equals(attributes, other.attributes) && Objects.equals(responseList, other.responseList)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null attributes and a null list both hash as 0, so an empty reply hashes to 0.
        int result = Objects.hashCode(attributes) * 31;
        return result + Objects.hashCode(responseList);
    }

    @Override
    public String toString() {
        return "ModuleResponseV2(attributes=" + attributes + ", responseList=" + responseList + ")";
    }

    /**
     * Status block for this reply only. equals and hashCode cover both strings, and null strings
     * hash as 0.
     */
    public static final class Attributes {
        @SerializedName("status_desc")
        public String statusDesc;
        @SerializedName("status")
        public String status;

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof Attributes) {
                    Attributes other = (Attributes) o;
                    if (Objects.equals(statusDesc, other.statusDesc) && Objects.equals(status, other.status)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = Objects.hashCode(statusDesc) * 31;
            return result + Objects.hashCode(status);
        }

        @Override
        public String toString() {
            return "Attributes(statusDesc=" + statusDesc + ", status=" + status + ")";
        }
    }

    public static final class ResponseList {
        @SerializedName("module_id")
        public int moduleId;
        @SerializedName("module_name")
        public String moduleName;
        /**
         * These counts are stored as received; nothing in this class derives them from
         * sectionList.
         */
        @SerializedName("total_content_in_module")
        public int totalcontentInModule;
        @SerializedName("completed_content_in_module")
        public int completedcontentInModule;
        @SerializedName("section_list")
        public List<SectionList> sectionList;

        @Override
        public boolean equals(Object o) {
            if (this != o) {
                if (o instanceof ResponseList) {
                    ResponseList other = (ResponseList) o;
                    if (moduleId == other.moduleId && Objects.equals(moduleName, other.moduleName)
                            && totalcontentInModule == other.totalcontentInModule
                            && completedcontentInModule == other.completedcontentInModule
                            && Objects.equals(sectionList, other.sectionList)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds moduleId, name, both counts and the section list in order. For id 1, null
            // name, total 4, completed 2 and a null list: 31, then (31+0)*31+4 = 965, then
            // 965*31+2 = 29917, then *31 = 927427, plus 0 = 927427.
            int result = moduleId * 31;
            result = ((result + Objects.hashCode(moduleName)) * 31 + totalcontentInModule) * 31
                    + completedcontentInModule;
            result = result * 31;
            return result + Objects.hashCode(sectionList);
        }

        @Override
        public String toString() {
            return "ResponseList(moduleId=" + moduleId + ", moduleName=" + moduleName
                    + ", totalContentInModule=" + totalcontentInModule + ", completedContentInModule="
                    + completedcontentInModule + ", sectionList=" + sectionList + ")";
        }

        public static final class SectionList {
            @SerializedName("section_id")
            public int sectionId;
            @SerializedName("section_name")
            public String sectionName;
            @SerializedName("content_list")
            public List<ContentList> contentList;
            /**
             * Has no SerializedName, so Gson maps it only from a JSON key spelled isCompleted and
             * otherwise leaves it false. It is public, so code can set it after parsing.
             */
            public boolean isCompleted;

            @Override
            public boolean equals(Object o) {
                if (this != o) {
                    if (o instanceof SectionList) {
                        SectionList other = (SectionList) o;
                        // isCompleted takes part in equality, so the same section marked done and
                        // not done compares unequal.
                        if (sectionId == other.sectionId && Objects.equals(sectionName, other.sectionName)
                                && Objects.equals(contentList, other.contentList) && isCompleted == other.isCompleted) {
                            return true;
                        }
                    }
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                int result = sectionId * 31;
                result = (result + Objects.hashCode(sectionName)) * 31;
                // The final *31 + 0 adds nothing for isCompleted, so sections that differ only in
                // completion share a hash. This stays consistent with equals, which is stricter.
                return (result + Objects.hashCode(contentList)) * 31 + 0;
            }

            @Override
            public String toString() {
                return "SectionList(sectionId=" + sectionId + ", sectionName=" + sectionName
                        + ", contentList=" + contentList + ", isCompleted=" + isCompleted + ")";
            }

            public static final class ContentList implements Parcelable {
                /**
                 * Android looks up this public static field named CREATOR when it reads a
                 * ContentList back from a Parcel.
                 */
                public static final Parcelable.Creator<ContentList> CREATOR = new ContentListCreator();
                @SerializedName("content_id")
                public int contentId;
                @SerializedName("content_name")
                public String contentName;
                @SerializedName("content_path")
                public String contentPath;
                @SerializedName("content_type")
                public String contentType;
                /**
                 * Completion arrives as a String here, not as a boolean.
                 */
                @SerializedName("completed")
                public String completed;

                /**
                 * The parameter order matches the order in which createFromParcel reads the
                 * values.
                 */
                public ContentList(int contentId, String contentName, String contentPath, String contentType,
                        String completed) {
                    this.contentId = contentId;
                    this.contentName = contentName;
                    this.contentPath = contentPath;
                    this.contentType = contentType;
                    this.completed = completed;
                }

                @Override
                public int describeContents() {
                    // Returns 0 because no file descriptors are written into the Parcel.
                    return 0;
                }

                @Override
                public boolean equals(Object o) {
                    if (this != o) {
                        if (o instanceof ContentList) {
                            ContentList other = (ContentList) o;
                            if (contentId == other.contentId && Objects.equals(contentName, other.contentName)
                                    && Objects.equals(contentPath, other.contentPath)
                                    && Objects.equals(contentType, other.contentType)
                                    && Objects.equals(completed, other.completed)) {
                                return true;
                            }
                        }
                        return false;
                    }
                    return true;
                }

                @Override
                public int hashCode() {
                    int result = contentId * 31;
                    result = (result + Objects.hashCode(contentName)) * 31;
                    result = (result + Objects.hashCode(contentPath)) * 31;
                    result = (result + Objects.hashCode(contentType)) * 31;
                    return result + Objects.hashCode(completed);
                }

                @Override
                public String toString() {
                    return "ContentList(contentId=" + contentId + ", contentName=" + contentName
                            + ", contentPath=" + contentPath + ", contentType=" + contentType
                            + ", completed=" + completed + ")";
                }

                @Override
                public void writeToParcel(Parcel parcel, int flags) {
                    // Writes the int first, then name, path, type and completed. createFromParcel
                    // reads in exactly this order, so changing one side without the other shifts
                    // values into the wrong fields.
                    parcel.writeInt(contentId);
                    parcel.writeString(contentName);
                    parcel.writeString(contentPath);
                    parcel.writeString(contentType);
                    parcel.writeString(completed);
                }

                public static final class ContentListCreator implements Parcelable.Creator {
                    @Override
                    public Object createFromParcel(Parcel in) {
                        // Java evaluates constructor arguments left to right, so the reads happen
                        // in the same order as the writes.
                        return new ContentList(in.readInt(), in.readString(), in.readString(), in.readString(),
                                in.readString());
                    }

                    @Override
                    public Object[] newArray(int size) {
                        // Returns an array of nulls of the requested size, as the Creator contract
                        // expects.
                        return new ContentList[size];
                    }
                }
            }
        }
    }
}
