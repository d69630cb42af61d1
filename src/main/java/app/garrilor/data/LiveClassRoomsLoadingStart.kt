/*
 * Emits loading(true); the LiveClassRooms dismiss and error helpers emit loading(false).
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<Resource<T>>.LiveClassRoomsLoadingStart() = emit(Resource.loading(true))
