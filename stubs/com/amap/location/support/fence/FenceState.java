/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.fence;

import java.util.ArrayList;
import java.util.List;

/**
 * The fences of a kind and which one the phone is in: it counts as in after enterCount fixes
 * inside and out after exitCount fixes outside (setEasyEnter: one fix enters). getState gives 2
 * on entering, 5 on leaving, else 1 inside and 0 outside.
 */
public class FenceState {
    public final String name;
    public int enterCount;
    public final int exitCount;
    private final List<Object> fences = new ArrayList<>();
    private Object currentFence;
    private boolean inside;
    private int inCount;
    private int outCount;

    public FenceState(String name, int enterCount, int exitCount) {
        this.name = name;
        this.enterCount = enterCount;
        this.exitCount = exitCount;
    }

    public synchronized void updateFenceList(List<?> list) {
        fences.clear();
        if (list != null) {
            fences.addAll(list);
        }
        if (currentFence != null && !fences.contains(currentFence)) {
            currentFence = null;
        }
    }

    /** Whether the point lies in one of the fences (that one becomes the current fence). */
    public synchronized boolean isIn(double lat, double lon) {
        Object hit = find(lat, lon);
        if (hit != null) {
            currentFence = hit;
        }
        return hit != null;
    }

    public synchronized int getState(double lat, double lon) {
        Object hit = find(lat, lon);
        if (hit != null) {
            outCount = 0;
            inCount++;
            if (!inside && inCount >= enterCount) {
                inside = true;
                currentFence = hit;
                return 2;
            }
        } else {
            inCount = 0;
            outCount++;
            if (inside && outCount >= exitCount) {
                inside = false;
                return 5;
            }
        }
        return inside ? 1 : 0;
    }

    private Object find(double lat, double lon) {
        for (Object f : fences) {
            if (f instanceof RectangleFence && ((RectangleFence) f).contains(lat, lon)) {
                return f;
            }
        }
        return null;
    }

    public synchronized Object getCurrentFence() {
        return currentFence;
    }

    public synchronized void setEasyEnter() {
        enterCount = 1;
    }

    public synchronized void clear() {
        fences.clear();
        currentFence = null;
        inside = false;
        inCount = 0;
        outCount = 0;
    }
}
