/*
 * Emits Progress(true) on a content-list collector to mark that loading has begun.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class ContentsLoadingStart{
    suspend operator fun invoke(collector: FlowCollector<Resource<List<LibraryContent>>>){
        collector.emit(Resource.Progress(true))
    }
}
