// Stand-in for the native WebRTC/MCS engine's Java layer (org.webrtc.mozi): what the
// engine reports of an opened camera session — the size and frame rate asked for and got, and the
// sizes and frame-rate ranges the camera offers — as the text the SDK puts in its statistics.
package org.webrtc.mozi;

public class CameraSessionData {
    private final String targetResolution;
    private final String targetFps;
    private final String actualResolution;
    private final String actualFps;
    private final String supportSize;
    private final String supportRange;

    public CameraSessionData(String targetResolution, String targetFps, String actualResolution,
                             String actualFps, String supportSize, String supportRange) {
        this.targetResolution = targetResolution;
        this.targetFps = targetFps;
        this.actualResolution = actualResolution;
        this.actualFps = actualFps;
        this.supportSize = supportSize;
        this.supportRange = supportRange;
    }

    public String getTargetResolution() {
        return targetResolution;
    }

    public String getTargetFps() {
        return targetFps;
    }

    public String getActualResolution() {
        return actualResolution;
    }

    public String getActualFps() {
        return actualFps;
    }

    public String getSupportSize() {
        return supportSize;
    }

    public String getSupportRange() {
        return supportRange;
    }
}
