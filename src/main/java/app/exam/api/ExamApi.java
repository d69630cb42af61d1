/*
 * Declares the exam HTTP endpoints as a Retrofit interface and pairs it with one shared factory
 * that builds the client. Read calls take integer ids that fill URL path segments and return
 * Observables of parsed response types. The three save calls post a request object as the body and
 * return the raw ResponseBody. Data moves between calls through ids: getExamWiseSectionStatus
 * lists question ids per section, getQuestionDetails takes one of them with the student id, and
 * saveStudentQuestionMapping posts the answer back.
 */
package app.exam.api;

import app.retrofit.RetrofitService;
import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExamApi {

    /**
     * Hands the base URL and this interface's class to the RetrofitService constructor, which does
     * the building; INSTANCE is the copy the interface exposes.
     */
    final class ExamApiFactory extends RetrofitService<ExamApi> {
        public static final ExamApiFactory INSTANCE = new ExamApiFactory();

        public ExamApiFactory() {
            super("https://exam-api.example/", ExamApi.class);
        }
    }

    /**
     * Interface fields are implicitly public static final, so ExamApi.INSTANCE is the same object
     * as ExamApiFactory.INSTANCE.
     */
    ExamApiFactory INSTANCE = ExamApiFactory.INSTANCE;

    @GET("myelsa_exam_section/MyElsaNewExamSection/ExamInsructionsByExamId/{examId}")
    Observable<ExamInstructionResponse> getExamInstructions(@Path("examId") int examId);

    @GET("myelsa_exam_section/MyElsaNewExamSection/GetExamBySectionIdStudentId/{section_id}/{student_id}")
    Observable<ExamListResponse> getExamBySectionAndStudent(@Path("section_id") int sectionId, @Path("student_id") int studentId);

    @GET("myelsa_exam_section/MyElsaNewExamSection/GetExamByCourseIdStudentId/{course_id}/{student_id}")
    Observable<ExamListResponse> getExamByCourse(@Path("course_id") int courseId, @Path("student_id") int studentId);

    @GET("myelsa_exam_section/MyElsaNewExamSection/GetExamByLiveClassIdStudentId/{liveclass_id}/{student_id}")
    Observable<ExamListResponse> getExamByLiveClass(@Path("liveclass_id") int liveClassId, @Path("student_id") int studentId);

    @GET("myelsa_exam_section/MyElsaNewExamSection/GetExamByModuleIdStudentId/{module_id}/{student_id}")
    Observable<ExamListResponse> getExamByModule(@Path("module_id") int moduleId, @Path("student_id") int studentId);

    /**
     * ResponseBody bypasses the converter, so callers get the reply unparsed; only the request
     * object is turned into JSON.
     */
    @POST("studentexam_section/MyElsaNewStudentExamSection/StudentExamMapping")
    Observable<ResponseBody> saveStudentExamMapping(@Body SubmitExamRequest submitExamRequest);

    @POST("studentexam_section/MyElsaNewStudentExamSection/StudentExamSectionMapping")
    Observable<ResponseBody> saveStudentExamSectionMapping(@Body SubmitSectionRequest request);

    @GET("studentexam_section/MyElsaNewStudentExamSection/ExamWiseSectionQuestionStatusDetailsByStudentIdExamId/{examId}/{studentId}")
    Observable<SectionAndQuestionIdsResponse> getExamWiseSectionStatus(@Path("examId") int examId, @Path("studentId") int studentId);

    @GET("studentexam_section/MyElsaNewStudentExamSection/QuestionDetailsByQuestionIdStudentId/{questionId}/{studentId}")
    Observable<ExamQuestionResponse> getQuestionDetails(@Path("questionId") int questionId, @Path("studentId") int studentId);

    @POST("studentexam_section/MyElsaNewStudentExamSection/StudentQuestionMapping")
    Observable<ResponseBody> saveStudentQuestionMapping(@Body SubmitQuestionRequest submitQuestionRequest);
}
