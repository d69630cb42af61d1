/*
 * Exposes library content, assessments, submissions, feedback and marks as LiveData streams of
 * Resource values, each driven by a request LiveData field. Posting a value to a request field
 * makes switchMap call the matching libContentRepo method, drop the LiveData built for the
 * previous value and observe a new one. Every stream emits Progress(true) when collection starts,
 * then Success for each repository value, or Progress(false) followed by an error on an upstream
 * exception. Flows become LiveData in viewModelScope's context, so collection stops when the view
 * model is cleared.
 */
package app.mylibrary.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.library.content.AssessmentCreateRequest
import app.login.api.Institute.InstituteRole
import app.network.api.assessment.MarksContainer
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

// Wraps every value of the flow in Resource.Success.
private fun <T> Flow<T>.asResource(): Flow<Resource<T>> = map { Resource.Success(it) }

class LibraryViewModel(val libContentRepo: LibraryDataSource) : ViewModel() {

    /**
     * Input as (uuid, role); the pair order matches the destructuring in libraryItems.
     */
    val libraryRequests = MutableLiveData<Pair<String, InstituteRole>>()

    /**
     * A STUDENT role loads content by student id, and every other role goes to
     * getContentByTeacherId; posting again, even an equal pair, makes a new repository call.
     */
    val libraryItems = libraryRequests
        .switchMap { (uuid, role) ->
            if (role == InstituteRole.STUDENT)
                libContentRepo.getContentByStudentId(uuid).asResource().onStart {
                    // Emitted before the repository flow is collected, so observers see loading
                    // before any result.
                    emit(
                        Resource.Progress(
                            true
                        )
                    )
                }.catch {
                    // catch sees only exceptions from upstream of it, the repository flow and
                    // onStart; loading is cleared first, so the error is the last value observers
                    // get.
                    emit(Resource.Progress(false))
                    emit(Resource.error(it))
                }.asLiveData(viewModelScope.coroutineContext)
            else libContentRepo.getContentByTeacherId(uuid).asResource().onStart {
                emit(
                    Resource.Progress(
                        true
                    )
                )
            }.catch {
                emit(Resource.Progress(false))
                emit(Resource.error(it))
            }.asLiveData(viewModelScope.coroutineContext)

        }

    val contentRequests = MutableLiveData<Pair<String, InstituteRole>>()

    /**
     * Same role split as libraryItems, but for assessments: STUDENT uses
     * getAssessmentsByStudentId, any other role getAssessmentsByTeacherId.
     */
    val contentItems = contentRequests
        .switchMap { (uuid, role) ->
            if (role == InstituteRole.STUDENT)
                libContentRepo.getAssessmentsByStudentId(uuid).asResource().onStart {
                    emit(
                        Resource.Progress(
                            true
                        )
                    )
                }.catch {
                    emit(Resource.Progress(false))
                    emit(Resource.error(it))
                }.asLiveData(viewModelScope.coroutineContext)
            else libContentRepo.getAssessmentsByTeacherId(uuid).asResource().onStart {
                emit(
                    Resource.Progress(
                        true
                    )
                )
            }.catch {
                emit(Resource.Progress(false))
                emit(Resource.error(it))
            }.asLiveData(viewModelScope.coroutineContext)

        }

    val assessmentDetailRequest = MutableLiveData<String>()

    /**
     * Each posted assessment id loads that assessment's student list through
     * getStudentListByAssessmentId, with the same progress and error steps as the streams above.
     */
    val assessmentDetails = assessmentDetailRequest
        .switchMap { uuid ->
            libContentRepo.getStudentListByAssessmentId(uuid).asResource().onStart {
                emit(
                    Resource.Progress(
                        true
                    )
                )
            }.catch {
                emit(Resource.Progress(false))
                emit(Resource.error(it))
            }.asLiveData(viewModelScope.coroutineContext)
        }

    /**
     * The id posted here is passed on to getstudentlistbyContentId.
     */
    val assessmentOutcomeRequest = MutableLiveData<String>()

