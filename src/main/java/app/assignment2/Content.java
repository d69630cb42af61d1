package app.assignment2;

import java.util.List;

import app.login.api.Attributes;
import o.x.c.j_2;

public final class Content {
    @e.m.d.u.b(value = "Content_Type")
    public String contentType;

    @e.m.d.u.b(value = "Total_Content_Detail_Count")
    public int totalContentDetailCount;

    @e.m.d.u.b(value = "Content_Image_Path")
    public String contentImagePath;

    @e.m.d.u.b(value = "Activity_Mapping_ID")
    public int activityMappingId;

    @e.m.d.u.b(value = "Content_Master_Name")
    public String contentMasterName;

    @e.m.d.u.b(value = "Content_Master_ID")
    public int contentMasterId;

    public final static class ContentResponse {
        @e.m.d.u.b(value = "attributes")
        public Attributes attributes;

        @e.m.d.u.b(value = "responseList")
        public List<Content> contents;

        @e.m.d.u.b(value = "responseDataTO")
        public Object data;

        @Override
        public boolean equals(Object o) {
            return this == o ||
                    (o instanceof ContentResponse &&
                            j_2.a(this.attributes, ((ContentResponse) o).attributes) &&
                            j_2.a(this.contents, ((ContentResponse) o).contents) &&
                            j_2.a(this.data, ((ContentResponse) o).data));
        }

        @Override
        public int hashCode() {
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
                        j_2.a(this.contentType, ((Content) o).contentType) &&
                        this.totalContentDetailCount == ((Content) o).totalContentDetailCount &&
                        j_2.a(this.contentImagePath, ((Content) o).contentImagePath) &&
                        this.activityMappingId == ((Content) o).activityMappingId &&
                        j_2.a(this.contentMasterName, ((Content) o).contentMasterName) &&
                        this.contentMasterId == ((Content) o).contentMasterId);
    }

    @Override
    public int hashCode() {
        int result = this.contentType != null ? this.contentType.hashCode() : 0;

        int temp = result * 31 + this.totalContentDetailCount;
        result = temp * 31 + (this.contentImagePath != null ? this.contentImagePath.hashCode() : 0);

        temp = result * 31 + this.activityMappingId;
        result = temp * 31 + (this.contentMasterName != null ? this.contentMasterName.hashCode() : 0);

        return result * 31 + this.contentMasterId;
    }

    @Override
    public String toString() {
        return "Content(type=" + this.contentType +
                ", count=" + this.totalContentDetailCount +
                ", imagePath=" + this.contentImagePath +
                ", activityId=" + this.activityMappingId +
                ", name=" + this.contentMasterName +
                ", id=" + this.contentMasterId + ')';
    }
}
