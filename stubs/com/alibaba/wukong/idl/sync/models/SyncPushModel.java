/*
 * Stand-in for the IM SDK's sync IDL model SyncPushModel (Alibaba's wukong SDK, not served): one
 * sync push as the sync listeners receive it (part network). Called members only: no compiled
 * file reads its fields yet (its readers SyncService2, SyncTask2, SyncTaskManager wait on
 * TraceUploader and the legacy long link).
 */
package com.alibaba.wukong.idl.sync.models;

public class SyncPushModel {
}
