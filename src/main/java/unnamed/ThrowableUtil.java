/*
 * Returns the Throwable held by an ErrorWrapper; a null wrapper makes the call throw
 * NullPointerException.
 */
package unnamed;

public final class ThrowableUtil {

    public static Throwable getThrowable(ErrorWrapper errorWrapper) {
        return errorWrapper.getError();
    }
}
