/*
 * Shows a month calendar of live classes with a list of the classes below it, and opens a class's
 * join link when its row is tapped. On start it asks the view model for the classes with status
 * TODAY, and classesObserver chains requests for UPCOMING and then COMPLETED classes, collecting
 * every batch in schedule. Each batch is formatted, copied into viewModel.meetings, and
 * selectedDay is re-emitted. meetingsObserver then fills the list and marks the days that have
 * classes. Turning the calendar page sets selectedDay and updates the action bar title.
 */
package app.liveclass

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnelor.nioseducation.R
import app.garrilor.data.LiveClassDetail
import app.garrilor.data.LiveClassStatus
import app.garrilor.data.GarriLorViewModel
import app.coupon.ProfilePreferences
import app.resource.Resource
import app.util.formatDate
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.meeting.model.EventDayDecorator
import app.meeting.model.TodayDecorator
import app.meeting.model.WeekdayColorDecorator
import app.meeting.model.WeekendDecorator
import app.ui.base3.BaseFragment
import app.util.hide
import app.util.inflate
import app.util.invisible
import app.util.show
import app.util.showToast
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener
import kotlinx.android.synthetic.main.fragment_common_calendar.*
import kotlinx.android.synthetic.main.item_calendar_student_live_class.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.format.DateTimeFormatter

class LiveClassCalendarFragment : BaseFragment(), OnDateSelectedListener, OnMonthChangedListener {
    override fun getLayoutResId(): Int = R.layout.fragment_common_calendar

    override fun getMenuResId(): Int = 0

    override fun onViewCleared() {}

    /**
     * The pattern gives the full month name followed by the four-digit year, as used for the
     * action bar title.
     */
    private val monthTitleFormatter by lazy { DateTimeFormatter.ofPattern("MMMM yyyy") }
    private val viewModel: GarriLorViewModel by viewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are tied to the view lifecycle, and they are attached before the first
        // request below.
        viewModel.monthMeetings.observe(viewLifecycleOwner, meetingsObserver)
        viewModel.classesByStatus.observe(viewLifecycleOwner, classesObserver)
        // Only the role string "TA" makes the view model load a teacher schedule; every other
        // role, or none, loads a student one.
        viewModel.teacherSchedule = ProfilePreferences.getRole(requireContext()) == "TA"
        // This starts the request chain with TODAY, and classesObserver moves it on to the later
        // statuses.
        viewModel.setStatusFilter(ProfilePreferences.getInstitutionId(requireContext()).toString(),
                ProfilePreferences.getStudentId(requireContext()).toString(), LiveClassStatus.TODAY)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //region Calendar and meetings list
        commonCalendar.apply {
            setTopbarVisible(false)
            addDecorators(TodayDecorator(), WeekdayColorDecorator(), WeekendDecorator())
            setOnDateChangedListener(this@LiveClassCalendarFragment)
            setOnMonthChangedListener(this@LiveClassCalendarFragment)

            // When no date is selected, today is used, so the title and selectedDay are never left
            // unset on first display.
            val currentDate = selectedDate ?: CalendarDay.today()
            val currentMonth = currentDate.date.format(monthTitleFormatter)
            setActionBarTitle(currentMonth)
            viewModel.selectedDay.value = currentDate
        }

        commonHorizontalList.setHasFixedSize(true)
        commonHorizontalList.layoutManager = LinearLayoutManager(context)
        // Only TODAY and UPCOMING rows react to a tap; rows with any other status do nothing.
        commonHorizontalList.adapter = MeetingAdapter(onItemClick = {
            context?.let { ctx ->
                try {
                    if (it.status == LiveClassStatus.TODAY) {
                        // A null join URL becomes an empty Uri string, so the failure shows up
                        // when the activity starts rather than in parse.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it.zoomJoinUrl.orEmpty()))
                        ctx.startActivity(intent)
                    } else if (it.status == LiveClassStatus.UPCOMING) {
                        // footer holds the class date as "dd MMM", set in classesObserver.
                        showToast(this, "Please comeback on ${it.footer} to join this meeting")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    showToast(this, "Invalid URL")
                }
            }
        })
        //endregion Calendar and meetings list
    }

    //region Display next or previous month
    override fun onMonthChanged(view: MaterialCalendarView?, date: CalendarDay?) {
        // A null date from the widget is ignored, and the title and selection stay as they were.
        date?.let { curDate ->
            val currentMonth = curDate.date.format(monthTitleFormatter)
            setActionBarTitle(currentMonth)

            // selectedDay is set to the date the widget reports for the new page.
            viewModel.selectedDay.value = curDate
        }
    }
    //endregion Display next or previous month

