/*
 * A callback that receives a NamedItem together with its CallbackResult.
 */
package unnamed;

public interface ResultCallback26 {
    void onResult(NamedItem item, CallbackResult result);
}
