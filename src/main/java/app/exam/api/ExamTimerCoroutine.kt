/*
 * Emits a countdown from totalSeconds down to 0 to each collector, pausing one second after every
 * value.
 */
package app.exam.api

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ExamTimerCoroutine(private val totalSeconds: Long):Flow<Long> {
        override suspend fun collect(collector: FlowCollector<Long>) {
                // The range is inclusive, so 3 yields 3, 2, 1, 0.
                for (sec in totalSeconds downTo  0) {
                        collector.emit(sec)
                        delay(1000) // Delay for 1 seconds.
                }
        }
}
