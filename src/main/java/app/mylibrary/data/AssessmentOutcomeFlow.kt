/*
 * Adapts a flow of AssessmentResult into a Resource flow: each source item is re-emitted in order
 * as Resource.Success, and any source exception passes out of collect unchanged.
 */
package app.mylibrary.data

import app.meeting.detail.AssessmentResult
import app.resource.Resource
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class AssessmentOutcomeFlow(private val source: Flow<AssessmentResult>) :
    Flow<Resource<AssessmentResult>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Resource<AssessmentResult>>) {
        source.collect { item ->
            collector.emit(Resource.Success(item))
        }
    }
}
