/*
 * Wraps each list that the upstream flow emits in Resource.Success and hands it to the downstream
 * collector, so callers receive library contents as Resource values.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AnswerListFlow(private val upstream:Flow<List<LibraryContent>>) : Flow<Resource<List<LibraryContent>>>{

    class AnswerListCollector(private val collector: FlowCollector<Resource<List<LibraryContent>>>) : FlowCollector<List<LibraryContent>>{
        override suspend fun emit(value: List<LibraryContent>) {
            collector.emit(Resource.Success(value))
        }
    }
    /**
     * Each call re-collects upstream, and an empty list is still forwarded as a success.
     */
    override suspend fun collect(collector: FlowCollector<Resource<List<LibraryContent>>>) {
        upstream.collect(AnswerListCollector(collector))
    }
}
