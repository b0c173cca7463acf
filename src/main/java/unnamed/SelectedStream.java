package unnamed;

/**
 * What CameraStreamSelector picks for a remote stream's subscription: the resolution,
 * whether it is below the largest one offered (a sub-resolution), and the frame rate, bit rate and
 * key-frame interval (0 when none fits or none was asked).
 */
public final class SelectedStream {
    public final Resolution resolution;
    public final boolean subResolution;
    public final int frameRate;
    public final double bitRate;
    public final int keyFrameInterval;

    public SelectedStream(Resolution resolution, boolean subResolution, int frameRate, double bitRate, int keyFrameInterval) {
        this.resolution = resolution;
        this.subResolution = subResolution;
        this.frameRate = frameRate;
        this.bitRate = bitRate;
        this.keyFrameInterval = keyFrameInterval;
    }
}
