/*
 * Clears progress on a failed update for any resource type, without emitting an error.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class UpdateOutcomeLoadingOff {
    suspend operator fun <T> invoke(collector: FlowCollector<Resource<T>>, error: Throwable) {
        collector.emit(Resource.Progress(false))
    }
}
