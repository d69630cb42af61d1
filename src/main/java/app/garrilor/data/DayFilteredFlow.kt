/*
 * Filters each meeting list its source emits down to the month and year of one CalendarDay, flags
 * one meeting per calendar day, and re-emits the sorted matches paired with the set of those days.
 * The work runs once per source list, inside the downstream collection.
 */
package app.garrilor.data

import app.util.dayOfMonth
import app.util.month
import app.util.year
import com.prolificinteractive.materialcalendarview.CalendarDay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DayFilteredFlow(
    private val source: Flow<List<LiveClassDetail>>,
    private val day: CalendarDay,
    private val modelRef: GarriLorViewModel
) : Flow<Pair<List<LiveClassDetail>, Set<CalendarDay>>> {

    override suspend fun collect(collector: FlowCollector<Pair<List<LiveClassDetail>, Set<CalendarDay>>>) {
        source.collect(DayFilterCollector(collector, this))
    }

    private class DayFilterCollector(
        private val collector: FlowCollector<Pair<List<LiveClassDetail>, Set<CalendarDay>>>,
        private val flow: DayFilteredFlow
    ) : FlowCollector<List<LiveClassDetail>> {

        override suspend fun emit(value: List<LiveClassDetail>) {
            val day = flow.day
            val filtered = ArrayList<LiveClassDetail>().apply {
                value.forEach {
                    // Day of month is ignored here: for a March day, meetings on 3 and 28 March
                    // both pass; a meeting with a null calendar throws and ends the collection.
                    it.calendar!!.let { calendar ->
                        if (calendar.month() + 1 == day.month &&
                            calendar.year() == day.year
                        ) {
                            add(it)
                        }
                    }
                }
            }
            // only the first meeting of each day gets the flag
            val days = ArrayList<CalendarDay>()
            filtered.forEach {
                it.calendar!!.let { calendar ->
                    val calendarDay = CalendarDay.from(
                        calendar.year(),
                        calendar.month() + 1,
                        calendar.dayOfMonth()
                    )
                    // Flags are set in source order, before sorting, so meetings on 5, 3 and 5
                    // March get true, true and false.
                    if (calendarDay !in days) {
                        it.flag = true
                        days.add(calendarDay)
                    } else {
                        it.flag = false
                    }
                }
            }
            // The set holds each distinct day once.
            collector.emit(
                filtered.sortedWith(DayOfYearComparator<LiveClassDetail>()) to days.toHashSet()
            )
        }
    }
}
