/*
 * Emits a single progress-on resource to the collector it is given.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class AssessmentsStart {
    suspend operator fun invoke(collector: FlowCollector<Resource<Boolean>>) {
        collector.emit(Resource.Progress(true))
    }
}
