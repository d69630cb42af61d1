/*
 * Reports a failure for a resource flow of any type: progress off, then the error, in that order.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class UpdateOutcomeErrorEmitter {
    suspend operator fun <T> invoke(collector: FlowCollector<Resource<T>>, error: Throwable) {
        collector.emit(Resource.Progress(false))
        collector.emit(Resource.error(error))
    }
}
