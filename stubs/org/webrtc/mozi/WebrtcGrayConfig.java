// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): the engine's
// gray switches, which the conference client sets from the session config before it starts the
// engine. The stand-in engine has no codecs or capturers to switch, so it only holds the values.
package org.webrtc.mozi;

public class WebrtcGrayConfig {
    public static volatile boolean sEnableCameraVideoFrameMonitor;
    public static volatile int sEnableHardwareEncoderForMTKSocMinOS = Integer.MAX_VALUE;
    public static volatile int sEnableHardwareEncoderForUNISOCMinOS = Integer.MAX_VALUE;
    public static volatile int sEnableHardwareDecoderForUNISOCMinOS = Integer.MAX_VALUE;
    public static volatile boolean sReportHWDecoderTextureDeliverFailed;
    public static volatile boolean sOptScreenCapturerSizeChange;
    public static volatile boolean sHWCodecImprove;
    public static volatile boolean sReportVideoCodecErrorCodes;
    public static volatile boolean sFixHWDecoderDeadlock;
    public static volatile boolean sFixEglLeak;
    public static volatile boolean sEnableLowLatencyDecode;
    public static volatile boolean sEnableLowLatencyDecodeForHisi;
    public static volatile boolean sEnableLowLatencyDecodeForQcom;
    public static volatile boolean sEnableLowLatencyDecodeForExynos;
    public static volatile boolean sEnableLowLatencyDecodeForAmlogic;
    public static volatile boolean sFixCamera1Mirror;
    public static volatile boolean sScreenCapturerResizeFix;

    private WebrtcGrayConfig() {
    }
}
