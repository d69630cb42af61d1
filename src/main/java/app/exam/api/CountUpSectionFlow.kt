/*
 * Maps each upstream integer to a zero-padded two-digit string, stores it as the owner's up-timer
 * text, logs it and emits it downstream with the section pair's first value. The Boolean half of
 * the pair is not read here.
 */
package app.exam.api

import android.util.Log
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CountUpSectionFlow(
        private val upstream: Flow<Int>,
        private val sectionPair: Pair<Int, Boolean>,
        private val viewModel: ExamViewModel.UpTimerFunction
) : Flow<Pair<Int, String>> {

    override suspend fun collect(collector: FlowCollector<Pair<Int, String>>) {
        upstream.collect(CountUpSectionCollector(collector, this))
    }

    private class CountUpSectionCollector(
            private val downstream: FlowCollector<Pair<Int, String>>,
            private val flow: CountUpSectionFlow,
    ) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val upTickString = String.format("%02d", value)
            // The text is written before the downstream emit, so it is updated even if the
            // downstream collector throws.
            flow.viewModel.owner.upTimerText = upTickString
            Log.d(flow.viewModel.owner.tag, "currentSectionIdAndCountUpTime: $upTickString")
            downstream.emit(Pair(flow.sectionPair.first, upTickString))
        }
    }
}
