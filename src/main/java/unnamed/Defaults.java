/*
 * Holds constant DEFAULT_MODE 0 and a shared volatile sThreshold starting at 100; constructors do
 * nothing.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class Defaults {
    public static final int DEFAULT_MODE = 0;
    public static volatile int sThreshold = 100;

    public Defaults(DefaultConstructorMarker fallbackBalancingDefaults) {
    }

    public Defaults() {
    }
}
