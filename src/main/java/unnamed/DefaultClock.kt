/*
 * Supplies the current wall-clock time in epoch milliseconds as a function value.
 */
package unnamed

internal object DefaultClock : () -> Long {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
