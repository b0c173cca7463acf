package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Returns the number of elements in this flow.
 *
 * It's a terminal operator that collects every element of the flow.
 */
suspend fun <T> Flow<T>.count(): Int {
    // IntRef lets the collector object update the count captured from this function.
    val counter : Ref.IntRef = Ref.IntRef()

    collect(
        object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // There is no overflow check, so counting past Int.MAX_VALUE wraps to a negative
                // number.
                counter.element = counter.element+ 1

            }
        }
    )

    return counter.element
}



/**
 * Returns the number of elements in this flow that match the given predicate.
 */
suspend fun <T> Flow<T>.countWith(predicate: suspend (T) -> Boolean): Int {
    val counter : Ref.IntRef = Ref.IntRef()

    // Suspends until the flow completes, so an infinite flow never returns. Exceptions from the
    // flow or the predicate propagate.
    collect(
        object : FlowCollector<T> {
            override suspend fun emit(value: T) {
                if(predicate(value))
                {
                    counter.element = counter.element + 1
                }

            }
        }
    )

    return counter.element
}
