package app.garrilor.data

import app.meeting.MeetingInfo
import app.meeting.detail.StudentResponse
import app.mylibrary.data.Assessment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.ResponseBody

/**
 * Each method wraps one LiveClassApi call in a flow that emits a single value.
 */
class GarriLorRepository(private val apiService: LiveClassApi) : LiveClassRepository {
    override fun deleteContentMapWithLiveClass(
        contentId: String,
        liveClassId: Long
    ): Flow<ResponseBody> {
        // The flow is cold, so the request is sent each time it is collected, not when this method
        // is called. Any exception from apiService reaches the collector.
        return flow {
            emit(apiService.deleteContentMapping(contentId, liveClassId))
        }.map { it }
    }

    override fun getContentByGarriLorId(garriLorId: String): Flow<List<LiveRoomContent>> {
        return flow {
            emit(apiService.getContentListByLiveClassId(garriLorId))
        }.map { it.contents }
    }

    override fun getAssessmentByGarriLorId(garriLorId: String): Flow<List<Assessment>> {
        return flow {
            emit(apiService.getAssessmentByLiveClassId(garriLorId))
        }.map { it.assessments }
    }

    override fun getLiveClassesForStudentByStatus(
        institutionId: String,
        studentId: String,
        status: String
    ): Flow<List<LiveClassDetail>> {
        return flow {
            emit(apiService.getStudentSchedule(institutionId, studentId, status))
        }.map { response: LiveClassResponse ->
            // Tag each class with the status it was requested for
            response?.liveClasses?.forEach { liveClassDetail ->
                liveClassDetail?.apply {
                    // Matching is exact and case-sensitive, so any other value, such as
                    // "Upcoming", tags every class UNDEFINED. The items are changed in place, and
                    // null entries are skipped.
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
            response.liveClasses
        }
    }

    override fun getLiveClassesForTeacherByStatus(
        teacherId: String,
        status: String,
        institutionId: String
    ): Flow<List<LiveClassDetail>> {
        return flow {
            emit(apiService.getTeacherSchedule(teacherId, status, institutionId))
        }.map { response: LiveClassResponse ->
            // Tag each class with the status it was requested for
            response?.liveClasses?.forEach { liveClassDetail ->
                liveClassDetail?.apply {
                    // This uses the same mapping as the student schedule, so the two must stay in
                    // step. The status string both filters the request and labels the results.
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
            response.liveClasses
        }
    }

    override fun liveClassReport(liveclassId: String): Flow<StudentResponse> {
        return flow {
            emit(apiService.getStudentListByLiveClassId(liveclassId))
        }.map { it }
    }

    override fun updateScheduledLiveClass(request: MeetingInfo): Flow<ResponseBody> {
        return flow {
            emit(apiService.updateLiveClass(request))
        }.map { it }
    }
}
