/*
 * Signals that work has started by emitting a single Progress(true) value to the given collector.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class StudentAnswersStartedCollector {

    suspend operator fun invoke(collector: FlowCollector<Resource<Any?>>) {
        collector.emit(Resource.Progress(true))
    }
}
