/*
 * Each call returns a Flow that LibraryViewModel turns into Resource values through switchMap and
 * asLiveData, so a request runs only while its LiveData is observed. Every id arrives as a String,
 * passed on as the caller gives it.
 */
package app.mylibrary.data

import app.library.content.AssessmentCreateRequest
import app.meeting.detail.AssessmentResult
import app.network.api.assessment.MarksContainer
import app.network.api.student.StudentDetailsResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/**
 * Where the library screens get their contents, assessments, students and answers from.
 */
interface LibraryDataSource {

    fun createAssessment(request: AssessmentCreateRequest): Flow<AssessmentResult>

    /**
     * LibraryViewModel calls this only when the request posted to outcomeRequest is a
     * ContentParams; for other requests outcomeResult gets an empty flow.
     */
    fun createAssessmentContent(request: LibraryContent.ContentParams): Flow<LibraryContent.ContentParams.ContentResponse>

    fun getContentByStudentId(studentId: String): Flow<List<LibraryContent>>

    fun getAssessmentsByTeacherId(teacherId: String): Flow<List<Assessment>>

    fun getStudentListByAssessmentId(assessmentId: String): Flow<StudentDetailsResponse>

    fun getstudentlistbyContentId(contentId: String): Flow<StudentDetailsResponse>

    fun getAssessmentsByStudentId(studentId: String): Flow<List<Assessment>>

    fun getAssessmentsByContentId(contentId: String): Flow<List<Assessment>>

    /**
     * LibraryViewModel calls this for every role other than STUDENT, with the uuid from
     * libraryRequests.
     */
    fun getContentByTeacherId(studentId: String): Flow<List<LibraryContent>>

    fun getStudentAnswersByAssessmentId(studentId: String, assessmentId: String): Flow<List<LibraryContent>>

    fun submitFeedbackOnAssessment(studentId: String, assessmentId: String, request: MarksFeedback): Flow<ResponseBody>

    fun submitMarksOnAssessment(studentId: String, assessmentId: String, request: MarksContainer): Flow<ResponseBody>
}
