/*
 * Drives an exam screen: it loads instructions, sections with question ids, and question details
 * through RxJava calls on examApi, then saves question, section and exam results back. Each
 * request switches loading on and off and registers its disposable in the inherited disposables.
 * The timers run on LiveData: setting remainingTime, questionTimerState, sectionDownTimer or
 * sectionUpTimer starts a new coroutine flow through switchMap. currentSectionIdAndType records
 * the running section and its timer type. submitQuestion sets it, submitCurrentSection reads it,
 * and stopCurrentSection resets it to (-1, 0), so a section must be started before it can be
 * submitted.
 */
package app.exam.api

import android.util.Log
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.scheduler.AppSchedulerProvider
import app.scheduler.SchedulerProvider
import app.startup.model.ProgressViewModel
import app.util.addDisposable
import app.util.applySchedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import retrofit2.HttpException

/**
 * ProgressViewModel supplies setLoading, disposables and statusCode, which every request below
 * relies on.
 */
class ExamViewModel : ProgressViewModel() {

    // loaded exam; question statuses are updated locally when a question is submitted.
    @JvmField var currentExam: SectionAndQuestionIdsResponse? = null

    /**
     * Every request passes through applySchedulers with this provider, so subscribe callbacks run
     * wherever AppSchedulerProvider directs them.
     */
    private val scheduler: SchedulerProvider = AppSchedulerProvider()
    private val examApi = ExamApi.INSTANCE.service

    @JvmField val loadingState: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * The same object as loadingState, exposed read-only.
     */
    val isLoading2: LiveData<Boolean> = loadingState

    val examResult = MutableLiveData<ResponseBody?>()
    @JvmField val questionNumber = MutableLiveData<Int>()
    val questionDetails = MutableLiveData<ExamQuestionResponse?>()

    @JvmField val examData = MutableLiveData<SectionAndQuestionIdsResponse>()

    /**
     * Carries the updated question together with its (section index, question index) position in
     * currentExam.
     */
    val questionChange =
        MutableLiveData<Pair<SectionAndQuestionIdsResponse.ResponseList.QuestionList, Pair<Int, Int>>>()

    @JvmField val tag = "ExamViewModelCustom"

    // main overall timer
    //    livedata
    val remainingTime = MutableLiveData<Long>()

    //    transformation logic on livedata using coroutines.
    val timerDisplay = Transformations.switchMap(remainingTime) {
        // Each new remainingTime value makes switchMap drop the previous flow and start one seeded
        // with that value. The LiveData's job is a child of viewModelScope, so it is cancelled
        // when the view model is cleared.
        ExamTimerFlow(ExamTimerCoroutine(it))
            .asLiveData(viewModelScope.coroutineContext)
    }

    // question number view/hide
    val questionNumberVisible = MutableLiveData(false)
    val isQuestionNumberVisible: LiveData<Boolean> = questionNumberVisible

    // question counter to track its time taken.
    // <isRunning, minutes.seconds>
    //    livedata
    val questionTimerState = MutableLiveData<Pair<Boolean, Double>>()

    //    transformation logic on livedata using coroutines.
    val questionTimerText = Transformations.switchMap(questionTimerState) {
        // The Boolean keeps QuestionTimerCoroutine ticking once a second. For example, (true,
        // 2.15) parses to 2*60+15 = 135 seconds and shows "02:15", then "02:16". With (false, …)
        // the new flow emits nothing, so the text stays at its last value.
        TimeFormatFlow(flow(QuestionTimerCoroutine(it)))
            .asLiveData(viewModelScope.coroutineContext)
    }

    //    SECTION timer (down timer)
    @JvmField val sectionLiveData = MutableLiveData<ExamInstructionResponse>()

    //    livedata( id, duration )
    val sectionDownTimer = MutableLiveData<Pair<Int, Int>>()

    //    livedata ( id, true ) for count up | id = -1 to exit the function
    val sectionUpTimer = MutableLiveData<Pair<Int, Boolean>>()

    //    transformation logic on livedata using coroutines ( output: id, timerstring )
    var downTimerText = ""
    /**
     * submitCurrentSection parses these as whole numbers, and any non-numeric text counts as 0.
     */
    var upTimerText = ""

