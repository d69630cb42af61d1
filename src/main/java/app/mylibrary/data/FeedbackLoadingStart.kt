/*
 * Emits Progress(true) on a content-list collector, the counterpart of FeedbackErrorHandler's
 * Progress(false).
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class FeedbackLoadingStart{
    suspend operator fun invoke(collector: FlowCollector<Resource<List<LibraryContent>>>){
        collector.emit(Resource.Progress(true))
    }

}
