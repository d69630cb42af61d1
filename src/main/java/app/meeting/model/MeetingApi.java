package app.meeting.model;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Path;
import u.o0.e_2;
import u.o0.n_2;

public interface MeetingApi {
    public static final MeetingApiClient CLIENT = MeetingApiClient.INSTANCE;

    @Headers({"Content-Type: application/json", "Request-User: portaluser", "Request-Application: android"})
    @n_2("SchoolPortal_PTM/meetingschedule/createSchedule")
    m.a.k_2<ScheduleResponse> createSchedule(@Body MeetingPayload meetingPayload);

    @Headers({"Content-Type: application/json", "Request-User: portaluser"})
    @n_2("SchoolPortal_PTM/meetingschedule/createRepeatableSchedule")
    m.a.k_2<MeetingListResponse> createRepeatableSchedule(@Body MeetingPayload meetingPayload);

    @e_2("SchoolPortal_PTM/meetingschedule/getMeetingsOrSchedulesByDate/{startDate}/{endDate}/{type}/{teacherId}/{institutionId}")
    m.a.k_2<MeetingListResponse> getMeetingsOrSchedulesByDate(@Path("startDate") String str, @Path("endDate") String str2, @Path("type") String str3, @Path("teacherId") String str4, @Path("institutionId") String str5);

    public static final class MeetingApiClient extends e.e.a.k.a<MeetingApi> {
        public static final MeetingApiClient INSTANCE = new MeetingApiClient();

        public MeetingApiClient() {
            super("http://meetingservices.example:8080/", MeetingApi.class);
        }
    }
}
