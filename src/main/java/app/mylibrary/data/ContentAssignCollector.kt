/*
 * Adapts a downstream collector of Resource values so each raw StudentDetailsResponse it receives
 * is passed on wrapped in Resource.Success.
 */
package app.mylibrary.data

import app.network.api.student.StudentDetailsResponse
import app.resource.Resource
import kotlinx.coroutines.flow.FlowCollector

class ContentAssignCollector(
    private val collector: FlowCollector<Resource<StudentDetailsResponse>>
) : FlowCollector<StudentDetailsResponse> {

    override suspend fun emit(value: StudentDetailsResponse) {
        collector.emit(Resource.Success(value))
    }
}
