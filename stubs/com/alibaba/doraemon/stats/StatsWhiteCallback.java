/*
 * Stand-in for the Doraemon SDK's white-list statistics callback (Alibaba SDK, not served): a
 * callback that says whether its traffic is white-listed and under which tag.
 */
package com.alibaba.doraemon.stats;

public interface StatsWhiteCallback {
    boolean isWhiteStats();

    String getWhiteStatsTag();
}
