/*
 * Stand-in for the Gaea native long-link engine's JNI API (com.dingtalk.gaea.jni):
 * what the engine reports to its owner: events, heartbeats, pushes, responses, traffic.
 */
package com.dingtalk.gaea.jni;

public interface GaeaLwpCallback {
    void onEventNotify(EventInfo eventInfo);

    void onHeartbeat(long triggerTime);

    void onPushRequest(GaeaRequest request);

    void onResponse(GaeaRequest request, GaeaResponse response);

    void onTraffic(GaeaTrafficInfo traffic);
}
