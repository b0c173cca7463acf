package unnamed;

/**
 * Decodes one camera frame (its luminance plane) to the text of a code in it; ScanCamera feeds
 * it frames and closes it when scanning stops.
 */
public interface FrameDecoder {
    String decode(byte[] luminance, int width, int height, int rotationDegrees);

    void close();
}
