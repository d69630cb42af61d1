/*
 * Emits loading(false) alone, with no error value, whatever t holds, even null.
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<Resource<T>>.LiveClassRoomsLoadingDismiss(t: Throwable?) = emit(Resource.loading(false))
