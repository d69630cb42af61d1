/*
 * Shows the exam's sections with their question numbers and keeps that list in step with an
 * ExamViewModel shared at activity scope. Section data replaces the adapter's whole list, and each
 * questionChange event copies one question's status into the entry at the given section and
 * question position. Timer events only rewrite the adapter's section time text, except that a
 * down-timer value of 0 submits the current section. Tapping a question toggles this view away and
 * asks the view model to load that question.
 */
package app.exam.dialog

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.base3.LegacyViewModelFragment
import app.coupon.ProfilePreferences
import app.exam.question.ExamSectionAdapter
import app.exam.api.ExamViewModel
import app.exam.api.SectionAndQuestionIdsResponse
import app.exam.api.SectionAndQuestionIdsResponse.ResponseList.QuestionList as QuestionStatusItem
import app.util.toast
import com.valnelor.nioseducation.R
import kotlinx.android.synthetic.main.fragment_question_number.*

class ExamQuestionNumberFragment : LegacyViewModelFragment<ExamViewModel>() {

    // Defaults to 0 when the arguments lack "examId"; requireArguments throws if the fragment has
    // no arguments at all.
    private val examId by lazy { requireArguments().getInt("examId",0) }
    // Read once, on first use, from ProfilePreferences.getStudentId and passed as the
    // institutionId argument of submitCurrentSection.
    private val institutionId by lazy { ProfilePreferences.getStudentId(requireContext()) }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_question_number
    }
    override fun getMenuResId() = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares the one ExamViewModel instance that the
        // activity holds.
        val viewModel = ViewModelProvider(requireActivity()).get(ExamViewModel::class.java)
        setViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so these observers are dropped when the view is destroyed
        // and cannot touch stale views.
        getViewModel().examData.observe(viewLifecycleOwner,object: Observer<SectionAndQuestionIdsResponse?>{
            override fun onChanged(t: SectionAndQuestionIdsResponse?) {
                t?.let {
                    getAdapter().run {
                        val mData = it.responseList
                        // Replaces the list rather than merging, so sections that are absent from
                        // the new response disappear.
                        sections.clear()
                        sections.addAll(mData)
                        notifyDataSetChanged()
                    }
                }
            }
        })
        getViewModel().questionChange.observe(viewLifecycleOwner,object: Observer<Pair<QuestionStatusItem, Pair<Int, Int>>>{
            override fun onChanged(t: Pair<QuestionStatusItem, Pair<Int, Int>>) {
                getAdapter().run {
                    // t.second is used as (section index, question index), for example (1, 3) is
                    // question 3 of section 1; only questionStatus is copied from t.first.
                    this.selected = t.second
                    sections[this.selected.first].questionList[this.selected.second].apply {
                        with(t.first){
                            this@apply.questionStatus = this.questionStatus
                        }
                    }
                    // Rebinds every section row, so the row that held the previous selection also
                    // redraws.
                    this.notifyItemRangeChanged(0, this.sections.size)
                }
            }
        })
        getViewModel().sectionDownTimerDisplay.observe(
            viewLifecycleOwner, Observer<Pair<Int, String>> {
                // For a value of "5" the adapter shows "5 min left".
                getAdapter().updateSectionTime("${it.second} min left")
                // Submit the current section automatically when the countdown reaches zero
                if (it.second.toInt() == 0){
                    getViewModel().submitCurrentSection(
                        examId,institutionId
                    ,false)
                }
            })
        getViewModel().sectionUpTimerDisplay.observe(
            viewLifecycleOwner, Observer<Pair<Int, String>> {
                getAdapter().updateSectionTime("Curr. Time: ${it.second}")
            })
        closeQuestionNumber.setOnClickListener {
            getViewModel().toggleQuestionNumberView()
        }

        questionNumberAndSectionList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // These observers only deliver once the view lifecycle is started, after this adapter
            // is set, which the cast in getAdapter depends on.
            adapter = ExamSectionAdapter { question ->
                getViewModel().toggleQuestionNumberView()
                getViewModel().loadQuestionDetails(question.questionId,question.studentId)
            }
        }
    }


    override fun showMessage(messageRes: Int) {
        toast(messageRes)
    }
    override fun showLoading(shouldShow: Boolean) {

    }

    private fun getAdapter(): ExamSectionAdapter {
        return questionNumberAndSectionList.adapter as ExamSectionAdapter
    }
}
