/*
 * Stand-in for the sync SDK's error domains (com.alibaba.android.sync, not served): where a
 * SyncError comes from (SyncRequestHandler marks the server's).
 */
package com.alibaba.android.sync;

public enum SyncErrDomain {
    CLIENT,
    SERVER
}
