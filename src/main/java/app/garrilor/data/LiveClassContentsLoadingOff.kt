/*
 * Ends the loading state on a collector of response bodies when a load fails, without emitting an
 * error.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class LiveClassContentsLoadingOff {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<ResponseBody>>,
        error: Throwable,
    ) {
        collector.emit(Resource.Progress(false))
    }
}
