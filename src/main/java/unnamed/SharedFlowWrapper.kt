/*
 * Passes values through from upstream and wraps each collector in a SafeFlowCollector with the
 * transform; collect returns Nothing, so it never completes normally.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SharedFlowWrapper<T>(
    private val upstream: ValueStream<T>,
    private val transform: suspend FlowCollector<T>.() -> Unit
) : ValueStream<T> {
    override val values: List<T> get() = upstream.values

    override suspend fun collect(collector: FlowCollector<T>): Nothing {
        upstream.collect(collector = SafeFlowCollector(collector, transform))
    }
}
