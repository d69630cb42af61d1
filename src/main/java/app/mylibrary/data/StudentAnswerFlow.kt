/*
 * Turns a flow of AssessmentResponse values into Resource values by wrapping each one in
 * Resource.Success. Progress and error states come from AnswersLoadingStart and
 * AnswersErrorHandler, which target the same collector type.
 */
package app.mylibrary.data

import app.network.api.assessment.AssessmentResponse
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StudentAnswerFlow(private val upstream: Flow<AssessmentResponse>) : Flow<Resource<AssessmentResponse>>{

    class StudentAnswerCollector(private val collector: FlowCollector<Resource<AssessmentResponse>>) : FlowCollector<AssessmentResponse>{
        override suspend fun emit(value: AssessmentResponse) {
            collector.emit(Resource.Success(value))
        }
    }

    /**
     * Nothing is caught here, so upstream failures reach the caller of collect.
     */
    override suspend fun collect(collector: FlowCollector<Resource<AssessmentResponse>>) {
        upstream.collect(StudentAnswerCollector(collector))
    }
}
