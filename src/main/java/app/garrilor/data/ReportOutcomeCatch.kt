/*
 * Handles a failure by emitting progress off and then an error resource holding the cause.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class ReportOutcomeCatch {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<Boolean>>,
        cause: Throwable
    ) {
        collector.emit(Resource.Progress(false))
        collector.emit(Resource.error(cause))

    }
}
