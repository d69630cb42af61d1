/*
 * Shows a dialog listing the exams tied to a course, module, live class or section for the current
 * student, with a name search and a tap that opens the exam's instruction screen. The caller
 * passes an id and a type through show(). bindView picks the matching LiveData in CourseViewModel,
 * observes it, then starts the API request whose success or failure writes that LiveData, so the
 * observer is the one place the list is refreshed. The fetched list is kept in exams, and the
 * search box filters it into the adapter without changing it. Loading changes from the view model
 * reach onLoadingChanged, which toggles the progress bar.
 */
package app.exam.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.ProfilePreferences
import app.course.data.CourseViewModel
import app.exam.api.ExamListResponse
import app.ui.base.BaseDialogFragment
import app.util.addTo
import app.util.applySchedulers
import app.util.hide
import app.util.invisible
import app.util.show
import app.util.showToast
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.ui.exam.ExamInstructionActivity
import kotlinx.android.synthetic.main.item_exam.view.*
import org.jetbrains.anko.startActivity

class ExamListDialog : BaseDialogFragment<CourseViewModel>() {

    companion object {

        /**
         * Stores the id and type in the dialog's arguments under the keys "id" and "type", which
         * examId and examType read back, so those keys must stay in step.
         */
        fun show(
            id: Int,
            type: String,
            fm: FragmentManager,
            tag: String? = null
        ) {
            val dialog = ExamListDialog()
            dialog.arguments = bundleOf("id" to id, "type" to type)
            dialog.show(fm, tag)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_common_list
    }

    override fun onViewDestroyed() {

    }

    /**
     * Falls back to 0 when no id was passed; every exam request below gets this value as its first
     * argument.
     */
    val examId: Int by lazy { requireArguments().getInt("id", 0) }
    /**
     * An empty or unrecognised value reaches the else branch in bindView, which closes the dialog.
     */
    private val examType: String? by lazy { requireArguments().getString("type", "") }
    /**
     * Read once from the saved profile and sent as the second argument of each exam request.
     */
    val scopeId: Int by lazy { ProfilePreferences.getStudentId(requireContext()) }

    /**
     * Holds the last non-empty fetched list; it starts empty, is replaced rather than appended by
     * each response, and the search filter reads from it.
     */
    private var exams = arrayListOf<ExamListResponse.ExamItem>()
    /**
     * Set first in bindView; getAdapter and onLoadingChanged read it, so calling either before
     * bindView throws.
     */
    private lateinit var mainView: View

    override fun bindView(mView: View) {
        mainView = mView

        val closeBtn: ImageButton = mView.findViewById(R.id.closeBrand)
        closeBtn.setOnClickListener { dialog?.dismiss() }

        val mViewModel = getViewModel()

        // Loads the exam list for the kind of item the dialog was opened from
        when(examType) {
            "course" -> {
                // A null or empty response only shows a toast and leaves the current rows in
                // place; getAdapter here relies on the adapter assigned further down in this
                // method.
                mViewModel.getCourseExams()!!.observe(this) { response: ExamListResponse? ->
                    if (response?.responseList != null && response.responseList!!.isNotEmpty()) {
                        // The cast assumes the response list is an ArrayList, and that same
                        // reference becomes exams.
                        exams = response.responseList as ArrayList<ExamListResponse.ExamItem>
                        getAdapter().updateItems(this.exams)

                    } else showToast(this, "Exams Not Found.")
                }
                // Turns the progress bar on; both the success and the error callback below turn it
                // off again.
                mViewModel.setLoading(true)
                addTo(
                    applySchedulers(mViewModel.examApi.getExamByCourse(examId, scopeId), mViewModel.scheduler)
                        .subscribe({ response: ExamListResponse? ->
                            mViewModel.getCourseExams()!!.value = response
                            mViewModel.setLoading(false)
                        }) { _: Throwable? ->
                            mViewModel.setLoading(false)
                            // Writing null routes a failed request through the observer above,
                            // which then shows the not-found toast.
                            mViewModel.getCourseExams()!!.value = null
                        }, mViewModel.getDisposables()
                )
            }
            "module" -> {
                // Same flow as the course branch, but with the module request and the module
                // LiveData.
                mViewModel.getModuleExams()!!.observe(this) { response: ExamListResponse? ->
                    if (response?.responseList != null && response.responseList!!.isNotEmpty()) {
                        exams = response.responseList as ArrayList<ExamListResponse.ExamItem>
                        getAdapter().updateItems(this.exams)

                    } else showToast(this, "Exams Not Found.")
                }
                mViewModel.setLoading(true)
                addTo(
                    applySchedulers(mViewModel.examApi.getExamByModule(examId, scopeId), mViewModel.scheduler)
                        .subscribe({ response: ExamListResponse? ->
                            mViewModel.getModuleExams()!!.value = response
                            mViewModel.setLoading(false)
                        }) { _: Throwable? ->
                            mViewModel.setLoading(false)
                            mViewModel.getModuleExams()!!.value = null
                        }, mViewModel.getDisposables()
                )
            }
            "liveclass" -> {
                // Same flow again for a live class, using its own LiveData and request.
                mViewModel.getClassExams()!!.observe(this) { response: ExamListResponse? ->
                    if (response?.responseList != null && response.responseList!!.isNotEmpty()) {
                        exams = response.responseList as ArrayList<ExamListResponse.ExamItem>
                        getAdapter().updateItems(this.exams)
                    } else showToast(this, "Exams Not Found.")
                }
                mViewModel.setLoading(true)
                addTo(
                    applySchedulers(mViewModel.examApi.getExamByLiveClass(examId, scopeId), mViewModel.scheduler)
                        .subscribe({ response: ExamListResponse? ->
                            mViewModel.getClassExams()!!.value = response
                            mViewModel.setLoading(false)
                        }) { _: Throwable? ->
                            mViewModel.setLoading(false)
                            mViewModel.getClassExams()!!.value = null
                        }, mViewModel.getDisposables()
                )
            }
            "section" -> {
                // The section flow writes sectionExams and calls the section request that also
                // takes the student id.
                mViewModel.sectionExams!!.observe(this) { response: ExamListResponse? ->
                    if (response?.responseList != null && response.responseList!!.isNotEmpty()) {
                        exams = response.responseList as ArrayList<ExamListResponse.ExamItem>
                        getAdapter().updateItems(this.exams)
                    } else showToast(this, "Exams Not Found.")
                }
                mViewModel.setLoading(true)
                addTo(
                    applySchedulers(mViewModel.examApi.getExamBySectionAndStudent(examId, scopeId), mViewModel.scheduler)
                        .subscribe({ response: ExamListResponse? ->
                            mViewModel.sectionExams!!.setValue(response)
                            mViewModel.setLoading(false)
                        }) { _: Throwable? ->
                            mViewModel.setLoading(false)
                            mViewModel.sectionExams!!.setValue(null)
                        }, mViewModel.getDisposables()
                )
            }
            else -> {
                // Any other type has no request to run, so the dialog reports it and closes.
                showToast(this, "Invalid dialog type")
                dialog?.dismiss()
            }
        }

        val title: TextView = mView.findViewById(R.id.commonTitle)
        title.text = "Select Exam"

        val list: RecyclerView = mView.findViewById(R.id.common_list)
        list.setHasFixedSize(true)
        list.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with the current exams list, still empty here; tapping a row opens
        // the instruction screen with that exam's examId and then closes the dialog.
        list.adapter = ExamListAdapter(exams) {
            requireContext().startActivity<ExamInstructionActivity>(
                "id" to it.examId
            )
            dialog?.dismiss()
        }

        val searchLayout: CardView = mView.findViewById(R.id.ll_search)
        searchLayout.show()
        val search: EditText = mView.findViewById(R.id.etItemSearch)
        // Filters the loaded exams by name while the user types
        search.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Example: with exams named "Maths Test" and "Science", typing "math" keeps only the
            // first, since the match ignores case; clearing the box restores the full list.
            override fun afterTextChanged(s: Editable?) {
                if (!s.isNullOrEmpty()) {
                    val filtered = arrayListOf<ExamListResponse.ExamItem>()
                    exams.forEach {
                        if (it.name.contains(s.toString(), true)) {
                            filtered.add(it)
                        }
                    }
                    getAdapter().updateItems(filtered)
                } else getAdapter().updateItems(exams)
            }
        })
    }

    /**
     * Receives the flag set by the branches in bindView and finds the bar through mainView each
     * time.
     */
    override fun onLoadingChanged(isLoading: Boolean) {
        val loadingBar: ProgressBar = mainView.findViewById(R.id.commonDialogProgress)
        if (isLoading) loadingBar.show() else loadingBar.invisible()
    }

    override fun onMessageChanged(msgRes: Int) {
        showToast(this, msgRes)
    }

    /**
     * Looks the adapter up from the list on each call instead of keeping a field; the cast fails
     * if a different adapter is ever set on common_list.
     */
    private fun getAdapter(): ExamListAdapter {
        val recycler: RecyclerView = mainView.findViewById(R.id.common_list)
        return recycler.adapter as ExamListAdapter
    }

    /**
     * Binds one row per exam and hands the tapped item to onItemClick; updateItems swaps the whole
     * backing list.
     */
    class ExamListAdapter(@JvmField var items: ArrayList<ExamListResponse.ExamItem>, private val onItemClick: (ExamListResponse.ExamItem) -> Unit): RecyclerView.Adapter<ExamListAdapter.ExamViewHolder>() {

        @JvmField val itemClick = onItemClick

        class ExamViewHolder(v: View) : RecyclerView.ViewHolder(v)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExamViewHolder {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_exam, parent, false)
            return ExamViewHolder(v)
        }

        override fun onBindViewHolder(holder: ExamViewHolder, position: Int) {
            val exam = items[position]

            exam.let {
                holder.itemView.txtExamTitle.text = it.name
                holder.itemView.txtFullMarks.text = "Full Marks: " + exam.fullmarks
                // Example: a duration of 135 gives 2 and 15, so the text becomes "02 h15 m"; 60
                // gives "01 h"; 0 gives an empty string and the duration view is hidden.
                val hours = exam.duration / 60
                val minutes = exam.duration % 60
                val timeText = (if (hours == 0) "" else String.format("%02d", hours) + " h") + "" + if (minutes == 0) "" else String.format("%02d", minutes) + " m"
                if (timeText.isEmpty()) holder.itemView.txtDuration.hide()
                else {holder.itemView.txtDuration.show()
                    holder.itemView.txtDuration.text = "Time: $timeText"}

                // A status containing "Not" in any case, such as "not attempted", hides the
                // completed icon; any other status shows it.
                if (it.examStatus.contains("Not", true)) holder.itemView.completedIcon.hide()
                else holder.itemView.completedIcon.show()
                // The listener keeps the bound position and reads items when tapped, so it picks
                // from whichever list is current at that moment.
                holder.itemView.setOnClickListener(ItemClickListener(this, position))
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateItems(mData: ArrayList<ExamListResponse.ExamItem>) {
            // Keeps the passed list by reference and redraws every row, since no diff is computed.
            items = mData
            notifyDataSetChanged()
        }

        inner class ItemClickListener(val adapter: ExamListAdapter, val index: Int): View.OnClickListener {
            override fun onClick(v: View?) {
                adapter.onItemClick.invoke(adapter.items[index])
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this dialog and handed to the base class through
        // setViewModel, which is where getViewModel in bindView gets it.
        val mViewModel = ViewModelProvider(this)[CourseViewModel::class.java]
        setViewModel(mViewModel)
    }
}
