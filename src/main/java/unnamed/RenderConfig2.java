package unnamed;

import owt.base.OwtSessionConfig;

/** The render settings read from a session's config (EglRendererFactory, the frame-bundle views). */
public class RenderConfig2 {
    public boolean enableFrameBundle;

    public static RenderConfig2 from(OwtSessionConfig config) {
        RenderConfig2 renderConfig = new RenderConfig2();
        renderConfig.enableFrameBundle = config != null && config.getProperty(OwtSessionConfig.GrayKey.ENABLE_FRAME_BUNDLE);
        return renderConfig;
    }
}
