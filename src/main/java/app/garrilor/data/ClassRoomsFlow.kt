/*
 * Wraps each upstream list of live class details in a success resource and first copies it into
 * the view model's meetings list.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClassRoomsFlow(
    private val upstream: Flow<List<LiveClassDetail>>,
    private val cache: GarriLorViewModel
) :
    Flow<Resource<List<LiveClassDetail>>> {
    override suspend fun collect(collector: FlowCollector<Resource<List<LiveClassDetail>>>) {
        val modifiedCollector = object : FlowCollector<List<LiveClassDetail>> {
            override suspend fun emit(value: List<LiveClassDetail>) {
                // Clearing before adding leaves the cache holding only the latest list. The cache
                // is also filled before downstream receives the value.
                cache.meetings.clear()
                cache.meetings.addAll(value)
                collector.emit(Resource.Success(value))
            }
        }
        upstream.collect(modifiedCollector)
    }
}
