/*
 * Retrofit turns each suspend method below into one HTTP request on the path it names, resolved
 * against the base URL of whatever Retrofit instance builds the service. Ids travel in the path or
 * query as strings, except addTopic's subjectId, which is an Int. Two methods share the name
 * createAssessment and differ only in body type and path.
 */
package app.mylibrary.data

import app.library.content.AssessmentCreateRequest
import app.meeting.detail.AssessmentResult
import app.network.api.assessment.MarksContainer
import app.network.api.student.StudentDetailsResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Library backend: contents and assessments of students and teachers, and the marks and feedback
 * given on assessments.
 */
interface ApiService {

    @POST("my_Library/myLibrary/createAssessment")
    suspend fun createAssessment(@Body request: AssessmentCreateRequest): AssessmentResult

    /**
     * The name goes as a query parameter, not a body; CreateContentSteps' invoke passes the
     * request's name here, and the reply's id is the subject that was made.
     */
    @POST("my_Library/myLibrary/addSubject")
    suspend fun addSubject(@Query("name") name: String): LibraryContent.ContentParams.ContentResponse

    /**
     * The request carries subjectId as a string, and the step in CreateContentSteps converts it
     * with toInt(), which throws on a non-numeric id before any call is made.
     */
    @POST("my_Library/myLibrary/addTopic")
    suspend fun addTopic(@Query("subjectId") subjectId: Int, @Query("name") name: String): LibraryContent.ContentParams.ContentResponse

    @POST("my_Library/myLibrary/createContent")
    suspend fun createContent(@Body request: LibraryContent.ContentParams): LibraryContent.ContentParams.ContentResponse

    /**
     * The same Kotlin name as the overload above; the argument's static type picks which path is
     * posted to.
     */
    @POST("my_Library/myLibrary/createAssessmentContent")
    suspend fun createAssessment(@Body request: LibraryContent.ContentParams): LibraryContent.ContentParams.ContentResponse

    @GET("my_Library/myLibrary/getContentByStudentId/{studentId}")
    suspend fun getContentByStudentId(@Path("studentId") studentId: String): LibraryContent.ContentListResponse

    @GET("my_Library/myLibrary/getContentByTeacherId/{teacherId}")
    suspend fun getContentByTeacherId(@Path("teacherId") teacherId: String): LibraryContent.ContentListResponse

    @GET("my_Library/myLibrary/getAssessmentsByStudentId/{studentId}")
    suspend fun getAssessmentsByStudentId(@Path("studentId") studentId: String): Assessment.AssessmentResponse

    @GET("my_Library/myLibrary/getAssessmentsByTeacherId/{teacherId}")
    suspend fun getAssessmentsByTeacherId(@Path("teacherId") teacherId: String): Assessment.AssessmentResponse

    @GET("my_Library/myLibrary/getStudentListByAssessmentId/{assessmentId}")
    suspend fun getStudentListByAssessmentId(@Path("assessmentId") assessmentId: String): StudentDetailsResponse

    @GET("my_Library/myLibrary/getStudentListByContentId/{contentId}")
    suspend fun getStudentListByContentId(@Path("contentId") contentId: String): StudentDetailsResponse

    /**
     * The answers come back as a bare list with no wrapper object. The path takes the student's id
     * first, then the assessment's.
     */
    @GET("my_Library/myLibrary/getStudentAnswers/{studentId}/{assessmentId}")
    suspend fun getStudentAnswers(
        @Path("studentId") studentId: String,
        @Path("assessmentId") assessmentId: String
    ): List<LibraryContent>

    /**
     * Like submitMarks below, this is a PUT with the same student-then-assessment path order, and
     * its reply body comes back unparsed.
     */
    @PUT("my_Library/myLibrary/submitFeedback/{studentId}/{assessmentId}")
    suspend fun submitFeedback(
        @Path("studentId") studentId: String,
        @Path("assessmentId") assessmentId: String,
        @Body request: MarksFeedback
    ): ResponseBody

    @PUT("my_Library/myLibrary/submitMarks/{studentId}/{assessmentId}")
    suspend fun submitMarks(
        @Path("studentId") studentId: String,
        @Path("assessmentId") assessmentId: String,
        @Body request: MarksContainer
    ): ResponseBody

    @GET("my_Library/myLibrary/getAssessmentsByContentId/{contentId}")
    suspend fun getAssessmentsByContentId(@Path("contentId") contentId: String): Assessment.AssessmentResponse

    @POST("my_Library/myLibrary/submitStudentAssessment")
    suspend fun submitStudentAssessment(@Body request: LibraryContent.ContentParams): ResponseBody
}
