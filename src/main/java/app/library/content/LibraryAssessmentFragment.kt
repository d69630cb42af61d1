/*
 * Shows the assessments whose feature is "question" and lets the user start a new one. In onStart
 * the user's id and role go into viewModel.contentRequests, and the contentItems observer filters
 * the result and refills the list adapter. The question button opens a title dialog. Its callback
 * builds ContentParams and posts them to outcomeRequest. The outcomeResult observer then turns the
 * response into an Assessment for the host activity, which must implement
 * OnContentSelectedListener or onAttach throws.
 */
package app.library.content

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.ProfilePreferences
import app.login.api.Institute
import app.mylibrary.data.Assessment
import app.mylibrary.data.LibraryContent
import app.mylibrary.data.LibraryViewModel
import app.resource.Resource
import app.ui.base3.BaseFragment
import app.util.hide
import app.util.inflate
import app.util.isNetworkAvailable
import app.util.show
import app.util.toast
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.setActionButtonEnabled
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.valnelor.nioseducation.R
import kotlinx.android.synthetic.main.common_list_horizontal_progress.*
import kotlinx.android.synthetic.main.item_library_content.view.*
import org.koin.androidx.viewmodel.ext.android.viewModel

class LibraryAssessmentFragment : BaseFragment() {
    override fun getLayoutResId(): Int = R.layout.common_list_horizontal_progress

    override fun onViewCleared() {}

