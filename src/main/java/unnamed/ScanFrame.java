package unnamed;

/**
 * One camera frame for the scan decoder: its luminance plane (width x height bytes, no row
 * padding) and the rotation that turns it upright.
 */
public final class ScanFrame {
    public final byte[] data;
    public final int width;
    public final int height;
    public final int rotation;

    public ScanFrame(byte[] data, int width, int height, int rotation) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
