/*
 * Emits progress off when called; the cause is ignored, so success and failure end alike.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class AssessmentsFinally {
    suspend operator fun invoke(collector: FlowCollector<Resource<Boolean>>, cause: Throwable?) {
        collector.emit(Resource.Progress(false))
    }
}
