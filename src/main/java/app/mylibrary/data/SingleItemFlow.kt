/*
 * Wraps each OkHttp ResponseBody that the upstream flow emits in Resource.Success before handing
 * it to the downstream collector.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class SingleItemFlow(private val upstream: Flow<ResponseBody>) : Flow<Resource<ResponseBody>>{

    class SingleItemFlowCollector(private val collector: FlowCollector<Resource<ResponseBody>>) : FlowCollector<ResponseBody>{
        override suspend fun emit(value: ResponseBody) {
            collector.emit(Resource.Success(value))
        }
    }

    /**
     * Suspends until upstream completes, and an exception from upstream or downstream reaches the
     * caller because nothing here catches it.
     */
    override suspend fun collect(collector: FlowCollector<Resource<ResponseBody>>) {
        upstream.collect(SingleItemFlowCollector(collector))
    }
}
