/*
 * Runs one exam from its instructions to its result, and every step goes through an
 * activity-scoped ExamViewModel that the question fragments also use. The instructions load once,
 * and the start button swaps in the question and question-number fragments and seeds the
 * countdown. From then on, observers react to the ViewModel's LiveData: the timer reaching zero
 * submits the current section, forceSubmit then submits the exam, and a result clears the question
 * screen. The submitted flag stops both automatic paths from running again once a non-null result
 * has arrived.
 */
package com.valnelor.nioseducation.ui.exam

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.coupon.ProfilePreferences
import app.exam.api.ExamInstructionResponse
import app.exam.api.ExamViewModel
import app.exam.api.SubmitExamRequest
import app.exam.dialog.ExamQuestionFragment
import app.exam.dialog.ExamQuestionNumberFragment
import com.google.gson.JsonParser
import com.valnelor.nioseducation.R
import okhttp3.ResponseBody

/**
 * Host of an exam (extra "id" = exam id, from ExamListDialog): shows the exam's instructions, then
 * runs it with ExamQuestionFragment and the question-number panel ExamQuestionNumberFragment, all
 * on one activity-scoped ExamViewModel. The overall timer running out submits the current section
 * and then the exam.
 */
class ExamInstructionActivity : AppCompatActivity() {

    /**
     * A missing "id" extra gives exam id 0.
     */
    private val examId by lazy { intent.getIntExtra("id", 0) }
    private val studentId by lazy { ProfilePreferences.getStudentId(this) }
    private lateinit var viewModel: ExamViewModel

    // exam duration in minutes, from the instructions
    private var duration = 0
    /**
     * This flag is set only by a non-null result, so a failed submit leaves the timer and
     * forceSubmit paths able to submit again.
     */
    private var submitted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_instruction)
        viewModel = ViewModelProvider(this).get(ExamViewModel::class.java)

        viewModel.isLoading.observe(this, Observer { loading ->
            findViewById<ProgressBar>(R.id.examInstructionProgress).visibility =
                if (loading == true) View.VISIBLE else View.GONE
        })
        viewModel.sectionLiveData.observe(this, Observer { showInstructions(it) })
        // Each value pairs the remaining seconds with the text shown for them.
        viewModel.timerDisplay.observe(this, Observer { (seconds, text) ->
            findViewById<TextView>(R.id.examTimer).text = text
            if (seconds == 0L && !submitted) {
                // time is up: the running section is submitted, then the exam (forceSubmit)
                viewModel.submitCurrentSection(examId, studentId, true)
            }
        })
        // This fires after the forced section submit, so the exam is submitted with status
        // "completed" even if no questions were answered.
        viewModel.forceSubmit.observe(this, Observer { force ->
            if (force == true && !submitted) {
                viewModel.submitExam(SubmitExamRequest(examId, studentId, "completed"))
            }
        })
        viewModel.examResult.observe(this, Observer { showResult(it) })
        viewModel.isQuestionNumberVisible.observe(this, Observer { visible ->
            findViewById<View>(R.id.examQuestionNumberContainer).visibility =
                if (visible == true) View.VISIBLE else View.GONE
        })

        findViewById<Button>(R.id.examStart).setOnClickListener { startExam() }
        findViewById<Button>(R.id.examQuestionNumberToggle).setOnClickListener {
            viewModel.toggleQuestionNumberView()
        }

        // The ViewModel outlives rotation and its LiveData resends the last values, so the
        // instructions are fetched only on the first creation.
        if (savedInstanceState == null) {
            viewModel.getExamInstructions(examId)
        }
    }

    private fun showInstructions(response: ExamInstructionResponse?) {
        val items = response?.responseList
        // A null or empty list leaves the start button hidden, so the exam cannot begin.
        if (items.isNullOrEmpty()) {
            Toast.makeText(this, R.string.err_exam_instructions, Toast.LENGTH_LONG).show()
            return
        }
        // an exam already running or finished keeps its own screen
        if (supportFragmentManager.findFragmentById(R.id.examQuestionContainer) != null ||
            viewModel.examResult.value != null
        ) return
        // The duration comes from the first item only, in minutes.
        duration = items.first().duration
        // The lines are joined in instructionSequenceId order, and a null instruction becomes an
        // empty line.
        findViewById<TextView>(R.id.examInstructionText).text = items
            .sortedBy { it.instructionSequenceId }
            .joinToString("\n") { it.instructions ?: "" }
        findViewById<Button>(R.id.examStart).visibility = View.VISIBLE
    }

    private fun startExam() {
        findViewById<View>(R.id.examInstructionText).visibility = View.GONE
        findViewById<View>(R.id.examStart).visibility = View.GONE
        findViewById<View>(R.id.examQuestionNumberToggle).visibility = View.VISIBLE
        // commitNow attaches both fragments synchronously, before the section and question ids are
        // requested below.
        supportFragmentManager.beginTransaction()
            .replace(R.id.examQuestionContainer, ExamQuestionFragment())
            .replace(
                R.id.examQuestionNumberContainer,
                ExamQuestionNumberFragment().apply { arguments = bundleOf("examId" to examId) }
            )
            .commitNow()
        viewModel.getSectionAndQuestionIds(examId, studentId)
        // The countdown is in seconds, so a 45-minute exam gives 2700.
        viewModel.remainingTime.value = duration * 60L
    }

    private fun showResult(body: ResponseBody?) {
        if (body == null) {
            Toast.makeText(this, R.string.err_exam_submit, Toast.LENGTH_LONG).show()
            return
        }
        submitted = true
        // stops the overall timer and the question timer
        viewModel.remainingTime.value = -1L
        viewModel.questionTimerState.value = Pair(false, 0.0)
        // The body can be read only once, so its text is kept here for parsing.
        val text = body.string()
        // A body that is not JSON or has no attributes.status_desc yields null, and only the
        // generic submitted text is shown.
        val message = try {
            JsonParser.parseString(text).asJsonObject.getAsJsonObject("attributes")
                ?.get("status_desc")?.asString
        } catch (e: Exception) {
            null
        }
        // The question fragment is removed so that showInstructions no longer treats the exam as
        // running.
        supportFragmentManager.findFragmentById(R.id.examQuestionContainer)?.let {
            supportFragmentManager.beginTransaction().remove(it).commitNow()
        }
        findViewById<View>(R.id.examQuestionNumberContainer).visibility = View.GONE
        findViewById<View>(R.id.examQuestionNumberToggle).visibility = View.GONE
        findViewById<TextView>(R.id.examInstructionText).apply {
            this.text = getString(R.string.exam_submitted) + (message?.let { "\n$it" } ?: "")
            visibility = View.VISIBLE
        }
    }
}
