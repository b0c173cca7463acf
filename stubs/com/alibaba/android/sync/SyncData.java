/*
 * Stand-in for the sync SDK's unit of delivered stream data (com.alibaba.android.sync, not
 * served). No caller in the tree reads a member of it.
 */
package com.alibaba.android.sync;

public class SyncData {
}
