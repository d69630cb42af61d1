package com.valnelor.nioseducation.ui.dashboard

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.garrilor.support.AttachmentViewerActivity
import com.valnelor.nioseducation.ui.mycourse.PdfViewerActivity
import com.valnelor.nioseducation.ui.mycourse.newcourse.SubjectContentActivity
import com.valnelor.nioseducation.ui.notification.NotificationActivity
import com.valnelor.nioseducation.ui.register.board.NewBoardActivity
import com.valnelor.nioseducation.ui.voicechat.VoiceChatActivity
import app.garrilor.data.LiveClassDetail
import app.garrilor.data.LiveClassDetail.LiveClassResponse
import app.mylibrary.data.StudentContent
import app.coupon.ProfilePreferences
import app.board.dialog.StudentType
import app.course.adapter.CourseListAdapter
import app.course.adapter.HorizontalCourseAdapter
import app.course.data.AllCourseListResponse
import app.course.data.ContinueStudyingResponse
import app.course.data.CourseListResponse
import app.course.data.SubjectResponse
import app.dashboard.SubjectAdapter
import app.dashboard.LiveClassAdapter
import app.dashboard.MeetingClickHandler
import app.dashboard.TopicContentAdapter
import app.dashboard.data.DashboardViewModel
import app.ui.base3.LegacyViewModelFragment
import app.image.InfiniteScrollListener
import app.util.formatDate
import app.util.getPreference
import app.util.hide
import app.util.isNetworkAvailable
import app.util.show
import app.util.showToast
import org.jetbrains.anko.startActivity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class NewDashboardFragment : LegacyViewModelFragment<DashboardViewModel>() {
    /**
     * Both values are read once on first use and then kept, so a later change in
     * ProfilePreferences is not seen by this fragment instance.
     */
    private val gradeId: Int by lazy { ProfilePreferences.getStudentId(requireContext()) }
    private val boardId: Int by lazy { ProfilePreferences.getInstitutionId(requireContext()) }

    // State for pagination
    @JvmField var isLoadingMore = false
    @JvmField var coursePage = AllCourseListResponse.CourseListAttributes()
    private val allCourses = ArrayList<CourseListResponse.CourseListItem>()

    private val prefs by lazy { ProfilePreferences(requireContext()) }

    private val studentType: StudentType? by lazy {
        // Any stored value other than the two known types, including an empty one, gives null, and
        // null hides the subject section.
        val type = requireContext().getPreference("preference::profile", "prefKeyStudentType", "")
        when (type) {
            StudentType.ACADEMIC.type -> StudentType.ACADEMIC
            StudentType.SKILL_DEVELOPMENT.type -> StudentType.SKILL_DEVELOPMENT
            else -> null
        }
    }

    override fun getLayoutResId() = R.layout.fragment_new_dashboard

    override fun getMenuResId() = R.menu.activity_menu_dashboard

    override fun showLoading(show: Boolean) {}

    override fun showMessage(messageResId: Int) {
        showToast(this, messageResId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the host activity, so the ViewModel and its LiveData outlive this fragment's
        // view. The call fails when the fragment is not attached.
        viewModel = activity?.run {
            ViewModelProvider(this).get(DashboardViewModel::class.java)
        } ?: throw RuntimeException("Invalid activity")
    }

    /**
     * Initializes all the necessary views and observers for the fragment.
     * Sets up RecyclerViews, adapters, and handles click events.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observe various LiveData from the ViewModel.
        viewModel.recommendedLiveData.observe(viewLifecycleOwner, recommendedObserver)
        viewModel.allCoursesLiveData.observe(viewLifecycleOwner, allCoursesObserver)
        viewModel.scheduleLiveData.observe(viewLifecycleOwner, upcomingClassObserver)
        viewModel.subjectsLiveData.observe(viewLifecycleOwner, subjectObserver)
        viewModel.continueStudyingLiveData.observe(viewLifecycleOwner, continueStudyingObserver)

        // Recycler View of Subjects.
        requireView().findViewById<RecyclerView>(R.id.subjectList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = SubjectAdapter(
                arrayListOf()
            ) { subjectModel ->
                requireContext().startActivity<SubjectContentActivity>(
                    "id" to subjectModel.subjectId,
                    "name" to subjectModel.subjectName
                )
            }
        }

        // recommendedCourseList
        requireView().findViewById<RecyclerView>(R.id.recommendedCourseList).apply {
            setHasFixedSize(false)
            layoutManager = object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
                    // Every child is forced to 75% of the RecyclerView's width, so the next card
                    // stays partly visible. A 1080 px wide list gives 810 px cards. Returning true
                    // makes the altered params count as valid.
                    lp?.width = (width * 0.75).toInt()  // 75% width
                    return true
                }
            }
            adapter = HorizontalCourseAdapter(mutableListOf())
        }

        // Set up RecyclerView for all courses with pagination support.
        requireView().findViewById<RecyclerView>(R.id.all_courses_list).apply {
            setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(requireContext())
            this.layoutManager = layoutManager

            adapter = CourseListAdapter(mutableListOf())

            // Add listener to trigger data fetching when the user scrolls to the end.
            addOnScrollListener(
                PaginationScrollListener(
                    layoutManager = layoutManager,
                    layoutManager1 = layoutManager,
                    fragment = this@NewDashboardFragment
                )
            )
        }

        // Recycler View of all Continue Studying.
        requireView().findViewById<RecyclerView>(R.id.continueStudyingList).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext()
            )
            adapter = TopicContentAdapter(arrayListOf()) { content ->
                if(content.contentType.contains("pdf",ignoreCase = true)){
                    requireContext().startActivity(PdfViewerActivity.createIntent(
                        requireContext(),
                        content.contentPath,
                        ""
                    ))
                } else {
                    requireContext().startActivity(
                        AttachmentViewerActivity.createIntent(
                            requireContext(),
                            content.contentPath,
                            content.contentType,
                            ""
                        )
                    )
                }
            }
        }

        // Recycler View of all Meeting.
        requireView().findViewById<RecyclerView>(R.id.meetingLists).apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.HORIZONTAL,
                false
            )
            adapter = LiveClassAdapter(arrayListOf(),MeetingClickHandler(this@NewDashboardFragment))
        }

        // Fetch today's live classes.
        if (requireContext().isNetworkAvailable()) {
            viewModel.getSpecificDateLiveClass(
                prefs.studentId,
                prefs.institutionId,
                "today"
            )
        } else {
            hideUpcomingClass()
            showToast(this, R.string.err_no_internet)
        }
        // Show subject layout only for academic students.
        if (requireContext().isNetworkAvailable()) {
            // Only academic students get the class list request. Everyone else, and anyone
            // offline, gets the subject section hidden.
            if (studentType == StudentType.ACADEMIC) {
                viewModel.getClassList(prefs.studentId,
                    prefs.institutionId)
            } else hideSubjectLayout()
        } else {
            hideSubjectLayout()
            showToast(this, R.string.err_no_internet)
        }

        // Fetch recommended subjects for the student.
        if (requireContext().isNetworkAvailable()) {
            viewModel.getSubjectList(boardId, gradeId)
        } else {
            showToast(this, R.string.err_no_internet)
        }

        // Display current board name.
        requireView().findViewById<TextView>(R.id.current_board).text = if(prefs.className=="0"){
            prefs.board
        }else "${(prefs.board)}, ${prefs.className}"

        // Navigate to the board update screen on click.
        requireView().findViewById<TextView>(R.id.current_board).setOnClickListener {
            requireContext().startActivity<NewBoardActivity>(
                "flag" to "update"
            )
        }
    }

    /**
     * Observes the result of the all courses API.
     */
    private val allCoursesObserver = Observer<AllCourseListResponse?> {
        requireView().findViewById<ProgressBar>(R.id.allCourseProgress).hide()

        if (it != null && it.responseList.isNotEmpty()) {
            isLoadingMore = false // Reset loading flag
            // Pages accumulate here, and coursePage is replaced so that the next loadMore starts
            // at the offset this page returned.
            allCourses.addAll(it.responseList) // Append new data
            coursePage = it.attributes // Update pagination attributes
        } else {
            // A null or empty response drops every collected course and resets paging, so
            // scrolling cannot request more until a fresh first page arrives.
            isLoadingMore = false
            allCourses.clear()
            coursePage = AllCourseListResponse.CourseListAttributes()
        }

        // Show the collected courses without duplicates.
        requireView().findViewById<RecyclerView>(R.id.all_courses_list).apply {
            // Assumes the CourseListAdapter set in onViewCreated. A different adapter makes this
            // cast throw.
            val adapter = this.adapter as CourseListAdapter
            // Keeps the first item for each courseId, so overlapping pages do not produce repeated
            // rows. For example, pages [1, 2, 3] and [3, 4] show [1, 2, 3, 4]. The activity-scoped
            // LiveData also redelivers its last page when the view is recreated, and that
            // re-appended page is absorbed here too.
            val distinctCourses = allCourses.distinctBy { it.courseId }

            // Clear and add the new validated list to the adapter.
            adapter.courses.clear()
            adapter.courses.addAll(distinctCourses)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Observes the success of today's live class API to fetch upcoming classes.
     */
    private val upcomingClassObserver = Observer<LiveClassResponse?> {
        if (it != null && it.meetings.isNotEmpty()) {
            it.meetings.forEach { item ->
                item.label = item.studentDescription ?: item.teacherDescription ?: ""
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
                // Expects text such as yyyy-MM-ddTHH:mm:ss with no zone, read in the device's
                // default time zone. Text that does not match throws ParseException, and text
                // after the seconds is ignored.
                val startDate = simpleDateFormat.parse(item.strStartDate)!!
                val calendar = Calendar.getInstance()
                calendar.time = startDate
                item.calendar = calendar
                item.footer = calendar.formatDate("dd MMM")
                // header is a 12-hour time with an AM/PM marker. footer and summary both carry the
                // day, with the month name or the weekday name respectively.
                item.header = item.calendar!!.formatDate("hh:mm a")
                item.summary = item.calendar!!.formatDate("dd EEE")
            }
            showLiveMeetings(it.meetings)
        } else {
            hideUpcomingClass()
        }
    }

    /**
     * Observes the success of the subject API.
     * Updates the subject adapter with new data.
     */
    private val subjectObserver = Observer<SubjectResponse?> {
        if (it != null && it.responseList.isNotEmpty()) {
            getSubjectAdapter().let { adapter ->
                adapter.subjects.clear()
                adapter.subjects.addAll(it.responseList)
                adapter.notifyDataSetChanged()
            }
        } else {
            hideSubjectLayout()
        }
    }

    /**
     * Observes the success of the recommended courses API.
     * It populates the recommended courses RecyclerView and then initiates the fetch for all courses.
     */
    private val recommendedObserver = Observer<CourseListResponse?> {
        val subjectList = it?.responseList
        val recoLayout = requireView().findViewById<LinearLayout>(R.id.ll_recomended_Courses)

        if (!subjectList.isNullOrEmpty()) {
            recoLayout.show()

            requireView().findViewById<RecyclerView>(R.id.recommendedCourseList).apply {
                val adapter = this.adapter as HorizontalCourseAdapter
                adapter.items.clear()
                adapter.items.addAll(it!!.responseList)
                adapter.notifyDataSetChanged()
            }
        } else {
            recoLayout.hide()
        }
        // Runs on every emission of recommendedLiveData, even an empty one. loadAllCourses() with
        // offset 0 discards the paged list and starts again from the first page.
        loadAllCourses()

        if (requireContext().isNetworkAvailable()) {
            viewModel.getCourseContinueStudying(gradeId, boardId)
        } else {
            showToast(this, R.string.err_no_internet)
        }
    }


    /**
     * Observes the success of the "continue studying" API.
     * Populates the recently viewed topics RecyclerView.
     */
    private val continueStudyingObserver = Observer<ContinueStudyingResponse?> {
        if (!it?.responseList.isNullOrEmpty()) {
            requireView().findViewById<LinearLayout>(R.id.continueStudyingListLayout).show()
            requireView().findViewById<RecyclerView>(R.id.continueStudyingList).apply {
                val adapter = this.adapter as TopicContentAdapter
                val finalList = try {
                    // Shows at most two items. subList(0, 2) throws when fewer than two exist, and
                    // the catch then uses the whole list. Five items show the first two, and one
                    // item shows that one.
                    it!!.responseList.subList(0, 2)
                }catch (err:Exception){
                    it!!.responseList
                }
                adapter.items.clear()
                adapter.items.addAll(finalList)
                adapter.notifyDataSetChanged()
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.continueStudyingListLayout).hide()
        }
    }

    /**
     * Processes the user's selection from the top menu (e.g., notifications, chat).
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_notification -> {
                requireContext().startActivity<NotificationActivity>()
            }
            R.id.action_chat -> {
                requireContext().startActivity<VoiceChatActivity>()
            }
            R.id.action_activity -> {
            }
            else -> return super.onOptionsItemSelected(item)
        }
        // Every listed item consumes the event, including action_activity, which does nothing.
        return true
    }

    private fun getSubjectAdapter(): SubjectAdapter =
        requireView().findViewById<RecyclerView>(R.id.subjectList).adapter as SubjectAdapter

    private fun hideUpcomingClass() =
        requireView().findViewById<LinearLayout>(R.id.ll_upcomingClass).hide()

    private fun hideSubjectLayout() = requireView().findViewById<LinearLayout>(R.id.ll_subject).hide()

    private fun showLiveMeetings(list: List<LiveClassDetail>) {
        requireView().findViewById<LinearLayout>(R.id.ll_upcomingClass).show()
        requireView().findViewById<RecyclerView>(R.id.meetingLists)
            .run {
                (adapter as LiveClassAdapter).apply {
                    items.clear()
                    items.addAll(list)
                    notifyDataSetChanged()
                }
            }
    }

    fun buildRequest(classId: String): StudentContent {
        val calendar = Calendar.getInstance()

        return StudentContent().apply {
            studentId = ProfilePreferences.getStudentId(requireContext())
            // The start is the current time in epoch milliseconds. The end stays "0" and the
            // duration stays 0 while the status is "P".
            contentStartTs = "${calendar.timeInMillis}"
            contentEndTs = "0"

            // classId must be a decimal integer string, otherwise toInt() throws
            // NumberFormatException.
            liveClassId = classId.toInt()
            lastUpdateId = ProfilePreferences.getStudentId(requireContext())
            duration = 0
            status = "P"

            fileTypeId = ""
            contentPath = ""
            contentFileName = ""
        }
    }
    /**
     * Fetches a paginated list of all available courses.
     * Manages loading indicators and triggers the ViewModel call.
     *
     * @param offset The starting point for fetching data.
     * @param idx Additional paging value passed to the request.
     * @param limit The number of items to fetch per page.
     */
    fun loadAllCourses(offset: Int = 0, idx: Int = 1, limit: Int = 10) {
        if (requireContext().isNetworkAvailable()) {
            requireView().findViewById<ProgressBar>(R.id.allCourseProgress).show()
            // If offset is 0, it's a fresh start, so clear existing data.
            if (offset == 0) {
                // On a fresh start, the spinner is hidden again and the collected list and paging
                // are reset, so the first page replaces earlier data instead of appending to it.
                requireView().findViewById<ProgressBar>(R.id.allCourseProgress).hide()
                allCourses.clear()
                coursePage = AllCourseListResponse.CourseListAttributes()
            }
            viewModel.getAllCoursesList(boardId,gradeId,offset, idx, limit)

        } else {
            isLoadingMore = false
            showToast(this, R.string.err_no_internet)
        }
    }

    /**
     * A custom scroll listener to implement pagination (infinite scrolling).
     * It triggers a request to load more data when the user scrolls near the end of the list.
     */
    class PaginationScrollListener(
        layoutManager: LinearLayoutManager,
        layoutManager1: LinearLayoutManager,
        @JvmField val fragment: NewDashboardFragment
    ) : InfiniteScrollListener(layoutManager1) {

        fun loadMore(current_page: Int) {
            // Pages are requested only when no request is in flight and the last page reported
            // has_next == 1. isLoadingMore is set before the call and cleared by
            // allCoursesObserver when a response arrives, or by loadAllCourses when offline.
            if (!fragment.isLoadingMore && fragment.coursePage.has_next == 1) {
                val nextOffset = fragment.coursePage.next_offset
                fragment.isLoadingMore = true
                // Later pages use limit 15, while the first page from loadAllCourses() uses the
                // default of 10. The offset comes from the server's next_offset, not from
                // current_page.
                fragment.loadAllCourses(offset = nextOffset, idx = 1, limit = 15)
            }
        }
    }

}
