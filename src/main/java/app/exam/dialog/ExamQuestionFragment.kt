/*
 * Runs one exam question at a time: it shows the question that the activity-scoped ExamViewModel
 * publishes, collects an mcq, msq or saq answer, and sends it back before asking for the next
 * question. Data flows from questionDetails into showQuestion, which records currentQuestion,
 * starts the timer and re-sends any stored answer. The buttons then call submitAnswer, which
 * builds a SubmitQuestionRequest and loads nextQuestionId. The questionNumber observer either
 * loads a question by number or submits the whole exam. onStop and onStart count how often the
 * screen was left, warning once and submitting the exam after that.
 */
package app.exam.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.coupon.ProfilePreferences
import app.exam.api.ExamQuestionResponse
import app.exam.api.ExamViewModel
import app.exam.api.QuestionStatus
import app.exam.api.SubmitExamRequest
import app.exam.api.SubmitQuestionRequest
import app.exam.question.McqOptionAdapter
import app.exam.question.MsqOptionAdapter
import app.ui.base3.LegacyViewModelFragment
import app.util.hide
import app.util.show
import app.util.showMessage
import app.util.toast
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.R.id as ids

class ExamQuestionFragment : LegacyViewModelFragment<ExamViewModel>() {

    /**
     * Selection callback type handed to the option adapters; the two shared instances in the
     * companion, built with 0 and 1, go to the mcq and msq lists in onViewCreated.
     */
    class OptionSelector(private val option: Int) : (ExamQuestionResponse.ResponseList.Option)-> Unit {
        override fun invoke(p1: ExamQuestionResponse.ResponseList.Option) {

        }

        companion object {
            val mcqOptionHandler = OptionSelector(0)
            val msqOptionHandler = OptionSelector(1)
        }
    }

    /**
     * Read once, on first use, from ProfilePreferences.getStudentId, so it needs an attached
     * context. It is the value sent in the third slot of every SubmitQuestionRequest and in
     * SubmitExamRequest.
     */
    private val timeLimitLazy = lazy { ProfilePreferences.getStudentId(requireContext()) }
    /**
     * Built only the first time onStart finds exactly one earlier stop;
     * cancelOnTouchOutside(false) keeps an outside tap from dismissing it.
     */
    private val exitWarningDialog: MaterialDialog by lazy {
        MaterialDialog(requireContext()).apply {
            title(text = "Warning!!")
            message(text = "We have noticed you were out of screen. If you do the same again, we will submit exam instantly.")
            negativeButton(text = "Okay, Got It.", click = { CloseDialogAction.INSTANCE.invoke(it) })
            cancelOnTouchOutside(false)
        }
    }
    private val timeLimitSeconds: Int by timeLimitLazy

    /**
     * Counts onStop calls for this fragment instance and is read by onStart to pick warning or
     * forced submission.
     */
    private var stopCount = 0
    /**
     * Each access looks up the list and casts its adapter, so these getters work only after
     * onViewCreated has installed the adapters and while the view exists.
     */
    private val mcqAdapter get() = requireView().findViewById<RecyclerView>(ids.mcqOptionList).adapter as McqOptionAdapter
    private val msqAdapter get() = requireView().findViewById<RecyclerView>(ids.msqOptionList).adapter as MsqOptionAdapter

    /**
     * Set by showQuestion and cleared after a non-final submit, so a second tap before the next
     * question arrives gets "Please wait" instead of a duplicate submit.
     */
    private var currentQuestion: ExamQuestionResponse? = null