    /**
     * Each new pair replaces the running section timer flow. stopCurrentSection stops a timer by
     * sending a pair whose id is -1.
     */
    val sectionDownTimerDisplay = Transformations.switchMap(sectionDownTimer, DownTimerFunction(this))
    val sectionUpTimerDisplay = Transformations.switchMap(sectionUpTimer, UpTimerFunction(this))

    //    ( section id, section duration ) | duration 0 means the section runs an up timer
    var currentSectionIdAndType = Pair(-1, 0)

    /**
     * Set true when a forced submit cannot save a section, either because no section is running or
     * because the save request failed.
     */
    @JvmField val forceSubmit = MutableLiveData<Boolean>()

    // messages for the screen (string resource ids), shown through the fragment's showMessage
    @JvmField val errorMessage: MutableLiveData<Int> = statusCode

    /**
     * On success the response goes, on the main dispatcher, to QuestionDetailsFetch together with
     * a QuestionIdConsumer that holds surveyId as its position. On failure questionDetails becomes
     * null, so observers can tell that the load failed.
     */
    fun loadQuestionDetails(surveyId: Int, questionId: Int) {
        setLoading(true)
        Log.d(tag, "getQuestionDetailsByQuestionId: $surveyId,$questionId")

        val disposable = examApi.getQuestionDetails(surveyId, questionId)
            .applySchedulers(scheduler)
            .subscribe({
                setLoading(false)

                viewModelScope.launch(Dispatchers.Main) {
                    QuestionDetailsFetch(QuestionIdConsumer(this@ExamViewModel, surveyId), it).run()
                }

            }, {
                setLoading(false)
                Logger.e(it)
                questionDetails.value = null
                Log.d(tag, "getQuestionDetailsByQuestionId: error", it)
            })
        disposable.addDisposable(disposables)
    }

