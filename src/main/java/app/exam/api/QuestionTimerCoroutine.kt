package app.exam.api

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

/**
 * Counts seconds up from the start value once per second while the flag is true. A false flag
 * emits nothing.
 */
fun QuestionTimerCoroutine(timerState: Pair<Boolean, Double>): suspend FlowCollector<Int>.() -> Unit {

    return {
        // get the question time in seconds from its minutes.seconds value
        var ms = 0
        try {
            // The minutes.seconds value is read from Double text. 3.15 gives 195 seconds, and 3.5
            // gives 185. If parsing fails, counting starts at 0.
            val array = timerState.second.toString().split(".")
            ms = array[0].toInt() * 60 + array[1].toInt()
        } catch (ex: Exception) {
        }
        // This code is executed within a coroutine scope
        while (timerState.first) {
            emit(ms)
            ms++
            delay(1000)  // Wait before the next emission
        }
    }
}
