package app.course.data;

/**
 * Body of CourseApi.addCoursePaymentDetails; the reply it gets back is the nested response type.
 */
public final class AddCoursePaymentRequest {

    public static final class AddCoursePaymentResponse {
    }
}
