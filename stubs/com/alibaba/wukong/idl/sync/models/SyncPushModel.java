/*
 * Stand-in for the IM SDK's sync IDL model SyncPushModel (Alibaba's wukong SDK, not served): one
 * sync push as the sync listeners receive it (parts network, infra). Called members only: its
 * package of data and its extra type, as SyncStatusNotifier/SyncPushUtils read them (its other
 * readers SyncService2, SyncTask2, SyncTaskManager wait on TraceUploader and the legacy long link).
 */
package com.alibaba.wukong.idl.sync.models;

public class SyncPushModel {
    public SyncPushPackageModel syncPushPackage;
    public SyncExtraTypeModel syncExtraType;
}
