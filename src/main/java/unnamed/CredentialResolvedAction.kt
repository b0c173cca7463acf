/*
 * Applies a resolved OneRTC credential to a session when invoked: a success joins with the token
 * as receipt, while a failure forwards the resolver's code and message as a join failure.
 */
package unnamed

import unnamed.RealtimeMinutesBackend.RealtimeSession
import unnamed.RealtimeMinutesBackend.Companion.logBackend

class CredentialResolvedAction(
    private val session: RealtimeSession,
    private val credential: ResolveResult,
    private val task: RtcTranslateTask,
) : () -> Unit {
    fun applyCredential() {
        // A session terminated while resolution was pending ignores the result, so neither the
        // join nor the failure report runs.
        if (session.terminated) {
            return
        }
        when (val resolved = credential) {
            is ResolveResult.Success -> {
                logBackend(
                    "[joinRtcTranslateTask] OneRTC credential resolved",
                )
                // Joins with a copy of the task that carries the resolved token as its receipt. The
                // original task object is left unchanged.
                session.joinWithReceipt(
                    task.copy(
                        receiptToken = resolved.credential.token,
                    ),
                )
            }

            is ResolveResult.Failure -> {
                logBackend(
                    "[joinRtcTranslateTask] OneRTC resolve failed code=${resolved.code}",
                )
                // Reports with the original task, since no token exists to attach.
                session.reportJoinFailure(task, resolved.code, resolved.message)
            }
        }
    }

    override fun invoke() {
        applyCredential()
    }
}