    // updates local exam state/ data changes
    fun submitQuestion(
        studentId: Int,
        questionData: SubmitQuestionRequest,
        reload: Boolean,
        updateSection: Boolean,
        sectionDuration: Int
    ) {

        // The local status update runs only when currentExam is loaded. The save request further
        // down is sent either way. viewModelScope runs on the main thread, so assigning .value
        // here is allowed.
        currentExam?.let { exam ->

            viewModelScope.launch {

                // Update the status of the target question in every section; the last match gives the indices
                var indexSection = 0
                var questionIndex = 0
                // If no question matches, both indices stay 0 and questionChange points at section
                // 0, question 0.
                for ((index, section) in exam.responseList.withIndex()) {
                    for ((qIndex, question) in section.questionList.withIndex()) {
                        if (question.questionId == studentId) {
                            question.questionStatus = questionData.questionStatus
                            indexSection = index
                            questionIndex = qIndex
                            break
                        }
                    }
                }

                Log.d(tag, "handleOnQuestionChange: $indexSection $indexSection")

                // The second constructor argument is the matched id (the studentId parameter), and
                // the other fields come from the request.
                questionChange.value = Pair(
                    SectionAndQuestionIdsResponse.ResponseList.QuestionList(
                        questionData.studentId,
                        studentId,
                        questionData.questionStatus,
                        questionData.questionDuration
                    ), Pair(indexSection, questionIndex)
                )

                // update the current section
                if (updateSection) {
                    val id = questionData.sectionId
                    Log.d(tag, "setCurrentSection: $id, $sectionDuration")
                    // A duration of 0 or less starts the up timer and stores (id, 0). For example,
                    // 30 stores (id, 30) and counts down from 30. The stored 0 is what
                    // submitCurrentSection and stopCurrentSection use to pick the up timer.
                    if (sectionDuration <= 0) {
                        currentSectionIdAndType = Pair(id, 0)
                        sectionUpTimer.value = Pair(id, true) // up timer for questions
                        Log.d(tag, "setCurrentSection: setting _currentSectionIdAndUpTimerParams ${sectionUpTimer.value}")
                    } else {
                        currentSectionIdAndType = Pair(id, sectionDuration)
                        sectionDownTimer.value = Pair(id, sectionDuration)
                        Log.d(tag, "setCurrentSection: setting _currentSectionIdAndDownTimerParams ${sectionDownTimer.value}")
                    }
                }
            }

        }

        Log.d(tag, "submitQuestion: $questionData, $reload")
        val d = examApi.saveStudentQuestionMapping(questionData)
            .applySchedulers(scheduler)
            .subscribe({
                // the section's last question submits the section.
                if (reload) {
                    // Saves the running section as a non-forced submit after the question has been
                    // stored.
                    submitCurrentSection(
                        questionData.examId,
                        questionData.studentId, false
                    )
                }
            }, {
                Logger.e(it)
                // The error body is parsed only to log its message. Any read or parse failure is
                // caught here, so the error handler below still runs.
                if (it is HttpException) {
                    try {
                        val body = it.response()?.errorBody()?.string()
                        val error = body?.fromJson<ErrorResponse>()
                        error?.let {
                            Log.d(tag, "message: ${it.message}")
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                // Runs for every failure type, not only HTTP errors.
                SubmitQuestionErrorHandler<Throwable>(this).accept(it)
            })
        d.addDisposable(disposables)
    }

    fun submitCurrentSection(surveyId: Int, studentId: Int, forceExam: Boolean) {
        Log.d(tag, "submitCurrentSection: $surveyId, $studentId, $forceExam")

        val sectionId = currentSectionIdAndType.first
        // -1 is the id stopCurrentSection leaves behind, meaning no section is running.
        if (sectionId == -1) {
            Log.d(tag, "submitCurrentSection: current sec id is -1")
            if (forceExam) {
                Log.d(tag, "submitCurrentSection: forcing submit exam")
                forceSubmit.value = true
            }
            return
        }

        // Worked durations: a down-timed section of 30 with downTimerText "12" saves 30 - 12 = 18.
        // Unreadable text saves the full 30. An up-timed section with upTimerText "7" saves 7.
        val sectionData =
            SubmitSectionRequest(surveyId, sectionId, studentId, "completed", 0)

        // get duration of the section from any of the timer.
        if (currentSectionIdAndType.second == 0) {

            // count up
            sectionData.sectionDuration = upTimerText.toIntOrNull() ?: 0
            Log.d(
                tag,
                "submitCurrentSection: getting duration from up timer ${sectionData.sectionDuration}"
            )

        } else {

            // count down
            sectionData.sectionDuration =
                currentSectionIdAndType.second - (downTimerText.toIntOrNull() ?: 0)
            Log.d(
                tag,
                "submitCurrentSection: getting duration from down timer ${sectionData.sectionDuration}"
            )
        }

        // Must run after the duration is read, because it resets the stored type to 0, which would
        // send the down-timer branch above to the up timer.
        stopCurrentSection()
        setLoading(true)
        Log.d(tag, "submitSection: $sectionData, $forceExam")
        val d = examApi.saveStudentExamSectionMapping(sectionData)
            .applySchedulers(scheduler)
            .subscribe({
                // On success, the forced flag and the built request are handed to
                // SubmitSectionSuccessHandler.
                setLoading(false)
                // The exam is forced once the section save completes. On failure forceSubmit is
                // still set for a forced submit.
                SubmitSectionSuccessHandler<Any>(this@ExamViewModel, forceExam, sectionData).accept(it)
            }, {
                setLoading(false)
                Logger.e(it)
                if (forceExam) {
                    forceSubmit.value = true
                }
            })
        d.addDisposable(disposables)
    }

    /**
     * examResult receives the raw response body on success and null on failure, so one observer
     * handles both outcomes.
     */
    fun submitExam(data: SubmitExamRequest) {
        setLoading(true)

        Log.d(tag, "submitExam: $data")

        val d = examApi.saveStudentExamMapping(data)
            .applySchedulers(scheduler)
            .subscribe({
                Log.d(tag, "submitExam: success")
                setLoading(false)
                examResult.value = it
            }, {
                Log.d(tag, "submitExam: error", it)
                Logger.e(it)
                setLoading(false)
                examResult.value = null
            })
        d.addDisposable(disposables)
    }


    /**
     * Picks the timer to stop from the stored type, then clears the section so a later
     * submitCurrentSection returns early until a new section is set.
     */
    private fun stopCurrentSection() {
        Log.d(tag, "stopCurrentSection: stoping current timer")
        if (currentSectionIdAndType.second == 0) {
            // if up-timer
            Log.d(tag, "stopCurrentSection: stoping section up timer")
            sectionUpTimer.value = Pair(-1, false)
        } else {
            // if down-timer
            Log.d(tag, "stopCurrentSection: stoping section down timer")
            sectionDownTimer.value = Pair(-1, -1)
        }

        Log.d(tag, "stopCurrentSection: updating currentSectionIdAndSectionType")
        currentSectionIdAndType = Pair(-1, 0)
    }

    fun toggleQuestionNumberView() {
        // Relies on questionNumberVisible being created with false, so the value is non-null
        // unless null is assigned somewhere else.
        questionNumberVisible.value = !questionNumberVisible.value!!
        Log.d(tag, "setQuestionNumberViewStatus: ${questionNumberVisible.value}")
    }

    /**
     * Turns a (section id, duration) pair into a CountDownSectionFlow over
     * SectionCountDownCoroutine, which emits remaining minutes once a minute. For example, (5, 3)
     * emits 3, 2, 1, 0.
     */
    class DownTimerFunction(
        val viewModel: ExamViewModel,
    ) : Function<Pair<Int, Int>, LiveData<Pair<Int, String>>> {
        /**
         * Gives the flow built in apply access to the view model through this function.
         */
        val owner: ExamViewModel get() = viewModel

        override fun apply(input: Pair<Int, Int>): LiveData<Pair<Int, String>> {
            return CountDownSectionFlow(flow(SectionCountDownCoroutine(input)), input, this)
                .asLiveData(viewModel.viewModelScope.coroutineContext)
        }
    }

    class UpTimerFunction(
        val viewModel: ExamViewModel,
    ) : Function<Pair<Int, Boolean>, LiveData<Pair<Int, String>>> {
        val owner: ExamViewModel get() = viewModel

        override fun apply(input: Pair<Int, Boolean>): LiveData<Pair<Int, String>> {
            // The flow body runs CountUpLoop with the input and this function, emitting into the
            // flow's collector.
            return CountUpSectionFlow(flow { CountUpLoop(input, this@UpTimerFunction).run(this) }, input, this)
                .asLiveData(viewModel.viewModelScope.coroutineContext)
        }
    }

    /**
     * Holds the question whose details are being fetched, for QuestionDetailsFetch.
     */
    class QuestionIdConsumer(val owner: ExamViewModel, val position: Int)

    // Loads the exam's instructions into sectionLiveData.
    fun getExamInstructions(examId: Int) {
        /**
         * Success and failure go to ExamInstructionsSuccess and ExamInstructionsError, each given
         * this view model.
         */
        setLoading(true)
        examApi.getExamInstructions(examId)
            .applySchedulers(scheduler)
            .subscribe(ExamInstructionsSuccess<Any>(this), ExamInstructionsError<Any>(this))
            .addDisposable(disposables)
    }

    // Loads the exam's sections with their question ids and statuses into examData, then the
    // first question.
    fun getSectionAndQuestionIds(examId: Int, studentId: Int) {
        // Sets loadingState directly, where the other requests call setLoading.
        loadingState.value = true
        examApi.getExamWiseSectionStatus(examId, studentId)
            .applySchedulers(scheduler)
            .subscribe(SectionIdsSuccess<Any>(this), SectionIdsError<Any>(this))
            .addDisposable(disposables)
    }

    // Tags the question by its place: "first*<section duration>#", "last", "first|last*..#", and
    // "|end" for the exam's last question.
    @Suppress("UNCHECKED_CAST")
    suspend fun checkLastQuestion(position: Int): String =
        coroutineScope(CheckLastQuestionCoroutine(this, position, null) as suspend CoroutineScope.() -> String)

    companion object {
        @JvmStatic
        fun setLoading(viewModel: ExamViewModel, loading: Boolean) = viewModel.setLoading(loading)
    }
}
