package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

/**
 * If the Progress(false) emit throws, the error value is never emitted
 */
class ContentsErrorHandler{
    // Ends the progress state before reporting the failure
    suspend operator fun invoke(collector: FlowCollector<Resource<List<LibraryContent>>>,throwable: Throwable){
        collector.emit(Resource.Progress(false))
        collector.emit(Resource.error(throwable))
    }
}
