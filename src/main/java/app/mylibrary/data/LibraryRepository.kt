/*
 * Wraps each ApiService call in a cold flow that emits exactly one result, so the request runs
 * only when a caller collects it. Some flows pass the response through unchanged, and others
 * unwrap a list field such as contents or assessments from it. The only state held is the injected
 * service, and the methods need no call order.
 */
package app.mylibrary.data

import app.library.content.AssessmentCreateRequest
import app.network.api.assessment.MarksContainer
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class LibraryRepository(private val apiService: ApiService) : LibraryDataSource {

    /**
     * Each collection repeats the network call, and because no catch is applied, an exception from
     * apiService reaches the collector.
     */
    override fun createAssessment(request: AssessmentCreateRequest) = flow {
        emit(apiService.createAssessment(request))
    }.map { it }

    /**
     * Passes ContentParams to apiService.createAssessment, the same service method name the
     * request-based method above uses.
     */
    override fun createAssessmentContent(request: LibraryContent.ContentParams) = flow {
        emit(apiService.createAssessment(request))
    }

    /**
     * The map keeps only the contents field, so collectors receive the list rather than the whole
     * response.
     */
    override fun getContentByStudentId(studentId: String) = flow {
        emit(apiService.getContentByStudentId(studentId))
    }.map { it.contents }

    override fun getAssessmentsByTeacherId(teacherId: String) = flow {
        emit(apiService.getAssessmentsByTeacherId(teacherId))
    }.map { it.assessments }


    override fun getStudentListByAssessmentId(assessmentId: String) = flow {
        emit(apiService.getStudentListByAssessmentId(assessmentId))
    }.map { it }
    override fun getstudentlistbyContentId(contentId: String) = flow {
        emit(apiService.getStudentListByContentId(contentId))
    }.map { it }

    override fun getAssessmentsByStudentId(studentId: String) = flow {
        emit(apiService.getAssessmentsByStudentId(studentId))
    }.map { it.assessments }

    override fun getAssessmentsByContentId(contentId: String) = flow {
        emit(apiService.getAssessmentsByContentId(contentId))
    }.map { it.assessments }

    override fun getContentByTeacherId(studentId: String) = flow {
        emit(apiService.getContentByTeacherId(studentId))
    }.map { it.contents }

    override fun getStudentAnswersByAssessmentId(studentId: String, assessmentId: String) = flow {
        emit(apiService.getStudentAnswers(studentId = studentId, assessmentId = assessmentId))
    }.map { it }

    override fun submitFeedbackOnAssessment(studentId: String, assessmentId: String, request: MarksFeedback) = flow {
        emit(apiService.submitFeedback(studentId = studentId, assessmentId = assessmentId, request))
    }.map { it }

    override fun submitMarksOnAssessment(studentId: String, assessmentId: String, request: MarksContainer) = flow {
        emit(apiService.submitMarks(studentId = studentId, assessmentId = assessmentId, request))
    }.map { it }
}
