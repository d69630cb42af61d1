/*
 * Wraps an upstream flow of second counts and re-emits each count paired with its hh:mm:ss text,
 * by collecting upstream through a collector that formats each value and forwards it downstream.
 */
package app.exam.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExamTimerFlow (val upStream: Flow<Long>): Flow<Pair<Long, String>>{
    class TimeFormattingCollector(
        private val downstream: FlowCollector<Pair<Long,String>>
    ): FlowCollector<Long> {
        /**
         * For 3725, hours are 3725/3600 = 1, minutes come from the remainder 125/60 = 2, and
         * seconds are 3725%60 = 5, giving 01:02:05.
         */
        override suspend fun emit(value: Long) {
            "%02d:%02d:%02d".format(
                value.div(3600),
                value.minus(value / 3600 * 3600).div(60),
                value % 60
            ).also {
                downstream.emit(Pair(value,it))
            }
        }
    }

    override suspend fun collect(collector: FlowCollector<Pair<Long, String>>) {
        upStream.collect(
            TimeFormattingCollector(collector)
        )
    }


}
