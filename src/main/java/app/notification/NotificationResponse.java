/*
 * Gson-mapped reply of the notification list request, holding a status block and a list of
 * notification items, each a plain value class with field-wise toString, hashCode and equals. The
 * SerializedName keys must match the server's JSON exactly, mixed case included, or Gson leaves
 * the field at its default. Equality and hashing treat two null fields as equal, so two items
 * parsed from identical JSON compare equal.
 */
package app.notification;

import java.util.List;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationResponse {
    @SerializedName("attributes")
    public NotificationResponse.Attributes attributes;

    @SerializedName("responseList")
    public List<NotificationResponse.ResponseItem> responseList;

    @Override
    public String toString() {
        return "NotificationResponse"
                + "(attributes=" + attributes + ", responseList=" + responseList + ")";
    }

    @Override
    public int hashCode() {
        NotificationResponse.Attributes attrs = attributes;
        // Combines the two hashes as attributes*31 + list. With both fields null the result is 0,
        // and the list hash depends on every item's own hashCode.
        int result = (attrs != null ? attrs.hashCode() : 0) * 31;
        Object list = responseList;
        result += list != null ? list.hashCode() : 0;
        return result;
    }

    @Override
    public boolean equals(Object other) {
        // Identity returns true at once. Otherwise another NotificationResponse matches only if
        // both fields are equal, with Intrinsics.areEqual counting two nulls as equal, and a null
        // or foreign-type argument fails instanceof and returns false.
        if (this != other) {
            if (other instanceof NotificationResponse) {
                NotificationResponse that = (NotificationResponse) other;
                if (Intrinsics.areEqual(attributes, that.attributes) && Intrinsics.areEqual(responseList, that.responseList)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }


    /**
     * One notification row. userId and appMessageId are ints, so missing JSON values read as 0,
     * while page, pageId and readReceiptFlag stay as text; pageId is parsed to a number only by
     * the listeners that need it.
     */
    public static final class ResponseItem {
        @SerializedName("User_ID")
        public int userId;

        @SerializedName("App_Message_ID")
        public int appMessageId;

        @SerializedName("Title")
        public String title;

        @SerializedName("body")
        public String body;

        @SerializedName("Image_Url")
        public String imageUrl;

        @SerializedName("page")
        public String page;

        @SerializedName("page_id")
        public String pageId;

        @SerializedName("Read_Receipt_Flag")
        public String readReceiptFlag;

        @SerializedName("Last_Update_TS")
        public String lastUpdateTs;

        @Override
        public String toString() {
            // The label reads "ResponseList" and the keys use the JSON spellings, so a logged item
            // appears as ResponseList(UserID=..., ...).
            return "ResponseList"
                    + "(UserID=" + userId + ", AppMessageID=" + appMessageId + ", Title=" + title + ", body=" + body + ", ImageUrl=" + imageUrl + ", page=" + page + ", pageId=" + pageId + ", ReadReceiptFlag=" + readReceiptFlag + ", LastUpdateTS=" + lastUpdateTs + ")";
        }

        @Override
        public int hashCode() {
            // Each field is folded in as result*31 + hash, starting from userId. For example,
            // userId 1 and appMessageId 2 give (1*31+2)*31 = 1023 before title is added, and int
            // overflow simply wraps.
            int result = (userId * 31 + appMessageId) * 31;
            Object field = title;
            int partial = (result + (field != null ? field.hashCode() : 0)) * 31;
            field = body;
            result = (partial + (field != null ? field.hashCode() : 0)) * 31;
            field = imageUrl;
            partial = (result + (field != null ? field.hashCode() : 0)) * 31;
            field = page;
            result = (partial + (field != null ? field.hashCode() : 0)) * 31;
            field = pageId;
            partial = (result + (field != null ? field.hashCode() : 0)) * 31;
            field = readReceiptFlag;
            result = (partial + (field != null ? field.hashCode() : 0)) * 31;
            field = lastUpdateTs;
            return result + (field != null ? field.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof ResponseItem) {
                    ResponseItem that = (ResponseItem) other;
                    // All nine fields must match, and the string fields use null-tolerant
                    // comparison, so a null title equals only another null title.
                    if (userId == that.userId && appMessageId == that.appMessageId && Intrinsics.areEqual(title, that.title) && Intrinsics.areEqual(body, that.body) && Intrinsics.areEqual(imageUrl, that.imageUrl) && Intrinsics.areEqual(page, that.page) && Intrinsics.areEqual(pageId, that.pageId) && Intrinsics.areEqual(readReceiptFlag, that.readReceiptFlag) && Intrinsics.areEqual(lastUpdateTs, that.lastUpdateTs)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }

    public static final class Attributes {
        @SerializedName("status_desc")
        public String statusDesc;

        @SerializedName("status")
        public String status;

        @Override
        public String toString() {
            return "Attributes"
                    + "(statusDesc=" + statusDesc + ", status=" + status + ")";
        }

        @Override
        public int hashCode() {
            // Computes statusDesc*31 + status, so statusDesc null and status "A" give 0*31 + 65 =
            // 65.
            String value = statusDesc;
            int result = (value != null ? value.hashCode() : 0) * 31;
            value = status;
            return result + (value != null ? value.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Attributes) {
                    Attributes that = (Attributes) other;
                    if (Intrinsics.areEqual(statusDesc, that.statusDesc) && Intrinsics.areEqual(status, that.status)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }
    }
}
