/*
 * Shows a month calendar and a list of meetings fetched for the teacher and institution ids stored
 * in ProfilePreferences. A month change, a date tap or onStart builds a local
 * "yyyy-MM-ddTHH:mm:ss" start/end pair and calls viewModel.fetchAppointments, but only on tablets;
 * phones get the common message instead. Results come back through the observer on
 * viewModel.results, and onSchedulesLoaded sorts them into past, today and upcoming lists. The
 * showArchived/showUpcoming flags set by the last date tap decide which list goes into the
 * adapter, and the recent/archieved/upcoming tabs switch lists later. onCreate must assign
 * viewModel before onActivityCreated registers the observer, and onViewCreated must install the
 * adapter before getScheduleAdapter is called.
 */
package app.schedule.data

import android.content.Context
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.ProfilePreferences
import app.meeting.model.MeetingKind
import app.meeting.model.MeetingListResponse
import app.meeting.model.MeetingPayload
import app.meeting.model.TodayDecorator
import app.meeting.model.WeekdayColorDecorator
import app.meeting.model.WeekendDecorator
import app.resource.Resource
import app.ui.base3.LegacyViewModelFragment
import app.util.hide
import app.util.isTablet
import app.util.setDrawable
import app.util.show
import app.util.toast
import com.github.clans.fab.FloatingActionMenu
import com.valnelor.nioseducation.R
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.TemporalAdjusters
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeoutException

class CalendarFragment : LegacyViewModelFragment<ScheduleViewModel>(), OnDateSelectedListener, OnMonthChangedListener {

    /**
     * Built on first use; the pattern gives the full month name and a four-digit year for the
     * action bar title, used by onActivityCreated and onMonthChanged.
     */
    private val monthTitleFormatter by lazy {
        DateTimeFormatter.ofPattern("MMMM yyyy")
    }
    private val yearTitleFormatter by lazy {
        DateTimeFormatter.ofPattern("yyyy")
    }

    /**
     * Shared mutable payload: onCreate fills the institution and teacher ids, onStart sets the
     * month range and a default type, and each create-button click overwrites the meeting type
     * before the host is notified.
     */
    private val scheduleParams = MeetingPayload()
    /**
     * Set in onAttach and cleared in onDetach; every use is a safe call, so a click that arrives
     * while detached does nothing.
     */
    private var listener: OnAddScheduleListener? = null
    /**
     * Filled by onSchedulesLoaded with schedules whose start day is before today; cleared on each
     * load and on each month change.
     */
    @JvmField internal var pastSchedules = ArrayList<MeetingPayload>()
    /**
     * Holds schedules whose start day is after today, compared at local midnight as traced in
     * onSchedulesLoaded.
     */
    @JvmField internal var upcomingSchedules = ArrayList<MeetingPayload>()
    /**
     * Holds schedules whose start day string equals today's zero-padded "dd-MM-yyyy".
     */
    @JvmField internal var todaySchedules = ArrayList<MeetingPayload>()
    /**
     * 0/1 flags set by onDateSelected (at most one is 1) and reset by onMonthChanged and onResume;
     * onSchedulesLoaded reads them to pick which bucket to show first.
     */
    private var showUpcoming = 0
    private var showArchived = 0

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Removing before observing leaves one registration of this observer even when
        // onActivityCreated runs again for the same fragment.
        with(viewModel.results) {
            value.removeObserver(observer)
            value.observe(this@CalendarFragment, observer)
        }

        setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)

        // The first title shows today's month; onMonthChanged replaces it once the user pages the
        // calendar.
        val monthTile = LocalDate.now()
                .format(monthTitleFormatter)

        setActionBarTitle(monthTile)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onActivityCreated, which reads viewModel.results.
        viewModel = ViewModelProviders.of(this)
            .get(ScheduleViewModel::class.java)

        val institutionId = ProfilePreferences.getInstitutionId(requireContext())
        scheduleParams.institutionId = institutionId

        // The student id from preferences is stored as the payload's teacherId, and the same value
        // is sent as teacherId on every fetch in this class.
        val studentId = ProfilePreferences.getStudentId(requireContext())
        scheduleParams.teacherId = studentId
    }

    override fun onStart() {
        super.onStart()

        // The calendar's current date is the month being shown; the whole block, including the
        // button listeners, is skipped when it is null.
        val selectedDate = requireView().findViewById<MaterialCalendarView>(R.id.scheduleCalendar).currentDate

        if (selectedDate != null) {
            // The range spans the shown month, from the first day at 00:00:30 to the last day at
            // 23:59:30.
            val startDate = getMonthStartDateTime(selectedDate)
            scheduleParams.startDate = startDate

            val endDate = getMonthEndDateTime(selectedDate)
            scheduleParams.endDate = endDate

            scheduleParams.setMeetingType("Meeting")

            // The single button always picks MEETING; the menu below lets the user pick among
            // three kinds.
            requireView().findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.fb_createSchedule).setOnClickListener {
                scheduleParams.setMeetingType("Meeting")
                listener?.onScheduleTypeSelected(MeetingKind.MEETING)
            }

            requireView().findViewById<FloatingActionMenu>(R.id.fabMenu).findViewById<com.github.clans.fab.FloatingActionButton>(R.id.fabMenuMeeting).setOnClickListener {
                scheduleParams.setMeetingType("Meeting")
                listener?.onScheduleTypeSelected(MeetingKind.MEETING)
            }


            // The "Appointment" type string is paired with MeetingKind.SELF, not with a kind of
            // the same name.
            requireView().findViewById<FloatingActionMenu>(R.id.fabMenu).findViewById<com.github.clans.fab.FloatingActionButton>(R.id.fabMenuAppointment).setOnClickListener {
                scheduleParams.setMeetingType("Appointment")
                listener?.onScheduleTypeSelected(MeetingKind.SELF)

            }

            requireView().findViewById<FloatingActionMenu>(R.id.fabMenu).findViewById<com.github.clans.fab.FloatingActionButton>(R.id.fabMenuSchedule).setOnClickListener {
                scheduleParams.setMeetingType("Schedule")
                listener?.onScheduleTypeSelected(MeetingKind.SCHEDULE)
            }

            val activity = requireActivity()

            // Only tablets start a network fetch here; phones show the common message, and the
            // observer never receives data for this range.
            if (activity.isTablet()) {
                val startDateTime = getMonthStartDateTime(selectedDate)
                val endDateTime = getMonthEndDateTime(selectedDate)

                val teacherId = ProfilePreferences.getStudentId(requireContext()).toString()
                val institutionId = ProfilePreferences.getInstitutionId(requireContext()).toString()
                viewModel.fetchAppointments(startDateTime, endDateTime, teacherId, institutionId)
            } else {
                //show the common message
                showCommonMessage()
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The role decides whether the single create button or the floating menu is shown, never
        // both.
        val role = ProfilePreferences.getRole(requireContext())

        // these roles pick the schedule type from the menu instead of the single button
        if (role == "TA" || role == "A1") {
            requireView().findViewById<View>(R.id.fabMenu).show()
            requireView().findViewById<View>(R.id.fb_createSchedule).hide()
        }
        else{
            requireView().findViewById<View>(R.id.fabMenu).hide()
            requireView().findViewById<com.google.android.material.floatingactionbutton.FloatingActionButton>(R.id.fb_createSchedule).show()
        }

        // The calendar's own month bar is hidden; onMonthChanged puts the month title in the
        // action bar instead.
        requireView().findViewById<MaterialCalendarView>(R.id.scheduleCalendar).setTopbarVisible(false)

        requireView().findViewById<MaterialCalendarView>(R.id.scheduleCalendar).addDecorators(
                TodayDecorator(),
                WeekdayColorDecorator(),
                WeekendDecorator())

        // This fragment handles both day taps and month paging, through onDateSelected and
        // onMonthChanged.
        requireView().findViewById<MaterialCalendarView>(R.id.scheduleCalendar).setOnDateChangedListener(this)
        requireView().findViewById<MaterialCalendarView>(R.id.scheduleCalendar).setOnMonthChangedListener(this)

        requireView().findViewById<RecyclerView>(R.id.scheduleList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.scheduleList).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.scheduleList).addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL))
        requireView().findViewById<RecyclerView>(R.id.scheduleList).itemAnimator = DefaultItemAnimator()
        // The adapter starts empty with a no-op item click; getScheduleAdapter casts to this type,
        // so this must run before any data arrives.
        requireView().findViewById<RecyclerView>(R.id.scheduleList).adapter = ScheduleAdapter { }

        // A freshly created adapter is empty, so on each view creation this shows the empty label
        // and hides the list.
        if (getScheduleAdapter().schedules.isEmpty()) {
            requireView().findViewById<TextView>(R.id.lblEmptyMessage).visibility = View.VISIBLE
            requireView().findViewById<RecyclerView>(R.id.scheduleList).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.lblEmptyMessage).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.scheduleList).visibility = View.VISIBLE
        }
    }

    /**
     * Returns a local timestamp string without a zone. Example: a day whose monthValue is 6 sets
     * Calendar.MONTH to 5 (Calendar months are zero-based), giving "YYYY-06-01T00:00:30" for that
     * day's year YYYY. Fields not set here, such as milliseconds, keep the current time's values
     * but are not formatted.
     */
    private fun getMonthStartDateTime(day: CalendarDay):String{
        val dateString = StringBuilder()

        val cal = Calendar.getInstance()
        cal[Calendar.MONTH] = day.date.monthValue - 1
        cal[Calendar.YEAR] = day.date.year
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 30)

        val formatterEnd = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formatterEndTime = SimpleDateFormat("HH:mm:ss", Locale.US)

        dateString.append(formatterEnd.format(cal.time))
                .append("T")
                .append(formatterEndTime.format(cal.time))

        return dateString.toString()
    }

    /**
     * Same shape as getMonthStartDateTime but keeps the selected day, e.g. the 5th of month 3
     * gives "YYYY-03-05T00:00:30".
     */
    private fun getDayStartDateTime(day: CalendarDay):String{
        val dateString = StringBuilder()

        val cal = Calendar.getInstance()
        cal[Calendar.MONTH] = day.date.monthValue - 1
        cal[Calendar.YEAR] = day.date.year
        cal.set(Calendar.DAY_OF_MONTH, day.date.dayOfMonth.toInt())
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 30)

        val formatterEnd = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formatterEndTime = SimpleDateFormat("HH:mm:ss", Locale.US)

        dateString.append(formatterEnd.format(cal.time))
                .append("T")
                .append(formatterEndTime.format(cal.time))

        return dateString.toString()
    }

    private fun getMonthEndDateTime(day: CalendarDay):String{
        // the selected date moved to the last day of its month
        val lastDayOfMonth = day.date.with(TemporalAdjusters.lastDayOfMonth())

        val dateString = StringBuilder()

        val cal = Calendar.getInstance()
        cal[Calendar.MONTH] = day.date.monthValue - 1
        cal[Calendar.YEAR] = day.date.year
        cal.set(Calendar.DAY_OF_MONTH, lastDayOfMonth.dayOfMonth.toInt())
        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 30)

        val formatterEnd = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val formatterEndTime = SimpleDateFormat("HH:mm:ss", Locale.US)

        dateString.append(formatterEnd.format(cal.time))
                .append("T")
                .append(formatterEndTime.format(cal.time))

        return dateString.toString()
    }

    /**
     * Throws if the view is gone or the list's adapter is not a ScheduleAdapter; onViewCreated
     * installs one.
     */
    fun getScheduleAdapter(): ScheduleAdapter {
        return requireView().findViewById<RecyclerView>(R.id.scheduleList).adapter as ScheduleAdapter
    }

    /**
     * Picks the tab for the tapped day, then on tablets fetches that single day from 00:00:30 to
     * 23:59:30. Today and the tapped day are compared as unpadded "d-M-yyyy" strings, e.g. the 5th
     * of month 3 becomes "5-3-YYYY" on both sides, so the two formats agree.
     */
    override fun onDateSelected(view: MaterialCalendarView, day: CalendarDay, selected: Boolean) {

        val cal = Calendar.getInstance()
        val currentYear = cal.get(Calendar.YEAR)
        val today = cal.get(Calendar.DAY_OF_MONTH).toString()+"-"+ (cal.get(Calendar.MONTH) + 1).toString()+"-"+currentYear
        val presentDate = Date()
        val year = day.date.year
        val pastDate = day.date.dayOfMonth.toString()+"-"+ day.date.monthValue.toString()+"-"+ year.toString()
        // Parsing with "yyyy-MM-dd" reads only the date prefix, so pastDateFull is local midnight
        // of the tapped day.
        val pastDateFull = SimpleDateFormat("yyyy-MM-dd").parse(getDayStartDateTime(day))
        // Tapping today shows the recent tab and clears both flags, so the next load shows today's
        // bucket.
        if(today == pastDate){
            requireView().findViewById<TextView>(R.id.recentDivider).show()
            requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
            requireView().findViewById<TextView>(R.id.archievedDivider).hide()
            requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
            showArchived=0
            showUpcoming=0
        }
        else if(today == pastDate || presentDate.after(pastDateFull)){
            requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
            requireView().findViewById<TextView>(R.id.recentDivider).hide()
            requireView().findViewById<TextView>(R.id.archievedDivider).show()
            requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
            showArchived=1
            showUpcoming=0
        }
        else {
            requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
            requireView().findViewById<TextView>(R.id.recentDivider).hide()
            requireView().findViewById<TextView>(R.id.archievedDivider).hide()
            requireView().findViewById<TextView>(R.id.upcomingDivider).show()
            showUpcoming=1
            showArchived=0
        }
        val activity = requireActivity()
        if (activity.isTablet()) {
            val startDateTime = getDayStartDateTime(day)

            // The end of the tapped day is built inline, with the same zero-based month step as
            // the helpers, e.g. "YYYY-03-05T23:59:30".
            val calendar = Calendar.getInstance()
            calendar[Calendar.MONTH] = day.date.monthValue - 1
            calendar[Calendar.YEAR] = day.date.year
            calendar.set(Calendar.DAY_OF_MONTH, day.date.dayOfMonth.toInt())
            calendar.set(Calendar.HOUR_OF_DAY, 23)
            calendar.set(Calendar.MINUTE, 59)
            calendar.set(Calendar.SECOND, 30)

            val formatterEnd = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val formatterEndTime = SimpleDateFormat("HH:mm:ss", Locale.US)

            val endDateTime = formatterEnd.format(calendar.time) + "T" + formatterEndTime.format(calendar.time)

            val teacherId = ProfilePreferences.getStudentId(requireContext()).toString()
            val institutionId = ProfilePreferences.getInstitutionId(requireContext()).toString()
            viewModel.fetchAppointments(startDateTime, endDateTime, teacherId, institutionId)
        } else {
            //show the common message
            showCommonMessage()
        }
    }

    /**
     * A null day is ignored. Otherwise this retitles the bar, resets to the recent tab, empties
     * all three buckets and both flags, and on tablets refetches the new month's full range.
     */
    override fun onMonthChanged(view: MaterialCalendarView, day: CalendarDay?) {

        if (day != null) {
            val monthTile = day.date.format(monthTitleFormatter)
            setActionBarTitle(monthTile)
            requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
            requireView().findViewById<TextView>(R.id.recentDivider).show()
            requireView().findViewById<TextView>(R.id.archievedDivider).hide()
            requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
            pastSchedules.clear()
            upcomingSchedules.clear()
            todaySchedules.clear()
            showArchived=0
            showUpcoming=0
            val activity = requireActivity()
            if (activity.isTablet()) {
                val startDateTime = getMonthStartDateTime(day)
                val endDateTime = getMonthEndDateTime(day)

                //fetch the schedules of the shown month
                val teacherId = ProfilePreferences.getStudentId(requireContext()).toString()
                val institutionId = ProfilePreferences.getInstitutionId(requireContext()).toString()
                viewModel.fetchAppointments(startDateTime, endDateTime, teacherId, institutionId)
            } else {
                //show the common message
                showCommonMessage()
            }
        }
    }

    override fun getMenuResId(): Int {
        return 0
    }

    /**
     * Maps each Resource state from viewModel.results to the UI: Progress toggles the spinner,
     * Failure toasts a message, and Success either shows the common message or sorts the payloads.
     */
    private val observer = Observer<Resource<MeetingListResponse>> {
    
        when (it) {
            is Resource.Progress -> showLoading(it.loading)
            
            is Resource.Failure -> {
                // Default for any exception not matched below; timeouts and refused connections
                // map to the no-internet text, and an unknown host maps to the server-host text.
                var errorMsg = R.string.err_empty_data
                when (it.exception) {
                    is SocketTimeoutException -> {
                        errorMsg = R.string.msg_no_internet
                    }

                    is ConnectException -> {
                        errorMsg = R.string.msg_no_internet
                    }

                    is TimeoutException -> {
                        errorMsg = R.string.msg_no_internet
                    }

                    is UnknownHostException -> {
                        errorMsg = R.string.err_server_host
                    }
                }

                showMessage(errorMsg)
            }
            
            is Resource.Success -> {
                // An empty payload list hides the list and shows the common message, and leaves
                // the three buckets untouched.
                if (it.data.payloads.isEmpty()) {
                    onNoSchedules()
                } else {
                    onSchedulesLoaded(it.data.payloads)
                }
            }
        }
    }

    private fun onNoSchedules() {
        hideScheduleList()
    }

    /**
     * Rebuilds the buckets from scratch, picks one to display and wires the three tab clicks. Each
     * startDate is parsed with "yyyy-MM-dd", so only its date prefix counts and date.time is local
     * midnight of that day. A start day before today goes to past, the same day goes to today, and
     * a later day goes to upcoming; a meeting today is not in upcoming unless the check runs at
     * exactly midnight.
     */
    private fun onSchedulesLoaded(schedules: List<MeetingPayload>) {

        requireView().findViewById<RecyclerView>(R.id.scheduleList).show()
        requireView().findViewById<TextView>(R.id.commonMessage).hide()
        pastSchedules.clear()
        upcomingSchedules.clear()
        todaySchedules.clear()

        val cal = Calendar.getInstance()
        val year = cal.get(Calendar.YEAR)
        // Zero-padded, so the 5th of month 3 is "05-03-YYYY", matching the "dd"/"MM" output built
        // for each schedule below.
        val day = String.format("%02d", cal.get(Calendar.DAY_OF_MONTH))
        val month = String.format("%02d", cal.get(Calendar.MONTH) + 1)
        val today : String = "$day-$month-$year"
        val nextWeek = System.currentTimeMillis() + (7 * 24 * 60 * 60 * 1000L)
        val nextWeekDate = Date(nextWeek)

        schedules.forEach { schedule ->
            val date = SimpleDateFormat("yyyy-MM-dd").parse(schedule.startDate)

            val yearlyFormat = DateFormat.format("yyyy", date).toString()

            val monthFormat = DateFormat.format("MM", date).toString()

            val date1 =
                    DateFormat.format("dd", date).toString() + "-" + monthFormat + "-" + yearlyFormat

            val currentTime = System.currentTimeMillis()

            // The today != date1 check keeps today's meetings, whose midnight is already past, out
            // of the past bucket.
            if(currentTime > date.time && today!=date1){
                pastSchedules.addAll(listOf(schedule))
            }
            if(today==date1){
                todaySchedules.addAll(listOf(schedule))
            }
            if(System.currentTimeMillis() <= date.time){
                upcomingSchedules.addAll(listOf(schedule))
            }


        }
        when {
            showArchived == 1 -> {

                if(pastSchedules.isNotEmpty()) {
                    requireView().findViewById<RecyclerView>(R.id.scheduleList).show()
                    requireView().findViewById<TextView>(R.id.commonMessage).hide()

                    getScheduleAdapter().replaceSchedules(pastSchedules)
                }
                else{
                    requireView().findViewById<TextView>(R.id.recentDivider).hide()
                    requireView().findViewById<TextView>(R.id.archievedDivider).show()
                    requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
                    hideScheduleList()
                }
            }
            showUpcoming == 1 -> {
                if(upcomingSchedules.isEmpty()){
                    requireView().findViewById<TextView>(R.id.recentDivider).hide()
                    requireView().findViewById<TextView>(R.id.archievedDivider).hide()
                    requireView().findViewById<TextView>(R.id.upcomingDivider).show()
                    hideScheduleList()
                }
                else{
                    requireView().findViewById<RecyclerView>(R.id.scheduleList).show()
                    requireView().findViewById<TextView>(R.id.commonMessage).hide()

                    getScheduleAdapter().replaceSchedules(upcomingSchedules)

                }
            }
            todaySchedules.isNotEmpty() -> {


                requireView().findViewById<RecyclerView>(R.id.scheduleList).show()
                requireView().findViewById<TextView>(R.id.commonMessage).hide()

                getScheduleAdapter().replaceSchedules(todaySchedules)

            }
            else -> {
                requireView().findViewById<TextView>(R.id.recentDivider).show()
                requireView().findViewById<TextView>(R.id.archievedDivider).hide()
                requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
                hideScheduleList()
            }
        }
        // These listeners are set again on every load and read the bucket fields when clicked, so
        // they always use the latest data; before the first successful load the tabs have no
        // handlers.
        requireView().findViewById<LinearLayout>(R.id.recent).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
            // Each tab first hides the list and marks its own divider, then shows the list only if
            // its bucket has items.
            requireView().findViewById<TextView>(R.id.recentDivider).show()
            requireView().findViewById<TextView>(R.id.archievedDivider).hide()
            requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
            if(todaySchedules.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.scheduleList).show()
                requireView().findViewById<TextView>(R.id.commonMessage).hide()

                getScheduleAdapter().replaceSchedules(todaySchedules)
            }
            else{
                requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
                requireView().findViewById<TextView>(R.id.recentDivider).show()
                requireView().findViewById<TextView>(R.id.archievedDivider).hide()
                requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
                showCommonMessage()
            }
        }
        requireView().findViewById<TextView>(R.id.archieved).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
            requireView().findViewById<TextView>(R.id.recentDivider).hide()
            requireView().findViewById<TextView>(R.id.archievedDivider).show()
            requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
            if(pastSchedules.isNotEmpty()){
                requireView().findViewById<RecyclerView>(R.id.scheduleList).show()
                requireView().findViewById<TextView>(R.id.commonMessage).hide()

                getScheduleAdapter().replaceSchedules(pastSchedules)
            }else{
                requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
                requireView().findViewById<TextView>(R.id.recentDivider).hide()
                requireView().findViewById<TextView>(R.id.archievedDivider).show()
                requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
                showCommonMessage()
            }
        }
        requireView().findViewById<TextView>(R.id.upcoming).setOnClickListener {
            requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
            requireView().findViewById<TextView>(R.id.recentDivider).hide()
            requireView().findViewById<TextView>(R.id.archievedDivider).hide()
            requireView().findViewById<TextView>(R.id.upcomingDivider).show()
            if(upcomingSchedules.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.scheduleList).show()
                requireView().findViewById<TextView>(R.id.commonMessage).hide()

                getScheduleAdapter().replaceSchedules(upcomingSchedules)
            }
            else{
                requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
                requireView().findViewById<TextView>(R.id.recentDivider).hide()
                requireView().findViewById<TextView>(R.id.archievedDivider).hide()
                requireView().findViewById<TextView>(R.id.upcomingDivider).show()
                showCommonMessage()
            }
        }
    }

    /**
     * Also used by the observer for an empty result; hides the list and shows the common message
     * in its place.
     */
    fun hideScheduleList() {
        requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
        showCommonMessage()
    }

    /**
     * Callers hide the list first; this only shows the message view, sets its icon and sets the
     * err_message text.
     */
    private fun showCommonMessage() {
        requireView().findViewById<TextView>(R.id.commonMessage).show()
        requireView().findViewById<TextView>(R.id.commonMessage).setDrawable(R.drawable.ic_assignment_white_24dp)

        requireView().findViewById<TextView>(R.id.commonMessage).text = getString(R.string.err_message)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_calendar
    }

    /**
     * Driven by Resource.Progress from the observer.
     */
    override fun showLoading(loading: Boolean) {
        val progressBar = requireView().findViewById<View>(R.id.calendarProgressBar)
        if (loading) {
            progressBar.show()
        } else {
            progressBar.hide()
        }
    }

    override fun showMessage(messageRes: Int) {
        toast(messageRes)
    }

    /**
     * The hosting context must implement OnAddScheduleListener; otherwise attaching fails at once
     * with a RuntimeException that names the context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnAddScheduleListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnAddScheduleListener")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Runs after onStart, so the view returns to the recent tab with both flags cleared; a load
     * that arrives later shows today's bucket unless a date is tapped first.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<TextView>(R.id.recentDivider).show()
        requireView().findViewById<RecyclerView>(R.id.scheduleList).hide()
        requireView().findViewById<TextView>(R.id.archievedDivider).hide()
        requireView().findViewById<TextView>(R.id.upcomingDivider).hide()
        showArchived=0
        showUpcoming=0
    }

    /**
     * Receives the kind chosen from the create button or the floating menu entries.
     */
    interface OnAddScheduleListener {

        fun onScheduleTypeSelected(kind: MeetingKind)
    }

    /**
     * Owns its own list; replaceSchedules copies elements into it, so later clears of the bucket
     * lists do not empty what is shown until the next replace.
     */
    class ScheduleAdapter(
            val schedules: ArrayList<MeetingPayload> = arrayListOf(),
            private val itemClick: (MeetingPayload) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            (viewHolder as ScheduleViewHolder).with(schedules[position])
        }

        /**
         * Every row uses the same layout and shares the one click lambda given to the adapter.
         */
        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
            return ScheduleAdapter.ScheduleViewHolder(LayoutInflater.from(parent.context).
                inflate(R.layout.item_meeting_details, parent, false), itemClick)
        }

        /**
         * Replaces all rows and redraws the whole list with notifyDataSetChanged, without item
         * animations for individual changes.
         */
        fun replaceSchedules(newSchedules: List<MeetingPayload>) {
            schedules.clear()
            schedules.addAll(newSchedules)

            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return schedules.size
        }

        /**
         * Binds one schedule into an item_meeting_details row and routes row taps to itemClick.
         */
        class ScheduleViewHolder(
            view: View,
            @JvmField internal val itemClick: (MeetingPayload) -> Unit
        ) : RecyclerView.ViewHolder(view) {

            fun with(schedule: MeetingPayload) {


                // A case-insensitive "meeting" type gets the meeting icon; any other type gets the
                // schedule icon.
                if (schedule.meetingType.equals("meeting", ignoreCase = true)) {
                    itemView.findViewById<TextView>(R.id.lblMeetingtype).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_meeting_white_24dp, 0, 0, 0)
                } else {
                    itemView.findViewById<TextView>(R.id.lblMeetingtype).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_schedule_white_24dp, 0, 0, 0)
                }

                itemView.findViewById<TextView>(R.id.lblMeetingtype).text=schedule.meetingType
                itemView.findViewById<TextView>(R.id.lblMeetingTitle).text=schedule.subject
                itemView.findViewById<TextView>(R.id.lblMeetingWith).text=schedule.description

                // Parsed with "yyyy-MM-dd", so only the day part of startDate is read, giving
                // local midnight of that day for the date line.
                val loginDate = SimpleDateFormat("yyyy-MM-dd").parse(schedule.startDate)

                // The part after "T" becomes the time line, e.g. "YYYY-03-05T10:30:00" splits into
                // "YYYY-03-05" and "10:30:00".
                val date = schedule.startDate.split("T")

                val dateString = StringBuilder()

                val yearlyFormat = DateFormat.format("yyyy", loginDate).toString()

                val monthFormat = DateFormat.format("MMM", loginDate).toString()

                val dayFormat = DateFormat.format("dd", loginDate).toString()

                // Gives a date line such as "05 Mar YYYY", where the month abbreviation follows
                // the device locale, followed by a newline.
                dateString.append(dayFormat)
                        .append(" ")
                        .append(monthFormat)
                        .append(" ")
                        .append(yearlyFormat)
                        .append("\n")



                // Combines the two lines, e.g. "05 Mar YYYY\n10:30:00".
                itemView.findViewById<TextView>(R.id.lblMeetingTime).text = dateString.toString() + date[1]

                itemView.setOnClickListener { itemClick(schedule) }
            }
        }
    }
}
