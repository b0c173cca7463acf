package org.webrtc.mozi;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the native engine's simulcast settings, read through McsConfigHelper.
 * The stand-in engine has no encoder, so simulcast is off: the checks find nothing to verify and
 * the layer tables are empty.
 */
public class SimulcastConfig {
    private boolean simulcastEnabled;

    public boolean isSimulcastEnabled() { return simulcastEnabled; }

    /** Simulcast stays on only while the encoder can do it. */
    public void verifyVideoEncoderCapacity(boolean connected, boolean encoderSupportsSimulcast) {
        if (!encoderSupportsSimulcast) {
            simulcastEnabled = false;
        }
    }

    public void verifySourcewResolution(int width, int height, boolean screenCast) {
        if (width <= 0 || height <= 0) {
            simulcastEnabled = false;
        }
    }

    public List<SimulcastLayerConfig> getScreenBitrateTable() { return Collections.emptyList(); }
    public List<SimulcastLayerConfig> getCameraBitrateTable() { return Collections.emptyList(); }
}
