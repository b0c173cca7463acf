/*
 * Deprecated callback contract that reports, per key, text, a code with a message, or three
 * counts.
 */
package unnamed;

@Deprecated
public interface Notifier {
    void notifyText(String key, String text);

    void notifyCode(String key, int code, String message);

    void notifyCounts(String key, int first, int second, int third);
}
