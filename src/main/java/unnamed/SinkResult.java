package unnamed;

/**
 * What a ByteSink builds from the bytes appended to it.
 */
public final class SinkResult {
    public final byte[] bytes;

    public SinkResult(byte[] bytes) {
        this.bytes = bytes;
    }
}
