package org.webrtc.mozi;

/**
 * Stand-in for the native engine's one-peer-connection settings: one connection per
 * stream (one-PC off), no default publish codec.
 */
public class OnePCConfig {
    public boolean isEnableOnePC() { return false; }
    public boolean isEnablePubSubCompleteStatistics() { return false; }
    public boolean isFixFailover() { return false; }
    public boolean isFixSrtpFailure() { return false; }
    public String getDefaultPubVideoCodec() { return null; }
}