    //region Date selection changed
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, isSelected: Boolean) {
    }
    //endregion Date selection changed

    //region Meetings adapter
    class MeetingAdapter(val meetings: ArrayList<LiveClassDetail> = ArrayList(), val onItemClick: (LiveClassDetail) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // The adapter owns a mutable list that meetingsObserver replaces in place before
            // calling notifyDataSetChanged.
            return MeetingViewHolder(parent.inflate(R.layout.item_calendar_student_live_class), onItemClick)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as MeetingViewHolder).let { viewHolder ->
                val meeting = meetings[position]
                viewHolder.itemView.calendarLiveClassName.text = meeting.label
                viewHolder.itemView.calendarLiveClassUrl.text = buildString {
                    append(
                            when {
                                // With subject "Maths" and topic "Algebra" the line reads "Maths |
                                // Algebra". With only one of them it shows that one, and with
                                // neither it is empty.
                                !meeting.subject.isNullOrEmpty() && !meeting.topic.isNullOrEmpty() -> "${meeting.subject} | ${meeting.topic}"
                                !meeting.subject.isNullOrEmpty() -> meeting.subject
                                !meeting.topic.isNullOrEmpty() -> meeting.topic
                                else -> ""
                            }
                    )
                }
                // The header "hh:mm a", for example "02:30 PM", is split into "02:30" and "PM" on
                // two lines.
                viewHolder.itemView.calendarLiveClassDate.text = meeting.header.replace(" ", "\n")
                // The day label shows only when flag is true. Otherwise it is made invisible, not
                // removed.
                when (meeting.flag) {
                    true -> viewHolder.itemView.lblCalendarDay.show()
                    else -> viewHolder.itemView.lblCalendarDay.invisible()
                }
                // The summary "dd EEE" splits into the day of the month and the short weekday, on
                // two lines.
                viewHolder.itemView.lblCalendarDay.text = meeting.summary.replace(" ", "\n")
                viewHolder.itemView.setOnClickListener { viewHolder.itemClick(meeting) }
            }
        }

        override fun getItemCount(): Int = meetings.size

        class MeetingViewHolder(v: View, val itemClick: (LiveClassDetail) -> Unit) :
                RecyclerView.ViewHolder(v) {
            // The row click by the names the decompiled listeners of this row use (CodeClickListener,
            // FilterQueryClickListener, JoinLinkClickListener). This screen has one row click, so
            // the tag is not read, and whether the class can be joined is decided by its status
            // (today's opens its link, an upcoming one says when to come back), not by the times.
            @JvmField
            val onItemClick: (LiveClassDetail, String) -> Unit = { item, _ -> itemClick(item) }

            /**
             * The now and start arguments are not used; the item is passed on to itemClick.
             */
            fun checkJoinWindow(now: Date, start: Date, item: LiveClassDetail) = itemClick(item)
        }
    }
    //endregion Meetings adapter

    //region Observers
    // The schedule's dates and texts, as the list and the day filter read them; then the month is filtered again.
    private val classesObserver = Observer<Resource<List<LiveClassDetail>>> {
        // Loading and error resources are ignored, so schedule and the list keep their previous
        // contents.
        if (it is Resource.Success) {
            it.data.forEach { item ->
                item.label = item.studentDescription ?: item.teacherDescription ?: ""
                // strStartDate must match "yyyy-MM-dd'T'HH:mm:ss", parsed with Locale.US. The
                // three texts below are all derived from this calendar.
                item.calendar = Calendar.getInstance().apply { time = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(item.strStartDate)!! }
                item.footer = item.calendar!!.formatDate("dd MMM")
                item.header = item.calendar!!.formatDate("hh:mm a")
                item.summary = item.calendar!!.formatDate("dd EEE")
            }
            // The request takes one status at a time: today's classes, then the upcoming, then the completed
            // ones, kept together for the calendar.
            if (viewModel.instituteFilter.value?.second == "today") schedule.clear()
            schedule.addAll(it.data)
            // meetings gets a fresh copy of everything collected so far, so it grows with each
            // batch.
            viewModel.meetings.apply { clear(); addAll(schedule) }
            // Only the "today" and "upcoming" batches ask for the next status, and the chain ends
            // after the completed batch.
            when (viewModel.instituteFilter.value?.second) {
                "today" -> requestSchedule(LiveClassStatus.UPCOMING)
                "upcoming" -> requestSchedule(LiveClassStatus.COMPLETED)
            }
            // Setting the LiveData to its own value notifies its observers again, so they see the
            // latest meetings.
            viewModel.selectedDay.value = viewModel.selectedDay.value
        }
    }
    /**
     * This holds the batches of the current chain across calls to classesObserver.
     */
    private val schedule = ArrayList<LiveClassDetail>()

    /**
     * This repeats the initial request with the same institution and student ids but a different
     * status.
     */
    private fun requestSchedule(status: LiveClassStatus) = viewModel.setStatusFilter(ProfilePreferences.getInstitutionId(requireContext()).toString(),
            ProfilePreferences.getStudentId(requireContext()).toString(), status)
    private val meetingsObserver = Observer<Pair<List<LiveClassDetail>, Set<CalendarDay>>> {
        // An empty list hides the list and shows the message in its place.
        if (it.first.isNotEmpty()) {
            commonHorizontalList.show()
            commonHorizontalMessage.hide()
            (commonHorizontalList.adapter as MeetingAdapter).let { holder ->
                holder.meetings.clear()
                holder.meetings.addAll(it.first)
                holder.notifyDataSetChanged()
            }
        } else {
            commonHorizontalList.hide()
            commonHorizontalMessage.show()
            commonHorizontalMessage.text = "No live classes schedule for this month"
        }
        // The set of days in the pair is passed to a new EventDayDecorator on every update.
        commonCalendar.addDecorators(EventDayDecorator(it.second))
    }
    //endregion Observers
}
