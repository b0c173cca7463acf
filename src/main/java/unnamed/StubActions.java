/*
 * Six static methods with empty bodies; calling any of them, with any argument, has no effect.
 */
package unnamed;

public class StubActions {
    public static void reset() {
    }
    public static void clear() {
    }
    public static void setMode(int i) {
    }
    public static void setTag(String str) {
    }
    public static void setLevel(int i) {
    }
    public static void setStatus(int i) {
    }
}
