/*
 * Turns each integer from the upstream flow into a two-digit string, writes it to the owner's
 * down-timer text, logs it and emits it downstream paired with the section pair's first value.
 * Collecting this flow collects upstream through a private collector.
 */
package app.exam.api

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountDownSectionFlow(
        private val upstream: Flow<Int>,
        private val sectionPair: Pair<Int, Int>,
        private val viewModel: ExamViewModel.DownTimerFunction
) : Flow<Pair<Int, String>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        upstream.collect(CountDownSectionCollector(collector, this))
    }

    private class CountDownSectionCollector(
            private val downstream: FlowCollector<Pair<Int, String>>,
            private val flow: CountDownSectionFlow,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            // Pads to at least two digits: 5 becomes "05", while 123 stays "123".
            val downTickString = String.format("%02d", value)
            flow.viewModel.owner.downTimerText = downTickString
            Log.d(flow.viewModel.owner.tag, "currentSectionIdAndCountDownTime: $downTickString")
            downstream.emit(Pair(flow.sectionPair.first, downTickString))
        }
    }
}
