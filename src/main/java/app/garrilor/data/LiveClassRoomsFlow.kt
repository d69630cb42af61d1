package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class LiveClassRoomsFlow(
    private val upstream: Flow<Resource<List<LiveClassDetail>>>,
    private val cacheHolder: ClassRoomCache
) : Flow<Resource<List<LiveClassDetail>>> {

    override suspend fun collect(collector: FlowCollector<Resource<List<LiveClassDetail>>>) {
        // Each upstream value replaces the cache contents and is then re-emitted as success.
        upstream.collect { data ->
            cacheHolder.cache.items.clear()
            cacheHolder.cache.items.addAll(data)
            // Emitted only after the cache is updated.
            collector.emit(Resource.success(data))
        }
    }
}
