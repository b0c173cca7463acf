package unnamed;

/**
 * A render's size strategy of two fixed scale types (McsRenderImpl.setScaleType): the
 * first layout is scaled as the video, the second as the audio-only placeholder, whether primary
 * or alternate.
 */
public class ScaleTypeSizeStrategy implements Render.SizeStrategy {
    public final Render.ScaleType videoScaleType;
    public final Render.ScaleType audioScaleType;

    public ScaleTypeSizeStrategy(Render.ScaleType videoScaleType, Render.ScaleType audioScaleType) {
        this.videoScaleType = videoScaleType;
        this.audioScaleType = audioScaleType;
    }

    @Override
    public Render.ScalingMode getFirstScaleType(StreamItem stream, boolean primary) {
        return videoScaleType == null ? null : Render.ScalingMode.valueOf(videoScaleType.name());
    }

    @Override
    public Render.ScalingMode getSecondScaleType(StreamItem stream, boolean primary) {
        return audioScaleType == null ? null : Render.ScalingMode.valueOf(audioScaleType.name());
    }
}
