/*
 * Wraps an upstream flow of response bodies so that each body reaches the downstream collector as
 * a success resource.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class ResultMappingFlow(
    private val upstream: Flow<ResponseBody>,
) : Flow<Resource<ResponseBody>> {
    override suspend fun collect(collector: FlowCollector<Resource<ResponseBody>>) {
        // The upstream runs only when this flow is collected, once for each collect call.
        upstream.collect(ResultMappingCollector(collector))
    }

    private class ResultMappingCollector(
        private val collector: FlowCollector<Resource<ResponseBody>>,
    ) : FlowCollector<ResponseBody> {
        override suspend fun emit(value: ResponseBody) {
            collector.emit(Resource.Success(value))
        }
    }
}