    /**
     * Skip passes NOT_ANSWERED, which bypasses all checks and sends option id 0 and an empty
     * answer. For ANSWERED, the format string picks the check: mcq is tested first, then msq, then
     * saq. A format matching none is sent with the same empty values.
     */
    private fun submitAnswer(status: String) {
        val currentQuestion = this.currentQuestion
        if (currentQuestion == null) {
            showMessage("Please wait")
            return
        }

        var selectedOptionId: Int = 0
        var selectedAnswer: String = ""

        if (status == QuestionStatus.ANSWERED.status) {
            val (_, format) = with(currentQuestion.responseList) { questionId to questionFormatType }
            if (format.contains("mcq", ignoreCase = true)) {
                val adapter = mcqAdapter

                // No selection (-1) maps to option id -1, which the next check rejects. For an
                // image option, the answer is the file path and file name joined directly;
                // otherwise it is the option text.
                val (optionId, answer) = if (adapter.selectedPosition == -1) -1 to "" else  {
                    with(adapter.options[adapter.selectedPosition]) {
                        val ans = if (fileType == "image") contentFilePath + contentFileName else option
                        optionId to ans
                    }
                }
                if (optionId == -1) {
                    showMessage("Please select an option or skip the question")
                    return
                } else {
                    selectedOptionId = optionId
                    selectedAnswer = answer
                }
            } else if (format.contains("msq", ignoreCase = true)) {
                // The checked options' ids go as the answer, in the order they were checked,
                // joined by commas; the option id stays 0.
                if (msqAdapter.selectedOptions.isEmpty()) {
                    showMessage("Please select an option or skip the question")
                    return
                }
                selectedAnswer = msqAdapter.selectedOptions.joinToString(",") { it.optionId.toString() }
            } else if (!format.contains("msq", ignoreCase = true) && format.contains("saq", ignoreCase = true)) {
                val answer = requireView().findViewById<EditText>(ids.inputOption).text?.toString()
                if (answer.isNullOrEmpty()) {
                    showMessage("Please enter your answer or skip the question")
                    return
                } else {
                    // The typed text is sent as the answer, and the option id stays 0.
                    selectedAnswer = answer
                }
            }
        }

        // the timer text is "mm:ss", sent as "mm.ss"
        val duration = requireView().findViewById<TextView>(ids.questionTimer).text.toString()
            .replace(":", ".").toDouble()
        val (examId, sectionId, questionId) = with(currentQuestion.responseList) {
            Triple(examId, sectionId, questionId)
        }
        val questionDetailsRequest = SubmitQuestionRequest(
            examId,
            sectionId,
            timeLimitSeconds,
            questionId,
            selectedOptionId,
            selectedAnswer,
            status,
            duration
        )
        // Only a "last" tag counts as the end here. The view model is told whether this was the
        // last question, and no further question is requested in that case.
        val isEnd = currentQuestion.attributes.positionTag.contains("last")
        viewModel.submitQuestion(questionId, questionDetailsRequest, isEnd, false, 0)
        if (!isEnd) {
            // Clearing currentQuestion after the request means the fragment has no question until
            // the observer delivers the next one.
            viewModel.loadQuestionDetails(currentQuestion.attributes.nextQuestionId, timeLimitSeconds)

            this.currentQuestion = null
        }
    }

