/*
 * Wraps each assessment list from the upstream flow in a success resource and passes it
 * downstream, keeping the upstream order.
 */
package app.garrilor.data

import app.mylibrary.data.Assessment
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AssessmentsFlow(private val upstream: Flow<List<Assessment>>) :
    Flow<Resource<List<Assessment>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<Assessment>>>) {
        // Each upstream emission goes straight to the outer collector, so every list produces
        // exactly one success.
        val modifiedCollector = object : FlowCollector<List<Assessment>> {
            override suspend fun emit(value: List<Assessment>) {
                collector.emit(Resource.Success(value))
            }
        }
        upstream.collect(modifiedCollector)
    }
}
