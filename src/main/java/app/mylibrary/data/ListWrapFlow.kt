/*
 * Adapts a flow of assessment lists into a flow of Resource values by passing each list on as
 * Resource.Success.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ListWrapFlow(
    private val upstream: Flow<List<Assessment>>
) : Flow<Resource<List<Assessment>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<Assessment>>>) {
        upstream.collect(ListWrapCollector(collector, this))
    }

    class ListWrapCollector(
        private val collector: FlowCollector<Resource<List<Assessment>>>,
        outer: ListWrapFlow
    ) : FlowCollector<List<Assessment>> {

        override suspend fun emit(value: List<Assessment>) {
            // Every upstream list, including an empty one, becomes exactly one Success value, and
            // no progress or error values are added.
            collector.emit(Resource.Success(value))
        }
    }
}
