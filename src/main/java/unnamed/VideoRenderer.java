/*
 * Renderer contract: it takes a sink, is initialized with an optional config, an EglBase and
 * texture info, and reports an order and whether it is working.
 */
package unnamed;

import org.webrtc.mozi.EglBase;
import org.webrtc.mozi.SurfaceTextureHelper;
import androidx.annotation.Nullable;

public interface VideoRenderer {

    void setSink(CameraCapturer velocyto);

    void initialize(@Nullable VideoRenderer.RenderConfig config, EglBase egl, SurfaceTextureHelper.TextureInfo textureInfo);

    int getOrder();

    void release();

    void setMirrored(boolean mirrored);

    boolean isWorking();

    /**
     * Mutable holder for width, height and mirroring, handed to initialize, where it may be null.
     */
    class RenderConfig {
        public int width;
        public int height;
        public boolean mirrored;
    }
}
