/*
 * Promo is the Gson model for one promotional message, and Promo.Response wraps the server's
 * status attributes together with the promo list. Both compare by value over their serialized
 * fields, while PromoTransformer fills in daysAgo afterwards from startDate.
 */
package app.promo;

import app.startup.StatusResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Promo entity defines properties for promotional campaigns.
 */
public final class Promo {
        /**
         * Each field maps to the JSON key in its annotation, and every value, including the dates,
         * arrives as a string.
         */
        @SerializedName("Board")
        public String board;

        @SerializedName("Promo_Msg")
        public String message;

        @SerializedName("Last_updated_Ts")
        public String timeStamp;

        @SerializedName("App_name")
        public String appName;

        @SerializedName("Class")
        public String whichClass;

        /**
         * PromoTransformer parses this as yyyy-MM-dd to compute daysAgo; any other form leaves
         * daysAgo unchanged.
         */
        @SerializedName("Start_Date")
        public String startDate;

        @SerializedName("End_Date")
        public String endDate;

        @SerializedName("Promotional_Img_Path")
        public String imageURL;

        @SerializedName("Promotional_Desc")
        public String desc;

    /**
     * Top-level reply of getPromoMessages; PromoTransformer checks attributes.isSuccess() before
     * it uses promos.
     */
    public static final class Response {
            @SerializedName("attributes")
            public StatusResponse attributes;

            @SerializedName("responseList")
            public List<Promo> promos;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof Response) {
                    Response response = (Response) other;
                    // List equality goes element by element in order, so two responses match only
                    // when each pair of promos is equal by Promo.equals and the attributes are
                    // equal too.
                    if (Objects.equals(attributes, response.attributes) && Objects.equals(promos, response.promos)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (attributes != null ? attributes.hashCode() : 0) * 31;
            return result + (promos != null ? promos.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Response(attributes=" + attributes + ", promos=" + promos + ")";
        }
    }

    // Days elapsed since startDate; not part of equals/hashCode/toString.
    public int daysAgo;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Promo) {
                Promo promo = (Promo) other;
                // All nine serialized fields take part in the comparison.
                if (Objects.equals(board, promo.board) && Objects.equals(message, promo.message)
                        && Objects.equals(timeStamp, promo.timeStamp) && Objects.equals(appName, promo.appName)
                        && Objects.equals(whichClass, promo.whichClass) && Objects.equals(startDate, promo.startDate)
                        && Objects.equals(endDate, promo.endDate) && Objects.equals(imageURL, promo.imageURL)
                        && Objects.equals(desc, promo.desc)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash (0 for null) and multiplies by 31, so field order
        // changes the result; a promo with every field null hashes to 0.
        int result = (board != null ? board.hashCode() : 0) * 31;
        result = (result + (message != null ? message.hashCode() : 0)) * 31;
        result = (result + (timeStamp != null ? timeStamp.hashCode() : 0)) * 31;
        result = (result + (appName != null ? appName.hashCode() : 0)) * 31;
        result = (result + (whichClass != null ? whichClass.hashCode() : 0)) * 31;
        result = (result + (startDate != null ? startDate.hashCode() : 0)) * 31;
        result = (result + (endDate != null ? endDate.hashCode() : 0)) * 31;
        result = (result + (imageURL != null ? imageURL.hashCode() : 0)) * 31;
        return result + (desc != null ? desc.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Promo(board=" + board + ", message=" + message + ", timeStamp=" + timeStamp
                + ", appName=" + appName + ", whichClass=" + whichClass + ", startDate=" + startDate
                + ", endDate=" + endDate + ", imageURL=" + imageURL + ", desc=" + desc + ")";
    }

}
