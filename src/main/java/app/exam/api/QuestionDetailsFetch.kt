/*
 * Computes the question's first-or-last flag from the consumer's position on the Default
 * dispatcher. Then, back on the caller's context, it logs the question and publishes it as the
 * owner's question details.
 */
package app.exam.api

import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QuestionDetailsFetch(
        private val owner: ExamViewModel.QuestionIdConsumer,
        private val question: ExamQuestionResponse
) {
    suspend fun run() {
        question.attributes.isFirstOrLastQuestion = withContext(Dispatchers.Default) {
            owner.owner.checkLastQuestion(owner.position)
        }
        Log.d(
                owner.owner.tag,
                "getQuestionDetailsByQuestionId: success " + question.toString()
        )
        owner.owner.questionDetails.value = question
    }
}
