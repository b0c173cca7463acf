package org.webrtc.mozi;

import org.json.JSONObject;

/**
 * Stand-in for the native WebRTC/MCS engine's Java layer: one module's statistics as
 * the engine reports them (module name such as "bwe" or "audio_send_stream", and its values).
 */
public class StatsInfo {
    private final String module;
    private final JSONObject attrs;

    public StatsInfo(String module, JSONObject attrs) {
        this.module = module;
        this.attrs = attrs;
    }

    public String getModule() {
        return module;
    }

    public JSONObject getAttrs() {
        return attrs;
    }
}
