package org.webrtc.mozi;

/** Stand-in for the native engine's BBR congestion control switches: off. */
public class BbrConfig {
    public boolean isEnable() { return false; }
    public boolean isFecSeparation() { return false; }
}
