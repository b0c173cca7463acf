/*
 * Stand-in for the sync SDK's notifier hook (com.alibaba.android.sync, not served): the app hands
 * one to each manager (SyncNotifierImpl). No caller in the tree names a member of it.
 */
package com.alibaba.android.sync;

public interface SyncNotifier {
}
