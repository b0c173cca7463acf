// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): one statistics record
// (timestamps, module, event type, level, attributes) as the engine's stats consumer takes it.
package org.webrtc.mozi;

import org.json.JSONObject;

public class StatsContent {
    public final long timestamp;
    public final long wallTime;
    public final String module;
    public final String eventType;
    public final long level;
    public final JSONObject attributes;

    public StatsContent(long timestamp, long wallTime, String module, String eventType, long level,
            JSONObject attributes) {
        this.timestamp = timestamp;
        this.wallTime = wallTime;
        this.module = module;
        this.eventType = eventType;
        this.level = level;
        this.attributes = attributes;
    }

    public String getModule() {
        return module;
    }

    public String getEventType() {
        return eventType;
    }

    @Override
    public String toString() {
        return module + "/" + eventType + "@" + timestamp + " level=" + level + " " + attributes;
    }
}
