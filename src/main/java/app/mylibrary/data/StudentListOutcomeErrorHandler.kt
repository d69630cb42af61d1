/*
 * When invoked, emits Progress(false) first and then Resource.error from the stored Throwable, so
 * progress ends before the failure.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class StudentListOutcomeErrorHandler(
    private val collector: FlowCollector<Resource<Any?>>,
    private val error: Throwable
) {

    suspend operator fun invoke() {
        collector.emit(Resource.Progress(false))
        collector.emit(Resource.error(error))
    }
}
