/*
 * Implements LiveClassRepository by turning each callback-style LiveClassApi call into a cold Flow
 * that emits one response when collected. Each flow calls the api inside
 * suspendCoroutineUninterceptedOrReturn, handing it the continuation, then maps the response to
 * the value the caller needs. The class-list methods also stamp each returned class with a
 * LiveClassStatus based on the status string sent in the request. The only state is the injected
 * api service, and no request is made until a flow is collected.
 */
package app.garrilor.data

import app.garrilor.data.LiveClassDetail.LiveClassResponse
import app.meeting.MeetingInfo
import app.meeting.detail.StudentResponse
import app.mylibrary.data.Assessment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import okhttp3.ResponseBody

class GarriLorRepository(private val apiService: LiveClassApi) : LiveClassRepository {
    override fun deleteContent(
        contentId: String,
        liveClassId: Long
    ): Flow<ResponseBody> {
        return flow {
            // The api's return value becomes the result unless it signals suspension, in which
            // case the api must resume the continuation later. That resumption skips the
            // dispatcher, so collection continues on the api's thread. Each new collection sends a
            // fresh request.
            emit(suspendCoroutineUninterceptedOrReturn<ResponseBody> { apiService.deleteContent(contentId, liveClassId, it) })
        }.map { it }
    }

    override fun getLiveClassContentList(garriLorId: String): Flow<List<LiveRoomContent>> {
        return flow {
            // The flow emits only the contents list, not the whole response wrapper.
            emit(suspendCoroutineUninterceptedOrReturn<LiveRoomContent.ContentResponse> { apiService.getLiveClassContentList(garriLorId, it) })
        }.map { it.contents }
    }

    override fun getLiveClassAssessmentList(garriLorId: String): Flow<List<Assessment>> {
        return flow {
            emit(suspendCoroutineUninterceptedOrReturn<Assessment.AssessmentResponse> { apiService.getLiveClassAssessmentList(garriLorId, it) })
        }.map { it.assessments }
    }

    override fun getStudentLiveClass(
        institutionId: String,
        studentId: String,
        status: String
    ): Flow<List<LiveClassDetail>> {
        return flow {
            emit(suspendCoroutineUninterceptedOrReturn<LiveClassResponse> { apiService.getStudentLiveClass(institutionId, studentId, status, it) })
        }.map { response: LiveClassResponse ->
            // Tag each class with the status it was requested for
            response?.meetings?.forEach { liveClassDetail ->
                liveClassDetail?.apply {
                    // The request's status string is matched exactly and mapped to an enum. For
                    // example, "today" maps to TODAY, while "Today" or "live" map to UNDEFINED.
                    // Each detail object is changed in place.
                    this.status = when (status) {
                        "upcoming" -> {
                            LiveClassStatus.UPCOMING
                        }
                        "today" -> {
                            LiveClassStatus.TODAY
                        }
                        "completed" -> {
                            LiveClassStatus.COMPLETED
                        }
                        else -> {
                            LiveClassStatus.UNDEFINED
                        }
                    }
                }
            }
            // The same list whose items were just tagged is returned. If meetings is null, tagging
            // is skipped and null is emitted.
            response.meetings
        }
    }

    override fun getTeacherLiveClass(
        teacherId: String,
        status: String,
        institutionId: String
    ): Flow<List<LiveClassDetail>> {
        return flow {
            // The arguments go to the api in the order teacherId, status, institutionId, which
            // differs from the student call.
            emit(suspendCoroutineUninterceptedOrReturn<LiveClassResponse> { apiService.getTeacherLiveClass(teacherId, status, institutionId, it) })
        }.map { response: LiveClassResponse ->
            // Tag each class with the status it was requested for
            response?.meetings?.forEach { liveClassDetail ->
                liveClassDetail?.apply {
                    this.status = when (status) {
                        "upcoming" -> {
                            LiveClassStatus.UPCOMING
                        }
                        "today" -> {
                            LiveClassStatus.TODAY
                        }
                        "completed" -> {
                            LiveClassStatus.COMPLETED
                        }
                        else -> {
                            LiveClassStatus.UNDEFINED
                        }
                    }
                }
            }
            response.meetings
        }
    }

    override fun getStudentDetail(liveclassId: String): Flow<StudentResponse> {
        return flow {
            // The whole StudentResponse is emitted unchanged.
            emit(suspendCoroutineUninterceptedOrReturn<StudentResponse> { apiService.getStudentDetail(liveclassId, it) })
        }.map { it }
    }

    override fun rescheduleLiveClass(request: MeetingInfo): Flow<ResponseBody> {
        return flow {
            // The raw ResponseBody is emitted as is and is not parsed here.
            emit(suspendCoroutineUninterceptedOrReturn<ResponseBody> { apiService.rescheduleLiveClass(request, it) })
        }.map { it }
    }
}
