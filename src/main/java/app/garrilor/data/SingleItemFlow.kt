/*
 * Wraps each OkHttp response body from the upstream flow in a success resource, one per emission.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class SingleItemFlow(private val upstream: Flow<ResponseBody>) :
    Flow<Resource<ResponseBody>> {
    override suspend fun collect(collector: FlowCollector<Resource<ResponseBody>>) {
        // The body is passed on as is and is never read or closed here, so downstream owns it.
        val modifiedCollector = object : FlowCollector<ResponseBody> {
            override suspend fun emit(value: ResponseBody) {
                collector.emit(Resource.Success(value))
            }
        }
        upstream.collect(modifiedCollector)
    }
}
