/*
 * Stand-in for the Doraemon SDK's usability reporter (not served): step counts are kept until the
 * statistics layer is up (reportCache), then go to the "STATISTICS" artifact as count events.
 */
package com.alibaba.doraemon.usability;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.statistics.Statistics;

import java.util.ArrayList;
import java.util.List;

public final class ZeroUsability {
    private static final List<Object[]> sPending = new ArrayList<Object[]>();
    private static volatile boolean sReady;

    private ZeroUsability() {
    }

    public static void reportStepCount(String category, String event, String step) {
        synchronized (sPending) {
            if (!sReady) {
                sPending.add(new String[]{category, event, step});
                return;
            }
        }
        commit(category, event, step);
    }

    public static void reportCache() {
        List<Object[]> pending;
        synchronized (sPending) {
            sReady = true;
            pending = new ArrayList<Object[]>(sPending);
            sPending.clear();
        }
        for (Object[] record : pending) {
            commit((String) record[0], (String) record[1], (String) record[2]);
        }
    }

    private static void commit(String category, String event, String step) {
        Object artifact = Doraemon.getArtifact("STATISTICS");
        if (artifact instanceof Statistics) {
            ((Statistics) artifact).commitCountEvent(category, event, step, 1.0);
        }
    }
}
