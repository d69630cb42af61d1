/*
 * Wraps each student response from the upstream flow in a success resource, one per emission and
 * in upstream order.
 */
package app.garrilor.data

import app.meeting.detail.StudentResponse
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ReportOutcomeFlow(private val upstream: Flow<StudentResponse>) :
    Flow<Resource<StudentResponse>> {
    override suspend fun collect(collector: FlowCollector<Resource<StudentResponse>>) {
        // Adapter collector that only rewraps values. Upstream exceptions pass through to whoever
        // collects this flow.
        val modifiedCollector = object : FlowCollector<StudentResponse> {
            override suspend fun emit(value: StudentResponse) {
                collector.emit(Resource.Success(value))
            }
        }
        upstream.collect(modifiedCollector)
    }
}
