/*
 * Declares a Retrofit GET that returns, as an RxJava Observable, the questions and answers for one
 * user and assessment, with both ids filled into the path; a singleton factory built on
 * RetrofitService supplies the base address and this interface.
 */
package app.contentprogress;

import io.reactivex.Observable;

import retrofit2.http.Path;

import app.contentprogress.model.ContentProgressResponse;
import app.retrofit.RetrofitService;

public interface ContentProgressApi {
    ContentProgressApiFactory factory = ContentProgressApiFactory.INSTANCE;

    @retrofit2.http.GET("usercontentprogress/ContentProgress/getAssessmentQuestionAndAnswer/{userId}/{assessmentId}")
    Observable<ContentProgressResponse> getAssessmentQuestionAndAnswer(@Path("userId") String str, @Path("assessmentId") String str2);

    final class ContentProgressApiFactory extends RetrofitService<ContentProgressApi> {
        public static final ContentProgressApiFactory INSTANCE = new ContentProgressApiFactory();

        public ContentProgressApiFactory() {
            super("http://content-api.example/", ContentProgressApi.class);
        }
    }
}
