/*
 * Offers a static init entry point whose body is empty, so calling it has no effect.
 */
package unnamed;

public final class IpcHelper {

    public static void init() {
    }
}
