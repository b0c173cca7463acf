package org.webrtc.mozi;

/** Stand-in for the native engine's general simulcast request settings. */
public class GeneralSimulcastConfig {
    public boolean getAllowNonSimulcastRequest() { return false; }
    public float getScreenRequestRatio() { return 1.0F; }
    public int getScreenTemporalLayerNum() { return 1; }
}
