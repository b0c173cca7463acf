/*
 * Forwards a code and message pair to the error callback's onError.
 */
package unnamed

class VoiceBroadcastFailureRef(
    private val errorCallback: ErrorCallback,
) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        errorCallback.onError(code, message)
    }
}
