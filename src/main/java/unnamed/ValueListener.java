/*
 * Callback that receives a string key with a long value.
 */
package unnamed;

public interface ValueListener {
    void onValue(String key, long j);
}
