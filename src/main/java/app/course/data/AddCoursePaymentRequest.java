package app.course.data;

/**
 * Body of CourseApi.addCoursePaymentDetails; the reply it gets back is the nested response type.
 */
public final class AddCoursePaymentRequest {

    public static final class AddCoursePaymentResponse {
        @com.google.gson.annotations.SerializedName("responseList")
        public PaymentResponseItem responseList;

        public static final class PaymentResponseItem {
            @com.google.gson.annotations.SerializedName("payableAmount")
            public String payableAmount;
            @com.google.gson.annotations.SerializedName("paymentId")
            public String paymentId;
        }
    }
}
