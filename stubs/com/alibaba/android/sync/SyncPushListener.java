/*
 * Stand-in for the sync SDK's push entry (com.alibaba.android.sync, not served): the app's push
 * handlers hand each push of a subscribed topic to it, with the push's token, an ack and the
 * push's headers.
 */
package com.alibaba.android.sync;

import java.util.Map;

public interface SyncPushListener {
    void onRecvPush(String topic, byte[] data, String token, SyncPushAck ack, Map<String, String> headers);
}
