/*
 * Adapts a flow of library-content lists into a flow of Resource values, with the nested collector
 * wrapping every emitted list in Resource.Success before handing it on.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeedbackListFlow(private val upstream:Flow<List<LibraryContent>>) : Flow<Resource<List<LibraryContent>>>{

    class FeedbackListCollector(private val collector: FlowCollector<Resource<List<LibraryContent>>>) : FlowCollector<List<LibraryContent>>{
        override suspend fun emit(value: List<LibraryContent>) {
            collector.emit(Resource.Success(value))
        }
    }
    /**
     * Collection is cold, so each call re-collects upstream from the start.
     */
    override suspend fun collect(collector: FlowCollector<Resource<List<LibraryContent>>>) {
        upstream.collect(FeedbackListCollector(collector))
    }
}
