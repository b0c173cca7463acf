/* Stand-in for the AMap location SDK's support layer (com.amap.location.support), which no registry serves. */
package com.amap.location.support.uptunnel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's upload tunnel: event counters, data blocks and events wait here for the host's
 * uploader (take; the oldest go past 1000); an event of a type is kept once per its interval.
 */
public final class UpTunnel {
    private static final Map<Integer, Integer> COUNTS = new HashMap<>();
    private static final List<Object[]> RECORDS = new ArrayList<>();
    private static final Map<Integer, Long> LAST_EVENT = new HashMap<>();
    private static final int MAX_RECORDS = 1000;
    private static boolean logUploadRequested;

    private UpTunnel() {
    }

    public static synchronized void addCount(int id) {
        Integer n = COUNTS.get(id);
        COUNTS.put(id, n == null ? 1 : n + 1);
    }

    public static synchronized void reportBlockData(int type, byte[] data) {
        keep(type, data);
    }

    public static synchronized void reportEvent(int type, byte[] data) {
        keep(type, data);
    }

    private static void keep(int type, byte[] data) {
        if (RECORDS.size() >= MAX_RECORDS) {
            RECORDS.remove(0);
        }
        RECORDS.add(new Object[] {type, data});
    }

    public static synchronized void reportEvent(int type, byte[] data, long intervalMillis) {
        long now = System.currentTimeMillis();
        Long last = LAST_EVENT.get(type);
        if (last != null && now - last < intervalMillis) {
            return;
        }
        LAST_EVENT.put(type, now);
        keep(type, data);
    }

    /** Asks the host's uploader to send the SDK's logs. */
    public static synchronized void uploadLogCmd() {
        logUploadRequested = true;
    }

    /** The waiting records ({type, bytes}), handed over once. */
    public static synchronized List<Object[]> take() {
        List<Object[]> out = new ArrayList<>(RECORDS);
        RECORDS.clear();
        return out;
    }
}
