/*
 * Gson maps one content-master record onto Content, and maps the listing reply of
 * AssignmentService.getAllContentMaster onto the nested ContentResponse, which wraps a list of
 * those records with shared attributes and an untyped data field. Both classes provide equals,
 * hashCode and toString over every field.
 */
package app.assignment2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.login.api.Attributes;
import kotlin.jvm.internal.Intrinsics;

public final class Content {
    @SerializedName(value = "Content_Type")
    public String contentType;

    /**
     * Absent keys leave the int fields at 0, since Gson only sets fields it finds in the JSON.
     */
    @SerializedName(value = "Total_Content_Detail_Count")
    public int totalContentDetailCount;

    @SerializedName(value = "Content_Image_Path")
    public String contentImagePath;

    @SerializedName(value = "Activity_Mapping_ID")
    public int activityMappingId;

    @SerializedName(value = "Content_Master_Name")
    public String contentMasterName;

    @SerializedName(value = "Content_Master_ID")
    public int contentMasterId;

    public final static class ContentResponse {
        @SerializedName(value = "attributes")
        public Attributes attributes;

        /**
         * The "responseList" key maps to this list; equality compares it element by element
         * through Content.equals.
         */
        @SerializedName(value = "responseList")
        public List<Content> contents;

        /**
         * Declared as Object, so Gson fills it with its generic tree of maps, lists, strings,
         * numbers or booleans, and equality relies on those types' equals.
         */
        @SerializedName(value = "responseDataTO")
        public Object data;

        @Override
        public boolean equals(Object o) {
            return this == o ||
                    (o instanceof ContentResponse &&
                            Intrinsics.areEqual(this.attributes, ((ContentResponse) o).attributes) &&
                            Intrinsics.areEqual(this.contents, ((ContentResponse) o).contents) &&
                            Intrinsics.areEqual(this.data, ((ContentResponse) o).data));
        }

        @Override
        public int hashCode() {
            // Folds attributes, contents and data with a multiplier of 31, each null counting as
            // 0; all three null gives 0.
            int result = this.attributes != null ? this.attributes.hashCode() : 0;

            int temp = result * 31;
            result = temp + (this.contents != null ? this.contents.hashCode() : 0);

            temp = result * 31;
            result = temp + (this.data != null ? this.data.hashCode() : 0);

            return result;
        }

        @Override
        public String toString() {
            return "Response(attributes=" + this.attributes +
                    ", contents=" + this.contents +
                    ", data=" + this.data +
                    ')';
        }
    }

    @Override
    public boolean equals(Object o) {
        return this == o ||
                (o instanceof Content &&
                        Intrinsics.areEqual(this.contentType, ((Content) o).contentType) &&
                        this.totalContentDetailCount == ((Content) o).totalContentDetailCount &&
                        Intrinsics.areEqual(this.contentImagePath, ((Content) o).contentImagePath) &&
                        this.activityMappingId == ((Content) o).activityMappingId &&
                        Intrinsics.areEqual(this.contentMasterName, ((Content) o).contentMasterName) &&
                        this.contentMasterId == ((Content) o).contentMasterId);
    }

    @Override
    public int hashCode() {
        int result = this.contentType != null ? this.contentType.hashCode() : 0;

        // Ints are added directly between the string hashes; with every string null, count 2 and
        // the other ints 0, the steps run 2, 62, 1922, 59582 and the method returns 1847042.
        int temp = result * 31 + this.totalContentDetailCount;
        result = temp * 31 + (this.contentImagePath != null ? this.contentImagePath.hashCode() : 0);

        temp = result * 31 + this.activityMappingId;
        result = temp * 31 + (this.contentMasterName != null ? this.contentMasterName.hashCode() : 0);

        return result * 31 + this.contentMasterId;
    }

    @Override
    public String toString() {
        // The labels here are short names, not the JSON keys.
        return "Content(type=" + this.contentType +
                ", count=" + this.totalContentDetailCount +
                ", imagePath=" + this.contentImagePath +
                ", activityId=" + this.activityMappingId +
                ", name=" + this.contentMasterName +
                ", id=" + this.contentMasterId + ')';
    }
}
