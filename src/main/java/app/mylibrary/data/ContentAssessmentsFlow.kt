/*
 * Adapts a flow of Assessment lists into a Resource flow, re-emitting each list in order as
 * Resource.Success, while any exception from the source propagates out of collect.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class ContentAssessmentsFlow(private val source: Flow<List<Assessment>>) :
    Flow<Resource<List<Assessment>>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<Resource<List<Assessment>>>) {
        source.collect { data ->
            collector.emit(Resource.Success(data))
        }
    }
}
