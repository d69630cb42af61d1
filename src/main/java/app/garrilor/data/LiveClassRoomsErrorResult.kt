/*
 * Emits loading(false) and then error(t), so the loading state clears before the error.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<Resource<T>>.LiveClassRoomsErrorResult(t: Throwable) {
    emit(Resource.loading(false))
    emit(Resource.error(t))
}