    /**
     * Rebuilds the whole question screen from one response, and sets currentQuestion and the timer
     * first, so both are in place even for a question with no content.
     */
    private fun showQuestion(question: ExamQuestionResponse) {
        val responseList = question.responseList
        val examId = responseList.examId
        val sectionId = responseList.sectionId
        val questionId = responseList.questionId
        val questionFormat = responseList.questionFormatType
        val questionResources = responseList.question
        val marks = responseList.marks
        val negativeMarks = responseList.negativeMarks
        val solution = responseList.solution
        val calculatorAvail = responseList.calculatorAvailable
        val questionDuration = responseList.questionDuration
        val studentAnswer = responseList.studentAnswer
        val studentAnswerId = responseList.studentAnswerOptionId
        val options = responseList.option

        currentQuestion = question
        viewModel.questionTimerState.value = Pair(true, questionDuration)
        if (question.attributes.positionTag.contains("last")) {
            showMessage("This is the last question of the section.")
        }
        // The label follows the "end" tag, while the notice above follows "last"; the two tags are
        // checked separately.
        requireView().findViewById<TextView>(ids.saveAndNextQuestion).text =
            if (question.attributes.positionTag.contains("end")) {
                "Save & Submit"
            } else {
                "Save & Next"
            }
        // A stored option id other than 0, or a non-empty stored text, counts as answered.
        val status = when {
            (studentAnswerId != 0) -> QuestionStatus.ANSWERED
            (studentAnswer != "") -> QuestionStatus.ANSWERED
            else -> QuestionStatus.NOT_ANSWERED
        }
        // The question is reported as soon as it is shown, with the stored answer and its
        // duration, to record the visit. The last argument is the number between "*" and "#" in
        // the tag: "first*12#x" gives 12, and a tag without "*", such as "last", gives 0.
        val questionDetailsRequest = SubmitQuestionRequest(examId, sectionId, timeLimitSeconds,  questionId, studentAnswerId, studentAnswer, status.status, questionDuration)
        viewModel.submitQuestion(questionId, questionDetailsRequest, false, question.attributes.positionTag.contains("first"),
            question.attributes.positionTag.substringAfter("*").substringBefore("#").toIntOrNull() ?: 0)
        // Only the exact value "y" shows the calculator.
        if (calculatorAvail == "y") {
            requireView().findViewById<ImageButton>(ids.questionCalculator).show()
        } else {
            requireView().findViewById<ImageButton>(ids.questionCalculator).hide()
        }
        // For marks 4 and negative marks 1 this reads "Marks (4,-1)".
        requireView().findViewById<TextView>(ids.questionMarks).text =
            "Marks ($marks,-$negativeMarks)"

        // Everything from the previous question is wiped first, so a format that matches none of
        // the branches below shows empty lists and input. Visibility then stays as the previous
        // question set it.
        val container = requireView().findViewById<LinearLayout>(ids.questionContainer)
        container.removeAllViews()
        with(mcqAdapter) {
            selectedPosition = -1
            this.options.clear()
            this.options.addAll(listOf())
            notifyDataSetChanged()
        }
        with(msqAdapter) {
            selectedOptions.clear()
            this.options.clear()
            this.options.addAll(listOf())
            notifyDataSetChanged()
        }
        requireView().findViewById<EditText>(ids.inputOption).setText("")

        // Resources are added in order; images load through Glide into a fixed 350-pixel-high
        // view, texts become black 15sp labels, and any other type is skipped by the continue.
        for (resources in questionResources) {
            val view = when {
                resources.resourceType.contains("image", ignoreCase = true) -> {
                    val imageView = ImageView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            350
                        ).apply {
                            setMargins(20, 5, 20, 5)
                        }
                    }
                    Glide.with(requireContext())
                        .load(resources.description)
                        .placeholder(R.drawable.placeholder)
                        .into(imageView)
                    imageView
                }
                resources.resourceType.contains("text", ignoreCase = true) -> {
                    TextView(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        ).apply {
                            setMargins(5, 5, 5, 5)
                        }
                        textSize = 15f
                        text = resources.description
                        setTextColor(Color.parseColor("#000000"))
                    }
                }
                else -> null
            } ?: continue
            container.addView(view)
        }

        when {
            questionFormat.contains("mcq", ignoreCase = true) -> {
                // setting up mcq interface
                requireView().findViewById<EditText>(ids.inputOption).hide()
                requireView().findViewById<RecyclerView>(ids.msqOptionList).hide()
                requireView().findViewById<RecyclerView>(ids.mcqOptionList).show()
                val selectedPosition = run {
                    // The earlier choice is restored only when an option id was stored. If option
                    // ids repeat, the last match wins, and no match gives -1.
                    if (studentAnswerId != 0) {
                        options.withIndex().lastOrNull { it.value.optionId == studentAnswerId }?.index ?: -1
                    } else {
                        -1
                    }
                }
                with(mcqAdapter) {
                    this.selectedPosition = selectedPosition
                    this.options.clear()
                    this.options.addAll(options)
                    notifyDataSetChanged()
                }
            }
            questionFormat.contains("msq", ignoreCase = true) -> {
                // setting up msq interface
                requireView().findViewById<EditText>(ids.inputOption).hide()
                requireView().findViewById<RecyclerView>(ids.mcqOptionList).hide()
                requireView().findViewById<RecyclerView>(ids.msqOptionList).show()

                // Stored msq answers are not re-checked here; the selection always starts empty.
                with(msqAdapter) {
                    selectedOptions.clear()
                    this.options.clear()
                    this.options.addAll(options)
                    notifyDataSetChanged()
                }
            }
            questionFormat.contains("saq", ignoreCase = true) -> {
                // setting up the interface
                requireView().findViewById<EditText>(ids.inputOption).show()
                requireView().findViewById<RecyclerView>(ids.mcqOptionList).hide()
                requireView().findViewById<RecyclerView>(ids.msqOptionList).hide()
                // The stored text answer is put back into the input box.
                requireView().findViewById<EditText>(ids.inputOption).setText(studentAnswer)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taking the model from the activity's provider shares it with the activity's other
        // fragments. It must be set here, before onViewCreated reads viewModel.
        setViewModel(
            ViewModelProvider(requireActivity()).get(ExamViewModel::class.java)
        )
    }

    override fun onStart() {
        super.onStart()
        // The first start sees 0 and does nothing. After one stop the warning shows; after two or
        // more, every start submits the exam as completed again.
        when {
            stopCount == 1 -> exitWarningDialog.show()
            stopCount > 1 -> {
                Toast.makeText(requireActivity(), "Submitting your exam because we felt that you are trying to cheat.", Toast.LENGTH_LONG).show()
                (currentQuestion ?: viewModel.questionDetails.value)?.responseList?.examId?.let { examId ->
                    viewModel.submitExam(SubmitExamRequest(examId, timeLimitSeconds, "completed"))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewModel) {
            // Observers are bound to the view lifecycle, so they stop with the view and are
            // registered again when it is recreated.
            questionDetails.observe(viewLifecycleOwner, Observer<ExamQuestionResponse?> { questionDetails ->
                if (questionDetails != null) {
                    showQuestion(questionDetails)
                } else {
                    showMessage("Failed to load question")
                }
            })
            questionTimerText.observe(viewLifecycleOwner, Observer<String> { text -> requireView().findViewById<TextView>(ids.questionTimer).text = text })
            questionNumber.observe(viewLifecycleOwner, Observer<Int?> { next ->
                if (next != null) {
                    // Relies on currentQuestion being set when a number arrives; the !! throws
                    // otherwise. An "end" tag or a next number of 0 ends the exam; any other
                    // number is loaded.
                    if (currentQuestion!!.attributes.positionTag.contains("end") || next == 0) {
                        val examId = currentQuestion!!.responseList.examId
                        viewModel.submitExam(SubmitExamRequest(examId, timeLimitSeconds, "completed"))
                    } else {
                        viewModel.loadQuestionDetails(next, timeLimitSeconds)
                    }
                }
            })
        }

        requireView().findViewById<TextView>(ids.saveAndNextQuestion).setOnClickListener {
            submitAnswer(QuestionStatus.ANSWERED.status)
        }

        requireView().findViewById<TextView>(ids.skipQuestion).setOnClickListener {
            // no option selected
            submitAnswer(QuestionStatus.NOT_ANSWERED.status)
        }

        // Both lists use a two-column grid and start with empty adapters that showQuestion fills.
        with (requireView().findViewById<RecyclerView>(ids.mcqOptionList)) {
            layoutManager = GridLayoutManager(
                requireContext(),
                2
            )
            adapter = McqOptionAdapter(
                ArrayList(),
                OptionSelector.mcqOptionHandler, 0
            )
        }

        with (requireView().findViewById<RecyclerView>(ids.msqOptionList)) {
            layoutManager = GridLayoutManager(
                requireContext(),
                2
            )
            adapter = MsqOptionAdapter(
                ArrayList(),
                OptionSelector.msqOptionHandler, 0
            )
        }
    }

    /**
     * Toggles only the question progress bar.
     */
    override fun showLoading(show: Boolean) {
        requireView()
            .let { if (show) it.findViewById<ProgressBar>(ids.questionProgress).show() else it.findViewById<ProgressBar>(ids.questionProgress).hide() }
    }

    /**
     * Shows the string resource as a toast.
     */
    override fun showMessage(messageId: Int) {
        toast(messageId)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_exam_question

    override fun getMenuResId(): Int = 0

    /**
     * Every stop, whatever its cause, adds one before the base class handles it.
     */
    override fun onStop() {
        stopCount++
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
