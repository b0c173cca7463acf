package org.webrtc.mozi;

/**
 * Stand-in for the native engine's signalling switches, read through McsConfigHelper:
 * signalling goes over the SDK's own socket.io transport (no link client, no signalling channel
 * migration), one request at a time, with the participant timeout below.
 */
public class SignalConfig {
    public static final int PARTICIPANT_TIMEOUT_S = 30;

    public boolean enableLinkClient() { return false; }
    public boolean isDisableSocketioCallbackThread() { return false; }
    public boolean isDisableSocketioReconnect() { return false; }
    public boolean isEnableSocketioCallbackLock() { return false; }
    public boolean isOptimizeSignalForBigConference() { return false; }
    public boolean optimizeBigConference() { return false; }
    public boolean isSupportTransaction() { return false; }
    public boolean isUseSelfClientBuilder() { return false; }
    public boolean isUseSignalingChannel() { return false; }
    public boolean supportSignalingMigration() { return false; }
    public int participantTimeoutS() { return PARTICIPANT_TIMEOUT_S; }
    public int subDelayTimeInMs() { return 0; }
    public boolean collateOnFailureOnly() { return false; }
    public boolean dontRemoveUsedSsrcsIfUnsubFail() { return false; }
    public boolean enableSubVideoProfile() { return false; }
}
