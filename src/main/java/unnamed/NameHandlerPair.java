/*
 * Immutable pairing of a name with a NameHandler, read through static accessors.
 */
package unnamed;

import androidx.annotation.NonNull;

public final class NameHandlerPair {

    public final String name;
    public final NameHandler handler;

    public NameHandlerPair(@NonNull String name, @NonNull NameHandler handler) {
        this.name = name;
        this.handler = handler;
    }

    /**
     * Static accessors take the pair as an argument; a null pair throws NullPointerException.
     */
    public static NameHandler getHandler(NameHandlerPair pair) {
        return pair.handler;
    }

    public static String getName(NameHandlerPair pair) {
        return pair.name;
    }
}
