/*
 * Turns a code and message into a ServiceError for the callback's onFailure.
 */
package unnamed

class ErrorForwarder(
    private val errorCallback: ActionCallback3,
) : (String, String) -> Unit {
    override fun invoke(code: String, message: String) {
        errorCallback.onFailure(ServiceError(code, message))
    }
}
