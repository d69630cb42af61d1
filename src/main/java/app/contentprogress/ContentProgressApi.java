package app.contentprogress;

import m.a.k_2;

import u.o0.q_2;

import app.contentprogress.model.ContentProgressResponse;
import app.retrofit.RetrofitService;

public interface ContentProgressApi {
    ContentProgressApiFactory factory = ContentProgressApiFactory.INSTANCE;

    /**
     * The path segments are filled in argument order: the first string is the user id and the
     * second is the assessment id.
     */
    @u.o0.e_2("usercontentprogress/ContentProgress/getAssessmentQuestionAndAnswer/{userId}/{assessmentId}")
    k_2<ContentProgressResponse> getAssessmentQuestionAndAnswer(@q_2("userId") String str, @q_2("assessmentId") String str2);

    final class ContentProgressApiFactory extends RetrofitService<ContentProgressApi> {
        /**
         * This is the one shared instance. ContentProgressApi.factory points at it.
         */
        public static final ContentProgressApiFactory INSTANCE = new ContentProgressApiFactory();

        public ContentProgressApiFactory() {
            super("http://content-api.example/", ContentProgressApi.class);
        }
    }
}
