/*
 * Adapts a flow of OkHttp response bodies into a flow of Resource values, passing each body on as
 * Resource.Success.
 */
package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class ItemWrapFlow(
    private val upstream: Flow<ResponseBody>
) : Flow<Resource<ResponseBody>> {

    override suspend fun collect(collector: FlowCollector<Resource<ResponseBody>>) {
        upstream.collect(ItemWrapCollector(collector, this))
    }

    class ItemWrapCollector(
        private val collector: FlowCollector<Resource<ResponseBody>>,
        outer: ItemWrapFlow
    ) : FlowCollector<ResponseBody> {

        override suspend fun emit(value: ResponseBody) {
            // The body is passed on as is and is not read or closed here, so whoever receives the
            // Success is responsible for it.
            collector.emit(Resource.Success(value))
        }
    }
}
