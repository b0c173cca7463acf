package unnamed;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.SurfaceTextureHelper;

/**
 * A camera texture filter (the beauty filters): works on each frame's texture while it is working;
 * TextureFilterAdapter runs it as a video effect of the capturer's pipeline.
 */
public interface TextureFilter {
    void filter(EglBase eglBase, SurfaceTextureHelper.TextureInfo textureInfo);

    void setMirrored(boolean mirrored);

    boolean isWorking();

    void release();

    /** Hears a filter's runs (start and stop of each frame) and its release, by the filter's name. */
    interface FilterListener {
        void onFilterStart(String name);

        void onFilterStop(String name);

        void onRelease(String name);
    }
}
