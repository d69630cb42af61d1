/*
 * Shows a student's graded answers for one assessment: a score circle and percentage taken from
 * the "mark" argument, a right/wrong tally, and a list of each question with the correct answer
 * and the student's answer. onCreate binds a fragment-scoped ContentProgressViewModel,
 * onViewCreated sets up the header and installs a ReviewAdapter, and onStart asks the view model
 * for the review when the network is available. The progressResult LiveData then feeds
 * updateReview, which recounts the tally and replaces the adapter's list. An empty or missing
 * list, or no network, hides the list and shows an error message instead.
 */
package app.contentprogress

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contentprogress.model.ContentProgressResponse
import app.contentprogress.model.QuestionAnswer
import app.coupon.ProfilePreferences
import app.ui.base3.LegacyViewModelFragment
import app.util.*
import com.valnelor.nioseducation.R
import com.valnelor.nioseducation.widget.CircularProgressView

class AssessmentReviewFragment : LegacyViewModelFragment<ContentProgressViewModel>() {

    /**
     * These tallies are reset to zero on each result, so repeated deliveries do not add up.
     */
    private var wrongCount: Int = 0
    private var rightCount: Int = 0
    private var assessmentId: String = ""

    override fun getLayoutResId() = R.layout.assessment_common_list

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Removing the observer before observing keeps a single registration if onActivityCreated
        // runs again for the same fragment instance.
        viewModel.progressResult.removeObserver(answersObserver)
        viewModel.progressResult.observe(this, answersObserver)
    }

    val answersObserver = object : Observer<ContentProgressResponse> {
        override fun onChanged(result: ContentProgressResponse?) {
            updateReview(result)
        }
    }

    override fun onStart() {
        super.onStart()
        // The "assessmentId" argument is required, and a missing one throws here. The review is
        // requested on every start, so returning to the fragment fetches it again.
        assessmentId = arguments?.getString("assessmentId")!!
        if (context!!.isNetworkAvailable()) {
            viewModel.review(ProfilePreferences.getStudentId(activity!!).toString(), assessmentId)
        } else {
            showEmptyMessage()
        }
    }

    override fun getMenuResId() = 0

    override fun showLoading(b: Boolean) {
        if (b) requireView().findViewById<ProgressBar>(R.id.votingProgress).show()
        else requireView().findViewById<ProgressBar>(R.id.votingProgress).hide()
    }

    override fun showMessage(messageResId: Int) = showToast(messageResId)

    private fun updateReview(response: ContentProgressResponse?) {
        // This check covers a null response as well as a null or empty list, and any of these
        // shows the error message instead of the list.
        if (!response?.responseList.isNullOrEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.commonList).show()
            requireView().findViewById<TextView>(R.id.commonMessage).hide()
            rightCount = 0
            wrongCount = 0
            for (ans in response?.responseList!!) {
                // An answer counts as right only when the student's flag equals the right answer.
                // An unanswered question (null flag) with a non-null right answer counts as wrong.
                // For example, flags A, B, null against right answers A, C, D give 1 right and 2
                // wrong.
                if (ans?.studentAnswerFlag == ans?.rightAnswer) rightCount++
                else wrongCount++
            }
            requireView().findViewById<TextView>(R.id.tv_answerReport).text =
                "Total Question: ${response?.responseList!!.size}\n Right Answer: $rightCount\n Wrong Answer: $wrongCount"
            // This relies on onViewCreated having already installed the ReviewAdapter. The whole
            // list is replaced rather than updated item by item.
            val reviewAdapter = getAdapter()
            reviewAdapter.answers.clear()
            reviewAdapter.answers.addAll(response?.responseList!!)
            reviewAdapter.notifyDataSetChanged()
        } else {
            showEmptyMessage()
        }
    }

    private fun getAdapter(): ReviewAdapter {
        return requireView().findViewById<RecyclerView>(R.id.commonList).adapter as ReviewAdapter
    }

    private fun showEmptyMessage() {
        requireView().findViewById<RecyclerView>(R.id.commonList).hide()
        requireView().findViewById<TextView>(R.id.commonMessage).show()
        requireView().findViewById<TextView>(R.id.commonMessage)
            .setDrawable(R.drawable.ic_assignment_white_24dp)
        requireView().findViewById<TextView>(R.id.commonMessage).text = getString(R.string.err_message)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment, so it survives configuration changes but is
        // not shared with the host activity. It must be set here, before onActivityCreated reads
        // viewModel.
        val viewModel = ViewModelProviders.of(this).get(ContentProgressViewModel::class.java)
        setViewModel(viewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This placeholder tally stays until the first result arrives.
        requireView().findViewById<TextView>(R.id.tv_answerReport).text = "Total Question: 0\n Right Answer: 0\n Wrong Answer: 0"
        // The "mark" argument must be present and parse as a number; otherwise this throws. For
        // example, "72" gives progress 72.0 and the label "72%".
        requireView().findViewById<CircularProgressView>(R.id.assessmentProgress).setProgress(arguments?.getString("mark")!!.toFloat())
        requireView().findViewById<TextView>(R.id.assessmentOutcome).text = arguments?.getString("mark")!! + "%"
        requireView().findViewById<RecyclerView>(R.id.commonList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.commonList).layoutAnimation =
            AnimationUtils.loadLayoutAnimation(context, R.anim.anim_layout_fade_in)
        requireView().findViewById<RecyclerView>(R.id.commonList).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.commonList).adapter = ReviewAdapter(context!!)
    }

    /**
     * answers is public so the fragment can clear and refill it before calling
     * notifyDataSetChanged.
     */
    class ReviewAdapter(context: Context, val answers: ArrayList<QuestionAnswer> = ArrayList()) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            with(holder as ReviewViewHolder) {
                val answer: QuestionAnswer = this@ReviewAdapter.answers[position]
                val question = answer.question
                this.itemView.findViewById<TextView>(R.id.reviewQuestion).setSpanned(buildSpannedString {
                    // The part between the first pair of asterisks is shown in bold
                    if (question.contains("*")) {
                        // Only the segment after the first asterisk is bold, and the asterisks are
                        // dropped. For example, "Find *x* now" splits into "Find ", "x" and "
                        // now", and x is shown in bold; later segments stay plain.
                        question.split("*").forEachIndexed { index, part ->
                            if (index == 1) bold { append(part) } else append(part)
                        }
                    } else {
                        append(question)
                    }
                })

                // This is true when the student gave no answer (a null or empty flag), and the
                // answer line is then cleared and hidden.
                val isAnswer =
                    answer.studentAnswerFlag == null || answer.studentAnswerFlag?.isEmpty()!!
                if (isAnswer) {
                    this.itemView.findViewById<TextView>(R.id.reviewAnswer).text = ""
                    this.itemView.findViewById<TextView>(R.id.reviewAnswer).hide()
                } else {
                    this.itemView.findViewById<TextView>(R.id.reviewAnswer).show()
                    // Green marks a match with the right answer and red marks any mismatch. Both
                    // values are placed into the HTML as they are.
                    if (answer.studentAnswerFlag == answer.rightAnswer) {
                        this.itemView.findViewById<TextView>(R.id.reviewAnswer)
                            .setHtml("Correct Answer: ${answer.rightAnswer}<br><br>Your Answer: <font color='green'>${answer.studentAnswerFlag}</font>")

                    } else {
                        this.itemView.findViewById<TextView>(R.id.reviewAnswer)
                            .setHtml("Correct Answer: ${answer.rightAnswer}<br><br>Your Answer: <font color='red'>${answer.studentAnswerFlag}</font>")
                    }
                }
                // The number shown is 1-based, so position 0 shows "1".
                this.itemView.findViewById<TextView>(R.id.reviewCount).text = (adapterPosition + 1).toString()
                // The icon uses the same equality test as the tally, so an unanswered question
                // gets the close icon unless its right answer is also null.
                val reviewStatus = if (answer.studentAnswerFlag == answer.rightAnswer) R.drawable.ic_check_white_24dp else R.drawable.ic_close_white_24dp
                this.itemView.findViewById<ImageView>(R.id.imgReviewStatus).setDrawable(reviewStatus)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each view holder gets its own inflated row from item_assessment_review.
            return ReviewViewHolder(parent.inflate(R.layout.item_assessment_review))
        }

        override fun getItemCount(): Int {
            return answers.size
        }

        inner class ReviewViewHolder(v: View) : RecyclerView.ViewHolder(v)
    }


}
