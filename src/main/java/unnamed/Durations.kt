package unnamed

import kotlin.time.Duration

/**
 * kotlin.time.Duration's arithmetic for the time-mark copies: Java sees a Duration
 * as its raw long and cannot call Duration's own (mangled) members, so these hand on to them.
 */
object Durations {
    @JvmStatic
    @JvmName("isNegative")
    fun isNegative(duration: Duration): Boolean = duration.isNegative()

    @JvmStatic
    @JvmName("negate")
    fun negate(duration: Duration): Duration = -duration

    @JvmStatic
    @JvmName("add")
    fun add(first: Duration, second: Duration): Duration = first + second

    @JvmStatic
    @JvmName("subtract")
    fun subtract(first: Duration, second: Duration): Duration = first - second
}
