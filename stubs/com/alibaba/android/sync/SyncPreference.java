/*
 * Stand-in for the sync SDK's manager setting (com.alibaba.android.sync, not served): where it
 * keeps its sync points, the legacy sync context it starts from, the identity it syncs as, and its
 * tuning values, which the stand-in keeps as given.
 */
package com.alibaba.android.sync;

public class SyncPreference {
    public final String dataPath;
    public final String dataKey;
    public final byte[] legacySyncContext;
    public final int[] limits;
    public final String identity;
    public final boolean debug;
    public final int maxRetry;
    public final int timeoutMillis;
    public final SyncUnreliableRetryPreference unreliableRetryPreference;

    public SyncPreference(String dataPath, String dataKey, byte[] legacySyncContext, int limit1, int limit2, int limit3,
            int limit4, String identity, boolean debug, int maxRetry, int timeoutMillis,
            SyncUnreliableRetryPreference unreliableRetryPreference) {
        this.dataPath = dataPath;
        this.dataKey = dataKey;
        this.legacySyncContext = legacySyncContext;
        this.limits = new int[]{limit1, limit2, limit3, limit4};
        this.identity = identity;
        this.debug = debug;
        this.maxRetry = maxRetry;
        this.timeoutMillis = timeoutMillis;
        this.unreliableRetryPreference = unreliableRetryPreference;
    }
}
