/*
 * Emits Progress(true) on an assessment-response collector, the counterpart of the Progress(false)
 * that AnswersErrorHandler emits.
 */
package app.mylibrary.data

import app.network.api.assessment.AssessmentResponse
import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class AnswersLoadingStart{
    suspend operator fun invoke(collector: FlowCollector<Resource<AssessmentResponse>>){
        collector.emit(Resource.Progress(true))
    }
}