    /**
     * Filled by initAssessmentOutcome; each new id replaces the stream for the previous one.
     */
    val assessmentOutcomes = assessmentOutcomeRequest
        .switchMap { uuid ->
            libContentRepo.getstudentlistbyContentId(uuid).asResource().onStart {
                emit(Resource.Progress(true))
            }.catch {
                emit(Resource.Progress(false))
                emit(Resource.error(it))
            }.asLiveData(viewModelScope.coroutineContext)
        }

    /** Asks for the students a content was given to; assessmentOutcomes delivers them. */
    fun initAssessmentOutcome(contentId: String) {
        // Assigning value goes through LiveData.setValue, so this must be called on the main
        // thread.
        assessmentOutcomeRequest.value = contentId
    }

    /**
     * Both createAssessmentOutcome and outcomeResult switch on this field, so one posted request
     * reaches both when both are observed; for a request that is not LibraryContent.ContentParams,
     * outcomeResult emits only Progress(true) and then completes.
     */
    val outcomeRequest = MutableLiveData<AssessmentCreateRequest>()

    /**
     * AssessmentOutcomeFlow wraps results the same way asResource does, so observers get
     * Progress(true), then a Success per created result, or Progress(false) and an error.
     */
    val createAssessmentOutcome = outcomeRequest
        .switchMap { request ->
            AssessmentOutcomeFlow(libContentRepo.createAssessment(request))
                .onStart { emit(Resource.Progress(true)) }
                .catch {
                    emit(Resource.Progress(false))
                    emit(Resource.error(it))
                }.asLiveData(viewModelScope.coroutineContext)
        }

    /**
     * The assessment made from the params posted to outcomeRequest; other requests give nothing.
     */
    val outcomeResult = outcomeRequest
        .switchMap { request ->
            (if (request is LibraryContent.ContentParams) libContentRepo.createAssessmentContent(request)
            else emptyFlow()).asResource()
                .onStart { emit(Resource.Progress(true)) }
                .catch {
                    emit(Resource.Progress(false))
                    emit(Resource.error(it))
                }.asLiveData(viewModelScope.coroutineContext)
        }

    val contentAssessmentRequest = MutableLiveData<String>()

    /**
     * ContentAssessmentsFlow wraps each list of assessments for the content id in
     * Resource.Success, in place of asResource.
     */
    val contentAssessments = contentAssessmentRequest
        .switchMap { contentId ->
            ContentAssessmentsFlow(libContentRepo.getAssessmentsByContentId(contentId))
                .onStart { emit(Resource.Progress(true)) }
                .catch {
                    emit(Resource.Progress(false))
                    emit(Resource.error(it))
                }.asLiveData(viewModelScope.coroutineContext)
        }

    /**
     * Input as (assessmentId, statusType), passed in that order to
     * getStudentAnswersByAssessmentId.
     */
    val submissionRequest = MutableLiveData<Pair<String, String>>()

    val assessmentSubmissions = submissionRequest.switchMap { (assessmentId, statusType) ->
        libContentRepo.getStudentAnswersByAssessmentId(assessmentId, statusType).asResource().onStart {
            emit(
                Resource.Progress(
                    true
                )
            )
        }
            .catch {
                emit(Resource.Progress(false))
                emit(Resource.error(it))
            }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Input as (assessId, studentId, feedback); the triple order must match the destructuring in
     * submitFeedback.
     */
    val statusRequest = MutableLiveData<Triple<String, String, MarksFeedback>>()

    val submitFeedback = statusRequest.switchMap { (assessId, studentId, feedback) ->
        libContentRepo.submitFeedbackOnAssessment(assessId, studentId, feedback)
            .asResource()
            .onStart {
                emit(Resource.Progress(true))
            }
            .catch { cause ->
                emit(Resource.Progress(false))
                emit(Resource.error(cause))
            }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Input as (contentId, assessId, marksContainer), handed in that order to
     * submitMarksOnAssessment.
     */
    val progressRequest =
        MutableLiveData<Triple<String, String, MarksContainer>>()

    val progressStatus = progressRequest.switchMap { (contentId, assessId, marksContainer) ->
        libContentRepo.submitMarksOnAssessment(contentId, assessId, marksContainer)
            .asResource()
            .onStart { emit(Resource.Progress(true)) }
            .catch {
                emit(Resource.Progress(false))
                emit(Resource.error(it))
            }.asLiveData(viewModelScope.coroutineContext)
    }
}
