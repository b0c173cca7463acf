/*
 * Builds one instance of each sub-config when constructed, so every getter returns that same
 * object on each call, and any state set on one (the AV1 one-PC flag) stays with this helper; only
 * enableBbrWebrtc writes back to the McsConfig, and it does nothing when the helper was built over
 * a null McsConfig.
 */
package org.webrtc.mozi;

/**
 * Stand-in for the native WebRTC/MCS engine's config reader: the sub-configs the OWT
 * SDK reads (SDK, signalling, audio transport, statistics, simulcast, FEC, TURN, BBR, one-PC ...)
 * over one McsConfig. The engine is not rebuilt, so each sub-config gives its plain defaults; the
 * handles to native objects are 0 (no native engine).
 */
public class McsConfigHelper {
    private final McsConfig mcsConfig;
    private final SdkConfig sdkConfig = new SdkConfig();
    private final SignalConfig signalConfig = new SignalConfig();
    private final AudioTransportConfig audioTransportConfig = new AudioTransportConfig();
    private final StatsConfig statsConfig = new StatsConfig();
    private final StatsTrialConfig statsTrialConfig = new StatsTrialConfig();
    private final SimulcastConfig simulcastConfig = new SimulcastConfig();
    private final GeneralSimulcastConfig generalSimulcastConfig = new GeneralSimulcastConfig();
    private final SimulcastConfigHelper simulcastConfigHelper = new SimulcastConfigHelper();
    private final VideoFecConfig videoFecConfig = new VideoFecConfig();
    private final H264Config h264Config = new H264Config();
    private final ServerBWEConfig serverBWEConfig = new ServerBWEConfig();
    private final TurnRequestConfig turnRequestConfig = new TurnRequestConfig();
    private final BbrConfig bbrConfig = new BbrConfig();
    private final HardwareInfoConfig hardwareInfoConfig = new HardwareInfoConfig();
    private final OnePCConfig onePCConfig = new OnePCConfig();
    private final EndToEndDelayConfig endToEndDelayConfig = new EndToEndDelayConfig();
    private final AudioVolumeConfig audioVolumeConfig = new AudioVolumeConfig();
    private final AV1Config av1Config = new AV1Config();
    private final P2PRecordConfig p2pRecordConfig = new P2PRecordConfig();

    public McsConfigHelper(McsConfig mcsConfig) {
        this.mcsConfig = mcsConfig;
    }

    public McsConfig getMcsConfig() { return mcsConfig; }
    public long getNativeMcsConfig() { return 0L; }
    public long getNativeOwtFactory() { return 0L; }

    public SdkConfig getSdkConfig() { return sdkConfig; }
    public SignalConfig getSignalConfig() { return signalConfig; }
    public AudioTransportConfig getAudioTransportConfig() { return audioTransportConfig; }
    public StatsConfig getStatsConfig() { return statsConfig; }
    public StatsTrialConfig getStatsTrialConfig() { return statsTrialConfig; }
    public SimulcastConfig getSimulcastConfig() { return simulcastConfig; }
    public GeneralSimulcastConfig getGeneralSimulcastConfig() { return generalSimulcastConfig; }
    public SimulcastConfigHelper getSimulcastConfigHelper() { return simulcastConfigHelper; }
    public VideoFecConfig getVideoFecConfig() { return videoFecConfig; }
    public H264Config getH264Config() { return h264Config; }
    public ServerBWEConfig getServerBWEConfig() { return serverBWEConfig; }
    public TurnRequestConfig getTurnRequestConfig() { return turnRequestConfig; }
    public BbrConfig getBbrConfig() { return bbrConfig; }
    public HardwareInfoConfig getHardwareInfoConfig() { return hardwareInfoConfig; }
    public OnePCConfig getOnePCConfig() { return onePCConfig; }
    public EndToEndDelayConfig getEndToEndDelayConfig() { return endToEndDelayConfig; }
    public AudioVolumeConfig getAudioVolumeConfig() { return audioVolumeConfig; }
    public AV1Config getAV1Config() { return av1Config; }
    public P2PRecordConfig getP2PRecordConfig() { return p2pRecordConfig; }

    /** The SDK turns BBR on for the engine through the McsConfig's switch. */
    public void enableBbrWebrtc(boolean enable) {
        if (mcsConfig != null) {
            mcsConfig.updateGraySwitchKey("enable_bbr_webrtc", enable);
        }
    }

    public static class StatsTrialConfig {
        public boolean isEnableRecvTransportLossrateStats() { return false; }
        public boolean isEnableP2pStatsRemoteUid() { return false; }
    }

    /** No simulcast streams are set up, so there is nothing to describe. */
    public static class SimulcastConfigHelper {
        public String getFirstVideoTrackIdFromSessionDescription(String type, String description) { return ""; }
        public String simulcastStream2String(String videoTrackId) { return ""; }
        public String simulcastSubscription2String() { return ""; }
    }

    /** The engine's H.264 encoder: the hardware encoder is not forced off. */
    public static class H264Config {
        public boolean forceSWEncoder() { return false; }
    }

    /** The server-side bandwidth estimation: no loss detection on the one-PC link. */
    public static class ServerBWEConfig {
        public boolean isEnablePccLossDetect() { return false; }
    }

    public static class VideoFecConfig {
        public boolean isEnableFec() { return false; }
    }

    public static class TurnRequestConfig {
        public boolean isEnabled() { return false; }
    }

    public static class HardwareInfoConfig {
        public boolean isEnablePerformanceMonitor() { return false; }
    }

    public static class EndToEndDelayConfig {
        public boolean isEnabled() { return false; }
    }

    public static class AudioVolumeConfig {
        public static final long INDICATION_INTERVAL_MS = 500L;

        public long getAudioVolumeIndicationIntervalMs() { return INDICATION_INTERVAL_MS; }
    }

    /** AV1 is off, whether one connection is used or not. */
    public static class AV1Config {
        private boolean onePC;

        public void VerifyOnePC(boolean connected) { onePC = connected; }
        public boolean isEnableScreen() { return false; }
        public boolean isEnableCamera() { return false; }
        public double getScreenBitrateRatio() { return 1.0; }
        public double getCameraBitrateRatio() { return 1.0; }
    }

    public static class P2PRecordConfig {
        public boolean isRecordEnabled() { return false; }
        public boolean enablePingTest() { return false; }
        public boolean enhanceIceUFrag() { return false; }
    }
}
