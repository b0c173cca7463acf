package org.webrtc.mozi;

/**
 * Stand-in for the native engine's SDK feature switches, read through McsConfigHelper.
 * No engine delivers a config here, so every switch is off (the SDK's plain paths).
 */
public class SdkConfig {
    public boolean isEnableRoomInfoPieces() { return false; }
    public boolean isOptimizeRepublish() { return false; }
    public boolean isEnableScreenTranscoding() { return false; }
    public boolean isEnableForceStats() { return false; }
    public boolean isEnableCommonStats() { return false; }
    public boolean isEnableHiddenQueueSharingStream() { return false; }
    public boolean isEnhanceStreamMute() { return false; }
    public boolean isEnableDownNetworkWeakCheck() { return false; }
    public long getDownNetworkWeakCheckInterval() { return 0L; }
    public boolean isDisableP2pAudioRtxSend() { return false; }
    public boolean isEnableP2pEarlyOffer() { return false; }
    public boolean isEnableP2pForceStats() { return false; }
}
