/*
 * Starts the progress state for any resource type by emitting progress on.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class UpdateOutcomeLoadingOn {
    suspend operator fun <T> invoke(collector: FlowCollector<Resource<T>>) {
        collector.emit(Resource.Progress(true))
    }
}
