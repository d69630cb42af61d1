/*
 * Wraps an upstream flow and re-emits, in the same order, only the items whose prePostFlag equals
 * the given AssessmentType's tag.
 */
package app.garrilor.content

import app.garrilor.data.LiveRoomContent
import app.mylibrary.data.AssessmentType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

class FilteredContentFlow(
    private val upstream: Flow<LiveRoomContent>,
    private val contentType: AssessmentType
) : Flow<LiveRoomContent> {

    override suspend fun collect(collector: FlowCollector<LiveRoomContent>) {
        upstream.collect {
            if (it.prePostFlag == contentType.tag) {
                collector.emit(it)
            }
        }
    }
}
