/*
 * Stand-in for the Doraemon SDK's network status listener (Alibaba SDK, not served): told the new
 * coarse network status when it changes.
 */
package com.alibaba.doraemon.stats;

public interface NetworkStatusChangeListener {
    void onNetworkStatusChanged(NetworkStatusMonitor.NetworkStatus status);
}
