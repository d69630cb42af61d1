package app.exam.api

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

fun SectionCountDownCoroutine(sectionDownTimer: Pair<Int, Int>): suspend FlowCollector<Int>.() -> Unit {

    return {
        // This code is executed within a coroutine scope
        var duration = sectionDownTimer.second
        // Emits once per minute down to 0 inclusive. Duration 3 emits 3, 2, 1, 0. A negative
        // duration emits nothing.
        while (duration >= 0) {
            emit(duration)
            duration-- // count down by minute
            delay(1000 * 60)
        }
    }
}
