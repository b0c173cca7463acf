/*
 * Callback for open, message, close and error events, each carrying a string.
 */
package unnamed;

public interface StringListener {

    void onOpen(String address);

    void onMessage(String message);

    void onClose(String message);

    void onError(String err);
}
