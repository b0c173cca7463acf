/*
 * Stand-in for the sync SDK's acknowledgement of delivered stream data (com.alibaba.android.sync,
 * not served). No caller in the tree calls a member of it.
 */
package com.alibaba.android.sync;

public class SyncStreamAck {
}
