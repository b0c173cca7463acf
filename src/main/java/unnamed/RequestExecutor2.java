/*
 * Declares three operations: posting a body to a URL and registering a payload request, both of
 * which report to a Callback3, and running a Runnable.
 */
package unnamed;

public interface RequestExecutor2 {

    <T extends Request2.Payload> void request(
            String url, String requestBody, Callback3<T> callback);

    <T extends Request2.Payload> void register(T request, Callback3<T> callback);

    void execute(Runnable runnable);
}
