/*
 * Retrofit interface for the curriculum endpoints. Each call returns an RxJava Observable of a
 * Gson reply type nested in Activity2, except putStudentActivityStatus, which returns a Retrofit
 * Call with the raw response body for its caller to run. Companion and AWS.Companion each build
 * one provider for their own base URL when their class is loaded, and getInstance returns that
 * provider's getService result. AWS carries only the progress report, which is requested from the
 * second host.
 */
package app.curriculum;

import app.curriculum.repository.Activity2.ActivityContentApi.ActivityContentProgress.ActivityContentProgressResponse;
import app.curriculum.repository.Activity2.ActivityContentApi.ActivityContentResponse;
import app.curriculum.repository.Activity2.ActivityLevel.ActivityLevelResponse;
import app.curriculum.repository.Activity2.ActivityListResponse;
import app.curriculum.repository.Activity2.ActivityProgress.ActivityProgressResponse;
import app.curriculum.repository.Activity2.ActivityRequest;
import app.curriculum.repository.StudentProgress.ProgressResponse;
import app.retrofit.RetrofitService;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Curriculum (language lab) endpoints: activities, their levels and contents, and the student's
 * progress.
 */
public interface CurriculumApi {

    @GET("usercontentprogress/ContentProgress/getOverallProgress/{userId}")
    Observable<ProgressResponse> getOverallProgress(@Path("userId") String userId);

    /**
     * Unlike the other reads, this one sends the user id in the JSON body as "user_id" through
     * ActivityRequest, not in the path.
     */
    @POST("usercontentprogress/ContentProgress/getActivities")
    Observable<ActivityListResponse> getActivities(@Body ActivityRequest request);

    @GET("usercontentprogress/ContentProgress/getLevelContent/{activityId}/{userId}")
    Observable<ActivityLevelResponse> getLevelContent(@Path("activityId") String activityId, @Path("userId") String userId);

    /** The levels (with their topics) of the grammar and writing section of the student's board. */
    @GET("usercontentprogress/ContentProgress/getGrammarWritingLevels/{userId}")
    Observable<ActivityLevelResponse> getGrammarWritingLevels(@Path("userId") String userId);

    @GET("usercontentprogress/ContentProgress/getActivityContent/{activityId}/{levelId}/{topicId}/{subTopicId}/{userId}")
    Observable<ActivityContentResponse> getActivityContent(@Path("activityId") String activityId, @Path("levelId") String levelId,
                                                           @Path("topicId") String topicId, @Path("subTopicId") String subTopicId,
                                                           @Path("userId") String userId);

    @GET("usercontentprogress/ContentProgress/getActivityProgress/{userId}")
    Observable<ActivityProgressResponse> getActivityProgress(@Path("userId") String userId);

    /** Records the student's status on one activity content (ContentStatusWorker). */
    @retrofit2.http.PUT("usercontentprogress/ContentProgress/putStudentActivityStatus")
    retrofit2.Call<okhttp3.ResponseBody> putStudentActivityStatus(@Body app.curriculum.repository.MediaItem.StudentActivityStatus status);

    final class Companion extends RetrofitService<CurriculumApi> {
        /**
         * Built once when Companion is loaded, so every getInstance call goes through the same
         * provider.
         */
        private static final Companion provider = new Companion();

        private Companion() {
            super("http://content-api.example/", CurriculumApi.class);
        }

        public static CurriculumApi getInstance() {
            return provider.getService();
        }
    }

    /**
     * The activity progress report is served by a separate host.
     */
    interface AWS {

        @GET("usercontentprogress/ContentProgress/getActivityProgressReport/{activityId}/{userId}")
        Observable<ActivityContentProgressResponse> getActivityProgressReport(@Path("activityId") String activityId,
                                                                              @Path("userId") String userId);

        /**
         * A separate provider from CurriculumApi.Companion, because this interface uses its own
         * base URL.
         */
        final class Companion extends RetrofitService<AWS> {
            private static final Companion provider = new Companion();

            private Companion() {
                super("https://api.example/", AWS.class);
            }

            public static AWS getInstance() {
                return provider.getService();
            }
        }
    }
}
