/*
 * Like LiveClassRoomsLoadingDismiss, emits only loading(false); unlike LiveClassRoomsErrorResult,
 * no error follows.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<Resource<T>>.LiveClassRoomsLoadingDismissOnError(t: Throwable?) {
    emit(Resource.loading(false))
}
