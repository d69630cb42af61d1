/*
 * Declares the Retrofit endpoints for meeting schedules, each returning an RxJava Observable. It
 * exposes a shared client built on RetrofitService with the service's base URL, and callers reach
 * the endpoints through CLIENT.
 */
package app.meeting.model;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface MeetingApi {
    public static final MeetingApiClient CLIENT = MeetingApiClient.INSTANCE;

    /**
     * Only this endpoint sends the Request-Application header.
     */
    @Headers({"Content-Type: application/json", "Request-User: portaluser", "Request-Application: android"})
    @PUT("SchoolPortal_PTM/meetingschedule/createSchedule")
    io.reactivex.Observable<ScheduleResponse> createSchedule(@Body MeetingPayload meetingPayload);

    @Headers({"Content-Type: application/json", "Request-User: portaluser"})
    @PUT("SchoolPortal_PTM/meetingschedule/createRepeatableSchedule")
    io.reactivex.Observable<MeetingListResponse> createRepeatableSchedule(@Body MeetingPayload meetingPayload);

    /**
     * The five strings fill the path segments in this order; Retrofit URL-encodes each value by
     * default, so a slash inside one is escaped rather than adding a segment.
     */
    @GET("SchoolPortal_PTM/meetingschedule/getMeetingsOrSchedulesByDate/{startDate}/{endDate}/{type}/{teacherId}/{institutionId}")
    io.reactivex.Observable<MeetingListResponse> getMeetingsOrSchedulesByDate(@Path("startDate") String str, @Path("endDate") String str2, @Path("type") String str3, @Path("teacherId") String str4, @Path("institutionId") String str5);

    public static final class MeetingApiClient extends app.retrofit.RetrofitService<MeetingApi> {
        /**
         * Eager singleton, created when MeetingApiClient is first loaded.
         */
        public static final MeetingApiClient INSTANCE = new MeetingApiClient();

        public MeetingApiClient() {
            super("http://meetingservices.example:8080/", MeetingApi.class);
        }
    }
}
