package unnamed;

/**
 * Where a video effect runs in the capturer's pipeline (VideoProcessPipeline sorts by getOrder,
 * ascending): First before every filter (the raw frame), Last after them; filters sit at 0.
 */
public enum FrameOrder {
    First(Integer.MIN_VALUE),
    Normal(0),
    Last(Integer.MAX_VALUE);

    public final int value;

    FrameOrder(int value) {
        this.value = value;
    }
}
