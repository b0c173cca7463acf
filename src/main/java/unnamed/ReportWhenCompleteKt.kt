package unnamed

suspend fun reportImmediately(
    reporter: tj4,
    block: suspend () -> Unit
) {
    reporter.c()
    // If e() returns true, block is skipped and h() is never called.
    if (reporter.e()) {
        return
    }
    try {
        block()
    } finally {
        reporter.h()
    }
}

suspend fun reportWhenComplete(
    reporter: tj4,
    block: suspend () -> Unit
) {
    reporter.c()
    // If e() returns true, block never runs and h() is not called.
    if (reporter.e()) {
        return
    }
    try {
        block()
    } catch (e: Throwable) {
        reporter.h()
        throw e
    }
    reporter.h()
}
