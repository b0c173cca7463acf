package unnamed

import androidx.activity.FullyDrawnReporter

suspend fun reportImmediately(
    reporter: FullyDrawnReporter,
    block: suspend () -> Unit
) {
    reporter.addReporter()
    // If isFullyDrawnReported is true, block is skipped and removeReporter() is never called.
    if (reporter.isFullyDrawnReported) {
        return
    }
    try {
        block()
    } finally {
        reporter.removeReporter()
    }
}

suspend fun reportWhenComplete(
    reporter: FullyDrawnReporter,
    block: suspend () -> Unit
) {
    reporter.addReporter()
    // If isFullyDrawnReported is true, block never runs and removeReporter() is not called.
    if (reporter.isFullyDrawnReported) {
        return
    }
    try {
        block()
    } catch (e: Throwable) {
        reporter.removeReporter()
        throw e
    }
    reporter.removeReporter()
}
