/*
 * Passes every pair from its source straight to the collector unchanged, adding no filtering or
 * context of its own.
 */
package app.garrilor.data

import com.prolificinteractive.materialcalendarview.CalendarDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DayMeetingsFlow(
    private val source: Flow<Pair<List<LiveClassDetail>, Set<CalendarDay>>>
) : Flow<Pair<List<LiveClassDetail>, Set<CalendarDay>>> {
    override suspend fun collect(collector: FlowCollector<Pair<List<LiveClassDetail>, Set<CalendarDay>>>) {
        source.collect(collector)
    }
}
