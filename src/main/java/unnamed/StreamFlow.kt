package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import java.util.stream.Stream

/**
 * Adapter that transforms [Stream] into cold [Flow].
 *
 * A stream can be used only once, so produced flow throws [IllegalStateException] on repeated attempts to collect it.
 * The stream is closed when the collection ends, normally or with an exception.
 */
class StreamFlow<T>(private val stream: Stream<T>) : Flow<T> {
    @Volatile
    private var consumed: Int = 0

    override suspend fun collect(collector: FlowCollector<T>) {
        // The CAS flips consumed from 0 to 1 exactly once, so a second or concurrent collect fails
        // with IllegalStateException.
        check(CONSUMED_UPDATER.compareAndSet(this, 0, 1)) { "Stream.consumeAsFlow can be collected only once" }
        try {
            val iterator = stream.iterator()
            while (iterator.hasNext()) {
                collector.emit(iterator.next())
            }
        } catch (e: Throwable) {
            // Close before rethrowing so that cancellation and emit failures still release the
            // stream.
            stream.close()
            throw e
        }
        stream.close()
    }

    companion object {
        private val CONSUMED_UPDATER =
            AtomicIntegerFieldUpdater.newUpdater(StreamFlow::class.java, "consumed")
    }
}
