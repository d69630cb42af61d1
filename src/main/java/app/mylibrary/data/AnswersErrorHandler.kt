/*
 * Turns a throwable into two emissions on an assessment-response collector: Progress(false)
 * followed by an error value built from it.
 */
package app.mylibrary.data

import app.network.api.assessment.AssessmentResponse
import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class AnswersErrorHandler{
    // Ends the progress state before reporting the failure
    suspend operator fun invoke(collector: FlowCollector<Resource<AssessmentResponse>>, throwable: Throwable){
        collector.emit(Resource.Progress(false))
        collector.emit(Resource.error(throwable))
    }
}
