/*
 * Implements the sync RPC interface: the ack-diff, get-diff and get-state calls only log a trace,
 * and the clock call returns LwpManager2's timestamp. Subscribing and unsubscribing keep push
 * listeners in a map keyed by channel name.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.sync.SyncPushListener;
import com.alibaba.android.sync.SyncRpc;
import com.alibaba.android.sync.SyncRpcAckDiffListener;
import com.alibaba.android.sync.SyncRpcGetDiffListener;
import com.alibaba.android.sync.SyncRpcGetStateListener;

import java.util.HashMap;
import java.util.Map;

public class SyncRpcImpl2 implements SyncRpc {
    public static final String tag = "SyncRpcImplExt";
    /**
     * Static, so every instance shares one map; subscribing again to the same channel replaces the
     * earlier listener.
     */
    public static Map<String, SyncPushListener> pushListeners = new HashMap<>();

    public void a(byte[] bytes, SyncRpcAckDiffListener syncRpcAckDiffListener) {
        TraceUploader.logSyncV2(tag, "ackDiff");
    }

    public void c(byte[] bytes, SyncRpcGetDiffListener syncRpcGetDiffListener) {
        TraceUploader.logSyncV2(tag, "getDiff");
    }

    public long d() {
        return LwpManager2.getTimestamp();
    }

    public void e(byte[] bytes, SyncRpcGetStateListener syncRpcGetStateListener) {
        TraceUploader.logSyncV2(tag, "getState");
    }

    /**
     * 订阅通道
     */
    public void f(String s, SyncPushListener syncPushListener) {
        TraceUploader.logSyncV2(tag, "subscribe " + s);
        // Null or empty channel names are still logged but never stored.
        if (!TextUtils.isEmpty(s)) {
            pushListeners.put(s, syncPushListener);
        }
    }

    /**
     * 取消订阅通道
     */
    public void g(String s) {
        TraceUploader.logSyncV2(tag, "unsubscribe " + s);
        if (!TextUtils.isEmpty(s)) {
            // Removing a channel that was never subscribed leaves the map unchanged.
            pushListeners.remove(s);
        }
    }
}
