/*
 * Stand-in for the IM SDK's sync IDL model SyncExtensionModel (Alibaba's wukong SDK, not served):
 * what a sync push says about itself beside its data (the unit it belongs to, why the link
 * reconnected, the offline-push state and priority), as SyncService2/SyncTask2/SyncExtension read
 * it. Called members only.
 */
package com.alibaba.wukong.idl.sync.models;

public class SyncExtensionModel {
    public String unit;
    public Integer reconnectType;
    public Integer xpnState;
    public Integer xpnType;
    public Boolean highPriority;
}
