/*
 * Stand-in for the IM SDK's sync IDL model SyncPushModel (Alibaba's wukong SDK, not served): one
 * sync push as the sync listeners receive it. Called members only: its
 * package of data, its extra type and its extension, as SyncStatusNotifier/SyncPushUtils and the
 * legacy sync (SyncService2, SyncTask2, SyncTaskManager) read them.
 */
package com.alibaba.wukong.idl.sync.models;

public class SyncPushModel {
    public SyncPushPackageModel syncPushPackage;
    public SyncExtraTypeModel syncExtraType;
    public SyncExtensionModel syncExtension;
}
