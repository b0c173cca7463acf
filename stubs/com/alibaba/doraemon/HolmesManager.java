/*
 * Stand-in for the Doraemon SDK's Holmes switch (not served): whether Holmes runs in trace-only
 * mode, in which logs and traces made before Holmes has started are dropped instead of kept for
 * it. No host sets it here, so it is off.
 */
package com.alibaba.doraemon;

public final class HolmesManager {
    private HolmesManager() {
    }

    public static boolean isOnlyTrace() {
        return false;
    }
}
