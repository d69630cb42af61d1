/*
 * Holds the screen's request inputs as MutableLiveData and turns each new input, through
 * switchMap, into a repository flow wrapped by a mapping flow and converted to LiveData in
 * viewModelScope. Most of these chains emit Progress(true) on start, Progress(false) on completion
 * and Failure for a caught exception, so observers see loading state and errors as values rather
 * than as thrown exceptions. Setting an input replaces the chain built for the previous value.
 * monthMeetings differs: it works on the in-memory meetings list rather than the repository.
 */
package app.garrilor.data

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.meeting.MeetingInfo
import app.resource.Resource.Failure
import app.resource.Resource.Progress
import com.prolificinteractive.materialcalendarview.CalendarDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class GarriLorViewModel(private val liveClassRepo: LiveClassRepository) : ViewModel() {

    /**
     * Holds ((instituteId, userId), status label), as built by setStatusFilter.
     */
    val instituteFilter: MutableLiveData<Pair<Pair<String, String>, String>> = MutableLiveData()

    /** Set for a teacher (role "TA"): the filter then queries the classes the user teaches, not attends. */
    var teacherSchedule = false

    /**
     * teacherSchedule is read only when instituteFilter changes, so it must be set before
     * setStatusFilter; when it is true, takeUnless yields null and the teacher query runs whatever
     * the label.
     */
    val classesByStatus = instituteFilter.switchMap {
        // The branch keys on the status label: one of the four listed labels selects the student
        // schedule, any other value the teacher schedule.
        when(it.second.takeUnless { teacherSchedule }) {
            "today","completed","upcoming","undefined" -> {
                LiveClassRoomsFlow(liveClassRepo.getStudentLiveClass(it.first.first, it.first.second, it.second).flowOn(Dispatchers.IO), this)
                .onStart { emit(Progress(true)) }
                .onCompletion { emit(Progress(false)) }
                .catch { emit(Failure(it)) }
                .asLiveData(viewModelScope.coroutineContext)
            }
            else -> {
                // The teacher query takes its arguments as (userId, status, instituteId), unlike
                // the student one; for example, COMPLETED with teacherSchedule set calls
                // getTeacherLiveClass(userId, "completed", instituteId).
                ClassRoomsFlow(liveClassRepo.getTeacherLiveClass(it.first.second, it.second, it.first.first).flowOn(Dispatchers.IO), this)
                    .onStart { emit(Progress(true)) }
                    .onCompletion { emit(Progress(false)) }
                    .catch { emit(Failure(it)) }
                    .asLiveData(viewModelScope.coroutineContext)
            }
        }
    }

    /**
     * Read by monthMeetings only when selectedDay is set, so later changes show up only on the
     * next selected day.
     */
    internal val meetings = ArrayList<LiveClassDetail>()

    val selectedDay: MutableLiveData<CalendarDay> = MutableLiveData()

    val monthMeetings = selectedDay.switchMap {
        // A copy taken here, on the main thread where the schedule refills meetings, so the filter
        // on the IO dispatcher never walks the list while it changes.
        val snapshot = ArrayList(meetings)
        // Filtering runs on Dispatchers.IO because flowOn wraps the DayFilteredFlow; each selected
        // day yields one (month's meetings, days with meetings) pair.
        flow { emit(snapshot) }
            .let { flow ->
                DayFilteredFlow(flow, it, this)
            }
            .let { DayMeetingsFlow(it.flowOn(Dispatchers.IO)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    val classId: MutableLiveData<String> = MutableLiveData()

    val garriLorContents = classId.switchMap {
        MeetingListFlow(liveClassRepo.getLiveClassContentList(it))
            .onStart { emit(Progress(true)) }
            .onCompletion { emit(Progress(false)) }
            .catch { emit(Failure(it)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    val roomSelection = MutableLiveData<MeetingInfo>()

    /**
     * Each MeetingInfo set on roomSelection sends one reschedule request.
     */
    val rescheduleResult = run {
        roomSelection.switchMap { roomInfo ->
            ResultMappingFlow(liveClassRepo.rescheduleLiveClass(roomInfo))
                .onStart { emit(Progress(true)) }
                .onCompletion { emit(Progress(false)) }
                .catch { emit(Failure(it)) }
                .asLiveData(viewModelScope.coroutineContext)
        }
    }

    val selectedId: MutableLiveData<String> = MutableLiveData()

    val studentDetail = run {
        selectedId.switchMap { id ->
            ReportOutcomeFlow(liveClassRepo.getStudentDetail(id))
                .onStart { emit(Progress(true)) }
                .onCompletion { emit(Progress(false)) }
                .catch { emit(Failure(it)) }
                .asLiveData(viewModelScope.coroutineContext)
        }
    }

    val sessions: MutableLiveData<String> = MutableLiveData()

    val sessionAssessments = run {
        sessions.switchMap { id ->
            AssessmentsFlow(liveClassRepo.getLiveClassAssessmentList(id))
                .onStart { emit(Progress(true)) }
                .onCompletion { emit(Progress(false)) }
                .catch { emit(Failure(it)) }
                .asLiveData(viewModelScope.coroutineContext)
        }
    }

    val monthQuery = MutableLiveData<Pair<String, Long>>()

    /**
     * Each pair set on monthQuery runs deleteContent with its String and Long.
     */
    val contents = monthQuery.switchMap {query ->
        SingleItemFlow(liveClassRepo.deleteContent(query.first, query.second))
            .onStart { emit(Progress(true)) }
            .catch { emit(Failure(it)) }
            .asLiveData(viewModelScope.coroutineContext)
    }

    /**
     * Must run on the main thread, since it assigns value; any status other than the three named
     * becomes "undefined", which still selects the student query unless teacherSchedule is set.
     */
    fun setStatusFilter(instituteId: String, userId: String, status: LiveClassStatus) {
        instituteFilter.value =
            Pair(
                Pair(instituteId, userId),
                when(status) {
                    LiveClassStatus.TODAY -> "today"
                    LiveClassStatus.COMPLETED -> "completed"
                    LiveClassStatus.UPCOMING -> "upcoming"
                    else -> "undefined"
                }
            )
    }
}
