/*
 * Stand-in for the sync SDK's RPC hook (com.alibaba.android.sync, not served): what the SDK calls
 * to reach the server; the app implements it over its RPC services (SyncRpcImpl, SyncRpcImpl2).
 * The member names are the ones the app's implementations override.
 */
package com.alibaba.android.sync;

public interface SyncRpc {
    /** Subscribes a topic's pushes. */
    void f(String unit, SyncPushListener listener);

    /** Unsubscribes a topic. */
    void g(String unit);

    /** Asks for the data after a sync point (an encoded sync info model). */
    void c(byte[] data, SyncRpcGetDiffListener listener);

    /** Acknowledges received data up to a sync point. */
    void a(byte[] data, SyncRpcAckDiffListener listener);

    /** Asks for the server's sync state. */
    void e(byte[] data, SyncRpcGetStateListener listener);

    /** The server's time, in milliseconds. */
    long d();
}
