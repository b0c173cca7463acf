/*
 * Reports either a typed response or a failure given as a message plus trace text.
 */
package unnamed;

public interface Callback5<T> {
    void onSuccess(T response);
    void onException(String message, String traceInfo);
}
