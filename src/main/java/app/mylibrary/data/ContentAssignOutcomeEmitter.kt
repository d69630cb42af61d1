/*
 * When invoked, emits a single Resource.Progress(true) to the collector it was built with.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class ContentAssignOutcomeEmitter(private val collector: FlowCollector<Resource<Any?>>) {

    suspend operator fun invoke() {
        collector.emit(Resource.Progress(true))
    }
}
