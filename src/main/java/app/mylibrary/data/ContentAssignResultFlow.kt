/*
 * Wraps an upstream flow of StudentDetailsResponse so collectors receive each item as
 * Resource.Success, collecting upstream through a ContentAssignCollector; upstream exceptions
 * propagate unwrapped.
 */
package app.mylibrary.data

import app.network.api.student.StudentDetailsResponse
import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ContentAssignResultFlow(
    private val upstream: Flow<StudentDetailsResponse>
) : Flow<Resource<StudentDetailsResponse>> {

    override suspend fun collect(collector: FlowCollector<Resource<StudentDetailsResponse>>) {
        upstream.collect(ContentAssignCollector(collector))
    }
}
