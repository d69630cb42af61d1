package app.library.content

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mylibrary.data.Assessment
import app.mylibrary.data.LibraryContent
import app.mylibrary.data.LibraryViewModel
import app.mylibrary.data.MarksFeedback
import app.network.api.assessment.Mark
import app.network.api.assessment.MarksContainer
import app.network.api.student.StudentRecord
import app.resource.Resource
import app.ui.base3.BaseFragment
import app.util.hide
import app.util.inflate
import app.util.show
import app.util.showToast
import com.valnelor.nioseducation.R
import okhttp3.ResponseBody
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A student's answer to a library assessment, as the teacher opens it from the assessment's report or from the
 * content's "Given to" list (LibraryDashboardActivity.onContentSelected): the student's answer files
 * (getStudentAnswers), each opening in the library's viewer, and the marks and feedback the teacher gives
 * (submitMarks, submitFeedback). No other screen shows them; this one is written from what the view
 * model, the service and the activity's callback carry. Arguments: "student" (StudentRecord), "assessment_id",
 * "student_name" and "assessment".
 */
class StudentAnswerFragment : BaseFragment() {

    private val viewModel by viewModel<LibraryViewModel>()

    private lateinit var student: StudentRecord
    private lateinit var assessmentId: String
    private lateinit var studentName: String
    private lateinit var assessment: Assessment
    private val answers = arrayListOf<LibraryContent>()

    override fun getLayoutResId(): Int = R.layout.fragment_student_answer

    override fun getMenuResId(): Int = 0

    override fun onViewCleared() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments ?: throw RuntimeException("Invalid arguments")
        student = args.getParcelable("student")!!
        assessmentId = args.getString("assessment_id")!!
        studentName = args.getString("student_name").orEmpty()
        assessment = args.getParcelable("assessment")!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.answerStudentName).text = studentName
        view.findViewById<TextView>(R.id.answerAssessmentName).text =
            "${assessment.desc}\n${assessment.subjectName} | ${assessment.topicName}"
        // the feedback given earlier, as the report's list carries it
        view.findViewById<EditText>(R.id.txtAnswerFeedback).setText(student.teacherFeedback.orEmpty())
        view.findViewById<RecyclerView>(R.id.answerList).apply {
            layoutManager = LinearLayoutManager(context)
            // an answer file opens in the library's viewer for its type, as a content does
            adapter = AnswerAdapter(answers) { (activity as? AssignmentDetailFragment.Callback2)?.onContentSelected(it) }
        }
        view.findViewById<View>(R.id.btnSaveMarks).setOnClickListener { save() }

        viewModel.assessmentSubmissions.observe(viewLifecycleOwner, answersObserver)
        // The repository takes the student's id first, then the assessment's (the view model's names say otherwise).
        viewModel.submissionRequest.value = student.studentId.toString() to assessmentId
        setActionBarTitle(getString(R.string.title_student_answer))
    }

    /** Sends the marks (one entry: the assessment is one question) and the feedback with the total. */
    private fun save() {
        val marks = requireView().findViewById<EditText>(R.id.txtAnswerMarks).text.toString().trim().toIntOrNull()
        if (marks == null) {
            showToast(R.string.err_answer_marks_empty)
            return
        }
        val feedback = requireView().findViewById<EditText>(R.id.txtAnswerFeedback).text.toString().trim()
        val mark = Mark().apply {
            questionId = assessment.assessmentId.toInt()
            this.marks = marks
            remarks = feedback
        }
        // Observed from the first save on, so a result already given is not shown again when the view comes back.
        viewModel.progressStatus.observe(viewLifecycleOwner, marksObserver)
        viewModel.submitFeedback.observe(viewLifecycleOwner, feedbackObserver)
        viewModel.progressRequest.value =
            Triple(student.studentId.toString(), assessmentId, MarksContainer().apply { marksDetails = listOf(mark) })
        viewModel.statusRequest.value =
            Triple(student.studentId.toString(), assessmentId, MarksFeedback().apply {
                totalMarks = marks
                this.feedback = feedback
            })
    }

    private val answersObserver = Observer<Resource<List<LibraryContent>>> { response ->
        val view = view ?: return@Observer
        val message = view.findViewById<TextView>(R.id.answerMessage)
        when (response) {
            is Resource.Progress -> if (response.loading) view.findViewById<View>(R.id.answerProgress).show()
            else view.findViewById<View>(R.id.answerProgress).hide()
            is Resource.Failure -> {
                view.findViewById<View>(R.id.answerProgress).hide()
                message.show()
                message.setText(R.string.err_something_wrong)
            }
            is Resource.Success -> {
                view.findViewById<View>(R.id.answerProgress).hide()
                answers.clear()
                answers.addAll(response.data)
                view.findViewById<RecyclerView>(R.id.answerList).adapter?.notifyDataSetChanged()
                // nothing to mark until the student has answered
                if (answers.isEmpty()) {
                    message.show()
                    message.setText(R.string.msg_no_answer_yet)
                    view.findViewById<View>(R.id.answerMarksForm).hide()
                } else {
                    message.hide()
                    view.findViewById<View>(R.id.answerMarksForm).show()
                }
            }
        }
    }

    private val marksObserver = savedObserver(R.string.msg_answer_marks_saved)
    private val feedbackObserver = savedObserver(R.string.msg_answer_feedback_saved)

    private fun savedObserver(saved: Int) = Observer<Resource<ResponseBody>> { response ->
        val view = view ?: return@Observer
        when (response) {
            is Resource.Progress -> if (response.loading) view.findViewById<View>(R.id.answerProgress).show()
            else view.findViewById<View>(R.id.answerProgress).hide()
            is Resource.Failure -> {
                view.findViewById<View>(R.id.answerProgress).hide()
                showToast(R.string.err_something_wrong)
            }
            is Resource.Success -> {
                view.findViewById<View>(R.id.answerProgress).hide()
                showToast(saved)
            }
        }
    }

    class AnswerAdapter(
        private val answers: List<LibraryContent>,
        private val itemClick: (LibraryContent) -> Unit
    ) : RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            AnswerViewHolder(parent.inflate(R.layout.item_library_content))

        override fun onBindViewHolder(holder: AnswerViewHolder, position: Int) {
            val answer = answers[position]
            holder.itemView.findViewById<View>(R.id.chkboxLibContent).hide()
            holder.itemView.findViewById<View>(R.id.deleteLiveContentMapping).hide()
            holder.itemView.findViewById<TextView>(R.id.studentLibContentName).text = answer.title ?: answer.fileName
            holder.itemView.findViewById<TextView>(R.id.studentLibContentSubject).text = answer.fileName
            holder.itemView.setOnClickListener { itemClick(answer) }
        }

        override fun getItemCount(): Int = answers.size

        class AnswerViewHolder(v: View) : RecyclerView.ViewHolder(v)
    }
}