    /**
     * Koin supplies a LibraryViewModel scoped to this fragment.
     */
    private val viewModel: LibraryViewModel by viewModel()
    /**
     * Set in onAttach and cleared in onDetach, and every call uses ?., so callbacks after detach
     * are dropped.
     */
    private var listener: OnContentSelectedListener? = null
    /**
     * Holds the Assessment most recently built from an outcomeResult response.
     */
    private var assessment: Assessment? = null
    /**
     * Assigned in onStart; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userRole: Institute.InstituteRole

    interface OnContentSelectedListener {
        fun onAssessmentAdded(selected: Assessment)
        fun onAssessmentSelected(selected: Assessment)
        fun onContentRequested()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is OnContentSelectedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnContentSelectedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed.
        // The adapter is set in onViewCreated, so it already exists when the first value arrives.
        viewModel.contentItems.observe(viewLifecycleOwner, assessmentsObserver)
        viewModel.outcomeResult.observe(viewLifecycleOwner, singleAssessmentObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        setActionBarTitle("Assessments")

        val userId = ProfilePreferences.getStudentId(context!!)
        val role = ProfilePreferences.getRole(context!!)

        // Any stored role other than the STUDENT id, including an empty one, maps to TEACHER.
        userRole = if (role == Institute.InstituteRole.STUDENT.id) {
            Institute.InstituteRole.STUDENT
        } else {
            Institute.InstituteRole.TEACHER
        }
        // The pair is assigned on every onStart, so the list is requested again each time the
        // fragment becomes visible.
        viewModel.contentRequests.value = userId.toString() to userRole
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This local holds the raw role string and hides the userRole field inside this method.
        val userRole = ProfilePreferences.getRole(activity!!)

        // The add menu is only shown for the "TA" role
        if (userRole == "TA") {
            fabMenu.show()
        }

        fabMenuQuestion.setOnClickListener(NoOpClickListener)
        fabMenuContent.setOnClickListener {
            listener?.onContentRequested()
        }

        fabMenuQuestion.setOnClickListener {
            titleDialog.show()

        }

        commonHorizontalList.setHasFixedSize(true)
        commonHorizontalList.layoutManager = LinearLayoutManager(context)
        // The adapter starts empty; assessmentsObserver casts commonHorizontalList.adapter back to
        // AssessmentAdapter and fills it.
        val adapter = AssessmentAdapter { selected: Assessment ->
            listener?.onAssessmentSelected(selected)
        }
        commonHorizontalList.adapter = adapter
    }

    /**
     * The list is public and mutable so the observer can replace its contents in place.
     */
    class AssessmentAdapter(
        val assessments: ArrayList<Assessment> = ArrayList(),
        private val itemClick: (Assessment) -> Unit
    ) : RecyclerView.Adapter<AssessmentViewHolder>() {
        override fun onBindViewHolder(holder: AssessmentViewHolder, position: Int) {
            val content = assessments[position]
            with(holder.itemView) {
                studentLibContentName.text = content.desc
                // Shows the subject and topic joined by " | ", for example "Maths | Algebra".
                studentLibContentSubject.text = "${content.subjectName} | ${content.topicName}"
            }
            // The listener is set on every bind, so a recycled row always reports the item it
            // currently shows.
            holder.itemView.setOnClickListener { holder.itemClick(content) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AssessmentViewHolder {
            val view = parent.inflate(R.layout.item_library_content)
            return AssessmentViewHolder(view, itemClick)
        }

        override fun getItemCount(): Int {
            return assessments.size
        }
    }

    /**
     * Carries the adapter's click lambda so onBindViewHolder can reach it through the holder.
     */
    class AssessmentViewHolder(v: View, val itemClick: (Assessment) -> Unit) :
        RecyclerView.ViewHolder(v)

    override fun getMenuResId(): Int {
        return 0
    }

    /**
     * The progress bar is hidden for every emission, but only Success changes the list. Other
     * states leave the old rows on screen.
     */
    private val assessmentsObserver = Observer<Resource<List<Assessment>>> {
        commonHorizontalProgress.hide()

        val questions = arrayListOf<Assessment>()
        questions.clear()

        if (it is Resource.Success) {
            // The match ignores case, so "Question" passes and "video" does not. A null item or
            // null feature also fails the check.
            it.data.forEach { item ->
                if (item?.feature.equals("question", ignoreCase = true)) questions.add(item)
            }
            (commonHorizontalList.adapter as AssessmentAdapter).apply {
                // Clearing before addAll replaces the rows instead of appending.
                // notifyDataSetChanged then redraws every row.
                this.assessments.clear()
                this.assessments.addAll(questions)
            }.notifyDataSetChanged()
        }
    }

    private val singleAssessmentObserver =
        Observer<Resource<LibraryContent.ContentParams.ContentResponse>> {
            if (it is Resource.Success) {
                with(it.data.params) {
                    // A missing ownerId, subjectId, assessmentId or type makes !! throw a
                    // NullPointerException. Fields the response lacks are filled with "" or 0.
                    assessment = Assessment(
                        ownerId = ownerId!!,
                        desc = title,
                        subjectId = subjectId!!,
                        topicId = "",
                        parentId = "",
                        type = assessmentId?.toLong()!!,
                        assessmentTypeId = 0L,
                        feature = type!!,
                        thumbUrl = "",
                        contentPath = "",
                        createdDate = "",
                        subjectName = "",
                        topicName = ""
                    )
                    // Hands the new Assessment to the host activity.
                    listener?.onAssessmentAdded(assessment!!)
                }
            }
        }

    /**
     * Built lazily on the first click with the context of that moment, then the same dialog is
     * reused.
     */
    private val titleDialog by lazy {
        MaterialDialog(context!!).apply {
            title(R.string.add_Title)
            // With waitForPositiveButton the callback runs only when Add is pressed,
            // allowEmpty=false keeps that button disabled while the field is blank, and input
            // stops at 160 characters.
            input(
                hint = "Title",
                inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE,
                maxLength = 160,
                waitForPositiveButton = true,
                allowEmpty = false
            ) { dialog, text -> submitNewAssessment(dialog, text.toString()) }
            positiveButton(R.string.add)
        }
    }

    private fun submitNewAssessment(dialog: MaterialDialog, titleString: String) {
        val title = dialog.getInputField()

        // An empty title puts an error on the input field and disables the positive button.
        val valid = titleString.isNotEmpty()
        title?.error = if (valid) null else "Title name cannot be empty"
        dialog.setActionButtonEnabled(WhichButton.POSITIVE, valid)

        // The type "question" matches the filter in assessmentsObserver, so the new item shows up
        // when the list next loads.
        val content = LibraryContent.ContentParams().apply {
            type = "question"
            subjectId = 74
            topicId = 68
            parentId = 0L
            description = ""
            path = ""
            this.title = titleString
            sortOrder = 0
            // The owner is the stored student id, converted to Long.
            ownerId = ProfilePreferences.getStudentId(activity!!).toLong()
        }

        commonHorizontalProgress.show()

        // If the fragment is detached, activity?. yields null and !! throws. When offline, the
        // spinner is hidden again and a toast is shown.
        if (activity?.isNetworkAvailable()!!) viewModel.outcomeRequest.value = content
        else {
            commonHorizontalProgress.hide()
            toast(R.string.err_no_internet)
        }
        // The dialog closes whether or not the request was sent.
        dialog.dismiss()
    }

    /**
     * Makes the private submit method callable statically with an explicit fragment instance.
     */
    companion object {
        /** The title dialog's callback, as AssessmentTitleCallback (its decompiled copy) calls it. */
        @JvmStatic
        fun submitNewAssessment(fragment: LibraryAssessmentFragment, dialog: MaterialDialog, name: String) =
            fragment.submitNewAssessment(dialog, name)
    }
}
