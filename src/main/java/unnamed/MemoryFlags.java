/*
 * Holds one constant, DEFAULT_FLAGS, which the static initializer sets to zero.
 */
package unnamed;

import libcore.io.Memory;

public final class MemoryFlags {

    public static final int DEFAULT_FLAGS;

    static {
        final int flags = 0;
        DEFAULT_FLAGS = flags;
        Class<Memory> memoryClass = Memory.class;
    }
}
