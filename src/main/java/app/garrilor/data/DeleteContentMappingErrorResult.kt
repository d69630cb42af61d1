/*
 * Emits the same loading(false) then error(exception) pair as DeleteContentMappingErrorEmitter, in
 * that order.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<Resource<T>>.DeleteContentMappingErrorResult(exception: Throwable) {
    emit(Resource.loading(false))
    emit(Resource.error(exception))
}
