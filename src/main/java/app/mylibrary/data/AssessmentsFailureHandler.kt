/*
 * Reports a failure to the collector by emitting Progress(false) and then Resource.error built
 * from the throwable, in that order.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class AssessmentsFailureHandler {

    suspend operator fun invoke(collector: FlowCollector<Resource<Any?>>, e: Throwable) {
        collector.emit(Resource.Progress(false))
        collector.emit(Resource.error(e))
    }
}
