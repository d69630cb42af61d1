/*
 * Maps a flow of second counts to "mm:ss" text. collect wraps the downstream collector in
 * FormatCollector, which formats and forwards each value as it arrives.
 */
package app.exam.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimeFormatFlow(private val upstream: Flow<Int>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(FormatCollector(collector))
    }

    private class FormatCollector(private val collector: FlowCollector<String>) :
        FlowCollector<Int> {

        override suspend fun emit(value: Int) {
            // Whole hours are dropped, so 3725 gives 3725 % 3600 = 125, that is 2 minutes 5
            // seconds, shown as "02:05".
            val minutes = (value % (60 * 60)) / 60
            val seconds = value % 60

            collector.emit(
                String.format(
                    "%02d:%02d",
                    minutes,
                    seconds
                )
            )
        }
    }
}
