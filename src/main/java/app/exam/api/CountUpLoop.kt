package app.exam.api

import android.util.Log
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Cold loop: each collect call starts again from zero.
 */
class CountUpLoop(
        private val runningFlag: Pair<Int,Boolean>,
        private val owner: ExamViewModel.UpTimerFunction,
) {
    // Emits the elapsed minutes, one per minute, while the flag is set
    suspend fun run(collector: FlowCollector<Int>) {
        // The first value, 0, is emitted at once, before any delay.
        var n = 0
        while (runningFlag.second) {
            Log.d(owner.owner.tag, "currentSectionIdAndCountUpTime in loop: $n")
            collector.emit(n)
            n++
            delay(60 * 1000)
        }
    }

}
