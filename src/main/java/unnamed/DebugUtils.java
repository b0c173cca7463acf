package unnamed;

/** An object's identity for debug strings: its identity hash in hex (kotlinx's hexAddress). */
public final class DebugUtils {
    private DebugUtils() {
    }

    public static String identityString(Object o) {
        return Integer.toHexString(System.identityHashCode(o));
    }

    public static String hexAddress(Object o) {
        return identityString(o);
    }
}
