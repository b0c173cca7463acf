package unnamed;

/**
 * How the Mozi subscriber subscribes and renders one remote stream (MoziSubscriber,
 * the interpreting and VAD components, the member render views): audio and video on or off, the
 * layout the stream is shown in (its mode, role and quality pick the resolution), and the
 * decoder's wishes (high bit depth, colour format, interlaced, sub-resolution).
 */
public class RenderParams {
    public boolean useVideo = true;
    public boolean useAudio = true;
    public RenderConfig renderConfig;
    public boolean highBitDepth;
    /** The colour format asked of the decoder (MediaParams.colorFormat). */
    public int delay;
    public boolean interlaced;
    /** Whether a resolution below the largest offered is marked as such. */
    public boolean subResolution;
    /** Whether an interpretation stream is heard as simultaneous translation. */
    public boolean simultaneousTranslate;

    public RenderParams() {
    }

    public RenderParams(boolean useVideo, boolean useAudio) {
        this.useVideo = useVideo;
        this.useAudio = useAudio;
    }
}
