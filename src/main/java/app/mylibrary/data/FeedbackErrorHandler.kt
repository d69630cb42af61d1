package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * Both emits run in the calling coroutine; an exception from the first skips the second
 */
class FeedbackErrorHandler{
    // Ends the progress state before reporting the failure
    suspend operator fun invoke(collector: FlowCollector<Resource<List<LibraryContent>>>, throwable: Throwable){
        collector.emit(Resource.Progress(false))
        collector.emit(Resource.error(throwable))
    }
}
