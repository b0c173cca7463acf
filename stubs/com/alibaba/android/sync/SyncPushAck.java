/*
 * Stand-in for the sync SDK's push acknowledgement (com.alibaba.android.sync, not served): the
 * SDK answers a push with a status code and body through it (the app's push handlers pass the
 * answer on to the link).
 */
package com.alibaba.android.sync;

public interface SyncPushAck {
    void a(int code, byte[] body);
}
