package unnamed;

/** A display's size in pixels and its density, as VideoResolutionScorer reads them. */
public class VideoResolution {
    public int width;
    public int height;
    public float density;
}
