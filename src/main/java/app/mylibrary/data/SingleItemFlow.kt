package app.mylibrary.data

import app.resource.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import p.k0

/**
 * Wraps each upstream value in Resource.Success without inspecting it; every collect call collects
 * upstream anew
 */
class SingleItemFlow(private val upstream: Flow<k0>) : Flow<Resource<k0>>{

    class SingleItemFlowCollector(private val collector: FlowCollector<Resource<k0>>) : FlowCollector<k0>{
        override suspend fun emit(value: k0) {
            collector.emit(Resource.Success(value))
        }
    }

    override suspend fun collect(collector: FlowCollector<Resource<k0>>) {
        upstream.collect(SingleItemFlowCollector(collector))
    }
}
