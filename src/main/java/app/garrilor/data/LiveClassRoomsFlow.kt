/*
 * Mirrors each upstream list into cacheHolder.meetings, then re-emits it downstream wrapped in
 * Resource.Success.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LiveClassRoomsFlow(
    private val upstream: Flow<List<LiveClassDetail>>,
    private val cacheHolder: GarriLorViewModel
) : Flow<Resource<List<LiveClassDetail>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<LiveClassDetail>>>) {
        upstream.collect { data ->
            cacheHolder.meetings.clear()
            // With the clear above, meetings holds only the newest list: [a,b] then [c] leaves
            // [c].
            cacheHolder.meetings.addAll(data)
            collector.emit(Resource.Success(data))
        }
    }
}
