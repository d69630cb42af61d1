/*
 * Adapts a flow of assessment lists into a flow of Resource values by passing each list the
 * upstream emits on as Resource.Success.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssessmentListWrapFlow(
    private val upstream: Flow<List<Assessment>>
) : Flow<Resource<List<Assessment>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<Assessment>>>) {
        // Each collect call collects the upstream again. No progress or error values are added,
        // and an empty list is still sent as Success.
        upstream.collect(AssessmentListWrapCollector(collector, this))
    }

    class AssessmentListWrapCollector(
        private val collector: FlowCollector<Resource<List<Assessment>>>,
        outer: AssessmentListWrapFlow
    ) : FlowCollector<List<Assessment>> {

        override suspend fun emit(value: List<Assessment>) {
            collector.emit(Resource.Success(value))
        }
    }
}
