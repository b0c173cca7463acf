/*
 * Stand-in for the Doraemon SDK's white-list traffic monitor (Alibaba SDK, not served): keeps the
 * registered white-list callbacks and answers the first one that is white-listed.
 */
package com.alibaba.doraemon.stats;

public interface TrafficStatsWhiteMonitor {
    StatsWhiteCallback getStatsWhiteCallback();

    String getWhiteStatsTag();

    void registerStatsWhiteCallback(StatsWhiteCallback callback);

    void unregisterStatsWhiteCallback(StatsWhiteCallback callback);
}
