/*
 * Callback that receives a single integer result code.
 */
package unnamed;

public interface IntCallback {
    void onResult(int code);
}
