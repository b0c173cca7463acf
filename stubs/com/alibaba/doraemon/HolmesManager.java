/*
 * Stand-in for the Doraemon SDK's Holmes switch (not served): whether Holmes runs in trace-only
 * mode, in which logs and traces made before Holmes has started are dropped instead of kept for
 * it. Off unless set.
 */
package com.alibaba.doraemon;

public final class HolmesManager {
    private static volatile boolean sOnlyTrace;

    private HolmesManager() {
    }

    public static boolean isOnlyTrace() {
        return sOnlyTrace;
    }

    public static void setOnlyTrace(boolean onlyTrace) {
        sOnlyTrace = onlyTrace;
    }
}
