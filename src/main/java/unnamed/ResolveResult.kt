/*
 * Either a join credential or a failure carrying a code and message.
 */
package unnamed

/** The outcome of OneRtcJoinCredentialResolver.resolve. */
sealed class ResolveResult {
    class Success(val credential: JoinCredential) : ResolveResult()

    class Failure(val code: String, val message: String) : ResolveResult()
}
