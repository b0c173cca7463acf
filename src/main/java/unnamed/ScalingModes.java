/*
 * Maps a Render.ScalingMode to the RendererCommon.ScalingType of the same name; a name with no
 * match throws IllegalArgumentException.
 */
package unnamed;

import org.webrtc.mozi.RendererCommon;

public class ScalingModes {
    public static RendererCommon.ScalingType toScalingType(Render.ScalingMode scalingMode) {
        return RendererCommon.ScalingType.valueOf(scalingMode.name());
    }
}
