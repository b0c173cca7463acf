/*
 * Keeps a set of StatsWhiteCallback instances and answers queries with the first one, in insertion
 * order, whose isWhiteStats() returns true at call time. Registration and removal ignore null and
 * need no external locking.
 */
package com.alibaba.doraemon.impl.stats;

import com.alibaba.doraemon.stats.StatsWhiteCallback;
import com.alibaba.doraemon.stats.TrafficStatsWhiteMonitor;

import java.util.concurrent.CopyOnWriteArraySet;

public class TrafficStatsWhiteMonitorImpl implements TrafficStatsWhiteMonitor {
    private static final String TAG                            = "NetworkStatusMonitorImpl";
    private CopyOnWriteArraySet<StatsWhiteCallback> mStatsWhiteCallbacks = new CopyOnWriteArraySet<>();

    @Override
    public StatsWhiteCallback getStatsWhiteCallback() {
        for (StatsWhiteCallback callback : mStatsWhiteCallbacks) {
            if (callback != null && callback.isWhiteStats()) {
                return callback;
            }
        }
        return null;
    }

    @Override
    public String getWhiteStatsTag() {
        // Iterates separately from getStatsWhiteCallback, so if isWhiteStats() changes between the
        // two calls, they can pick different callbacks. It returns null when no callback currently
        // matches.
        for (StatsWhiteCallback callback : mStatsWhiteCallbacks) {
            if(callback != null && callback.isWhiteStats()) {
                return callback.getWhiteStatsTag();
            }
        }
        return null;
    }

    @Override
    public void registerStatsWhiteCallback(StatsWhiteCallback callback) {
        if (callback != null) {
            mStatsWhiteCallbacks.add(callback);
        }
    }

    @Override
    public void unregisterStatsWhiteCallback(StatsWhiteCallback callback) {
        if (callback != null) {
            mStatsWhiteCallbacks.remove(callback);
        }
    }
}
