/*
 * Handles a failure by emitting two values to the collector: first progress off, then an error
 * resource holding the cause.
 */
package app.garrilor.data

import app.mylibrary.data.Assessment
import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class AssessmentsCatch {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<List<Assessment>>>,
        cause: Throwable
    ) {

        cause?.printStackTrace()
        collector.emit(Resource.Progress(false))
        collector.emit(Resource.error(cause))

    }
}
