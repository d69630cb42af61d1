/*
 * Wraps each list the source emits in Resource.Success; failures from the source are not caught
 * here and reach the collector's caller.
 */
package app.garrilor.data

import app.resource.Resource
import app.resource.Resource.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MeetingListFlow(
    private val source: Flow<List<LiveRoomContent>>
) : Flow<Resource<List<LiveRoomContent>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<LiveRoomContent>>>) {
        source.collect {
            collector.emit(Success(it))
        }
    }
}
