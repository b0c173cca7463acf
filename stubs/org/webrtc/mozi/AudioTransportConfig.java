package org.webrtc.mozi;

/**
 * Stand-in for the native engine's audio transport switches, read through
 * McsConfigHelper: plain Opus transport, no extensions; simultaneous interpretation off, and its
 * default interpretation gain is unity.
 */
public class AudioTransportConfig {
    public boolean isSupportRed() { return false; }
    public boolean isSupportNewRedLogic() { return false; }
    public boolean isSupportCSRC() { return false; }
    public boolean isSupportRoundTripRTT() { return false; }
    public boolean isSupportLossRateBasedRR() { return false; }
    public boolean isSupportRTCPDelay() { return false; }
    public boolean isSupportOpusExtendInbandFec() { return false; }
    public boolean isSupportSendSideBwe() { return false; }
    public boolean isFixSfuFailoverSsrc() { return false; }
    public boolean isFix61363094() { return false; }
    public boolean isSupportSimultaneousInterpretation() { return false; }
    public float getDefaultInterpretationLimitGain() { return 1.0F; }
}
