/*
 * Logs whether closing the remote conference at finish succeeded; a failure is only logged, and a
 * null error prints null fields.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.Companion.logBackend

class FinishCloseListener(
    private val confId: String,
) : ResultCallback16<Any?> {
    override fun onSuccess(result: Any?) {
        logBackend("[finish] remote conference closed confId=$confId")
    }

    override fun onFailure(error: ErrorFactory?) {
        logBackend("[finish] close failed code=${error?.code} message=${error?.message}")
    }
}
