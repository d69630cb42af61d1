/*
 * Coupon is the Gson-mapped body sent to the coupon validation call, and CouponResponse carries
 * the server's MESSAGE and STATUS reply. Both are plain value holders whose equals, hashCode and
 * toString cover every serialized field.
 */
package app.coupon;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class Coupon {
    /**
     * Gson reads and writes each field under the JSON key in its annotation, so a Java field can
     * be renamed without changing the wire format.
     */
    @SerializedName("iNSTITUTIONUSERID")
    public String userId;
    @SerializedName("couponName")
    public String code;
    @SerializedName("lastupdateId")
    public String lastUpdateId;

    public Coupon(String userId, String code, String lastUpdateId) {
        this.userId = userId;
        this.code = code;
        this.lastUpdateId = lastUpdateId;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Coupon) {
                Coupon coupon = (Coupon) other;
                // Objects.equals treats two nulls as equal, so coupons missing the same fields
                // still compare equal.
                if (Objects.equals(userId, coupon.userId) && Objects.equals(code, coupon.code)
                        && Objects.equals(lastUpdateId, coupon.lastUpdateId)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null fields count as 0 and each step multiplies by 31, which keeps hashCode consistent
        // with equals; with only code "a" set this gives 0, then (0 + 97) * 31 = 3007, then 3007 +
        // 0 = 3007.
        int result = (userId != null ? userId.hashCode() : 0) * 31;
        result = (result + (code != null ? code.hashCode() : 0)) * 31;
        return result + (lastUpdateId != null ? lastUpdateId.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Coupon(userId=" + userId + ", code=" + code + ", lastUpdateId=" + lastUpdateId + ")";
    }

    /**
     * Reply to validateCoupon, filled from the uppercase MESSAGE and STATUS keys and compared on
     * both fields.
     */
    public static final class CouponResponse {
        @SerializedName("MESSAGE")
        public String message;
        @SerializedName("STATUS")
        public String status;

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (other instanceof CouponResponse) {
                    CouponResponse response = (CouponResponse) other;
                    if (Objects.equals(message, response.message) && Objects.equals(status, response.status)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = (message != null ? message.hashCode() : 0) * 31;
            return result + (status != null ? status.hashCode() : 0);
        }

        @Override
        public String toString() {
            return "Response(message=" + message + ", status=" + status + ")";
        }
    }

}
