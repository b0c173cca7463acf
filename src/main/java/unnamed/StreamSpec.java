package unnamed;

/**
 * What a subscribed remote stream carries (StreamSessionAdapter.getStreamSpec): whether it
 * has audio, and its video width, height and frame rate.
 */
public class StreamSpec {
    public final boolean hasAudio;
    public final int width;
    public final int height;
    public final int frameRate;

    public StreamSpec(boolean hasAudio, int width, int height, int frameRate) {
        this.hasAudio = hasAudio;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }
}
