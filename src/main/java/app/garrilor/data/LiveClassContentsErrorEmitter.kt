/*
 * Reports a failed load of response bodies to a flow collector.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

class LiveClassContentsErrorEmitter {
    suspend operator fun invoke(
        collector: FlowCollector<Resource<ResponseBody>>,
        error: Throwable,
    ) {
        // Progress off goes first, so the error arrives only after loading has ended.
        collector.emit(Resource.Progress(false))
        collector.emit(Resource.error(error))
    }
}
