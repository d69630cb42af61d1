/*
 * Emits one loading(true); the delete error helpers emit the matching loading(false).
 */
package app.garrilor.data

import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

internal suspend inline fun <T> FlowCollector<Resource<T>>.DeleteContentMappingLoadingStart() = emit(Resource.loading(true))
