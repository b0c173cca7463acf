/*
 * Builds the video view for one renderer. It names the render options after the tag, derives
 * render settings from the session config, picks a SurfaceView or TextureView backing, and passes
 * that view to EglRenderer.create. The view is returned as the RendererView, not the EglRenderer.
 */
package owt.conference.egl.view;

import android.content.Context;

import owt.base.OwtSessionConfig;

import unnamed.RenderView;
import unnamed.UiHandler;
import unnamed.StringConcat;
import unnamed.EglRenderOptions;
import unnamed.RenderConfig2;
import unnamed.RendererView;

public class EglRendererFactory implements RenderView {

    public final OwtSessionConfig config;

    public EglRendererFactory(OwtSessionConfig config) {
        this.config = config;
    }

    @Override
    public RendererView createRenderer(
            String tag,
            Context context,
            UiHandler uiHandler,
            boolean isSurfaceView,
            RendererView.RendererListener listener) {
        EglRenderOptions builder = new EglRenderOptions(StringConcat.concat("OwtEglRender(", tag, ")"));
        // The derived settings are stored in the options and also passed straight to create, so
        // both see the same object.
        RenderConfig2 rendererConfig = RenderConfig2.from(config);
        // With a null handler the options keep whatever handler they were constructed with.
        if (uiHandler != null) {
            builder.handler = uiHandler;
        }
        builder.renderConfig = rendererConfig;
        // The flag decides the backing: a SurfaceView gets its own buffer, while a TextureView
        // draws into a texture composited with the view tree.
        EglRenderer.RenderView renderView = isSurfaceView
                ? new VideoRenderSurfaceView(context)
                : new VideoRenderTextureView(context);
        EglRenderer.create(
                tag,
                renderView,
                builder,
                listener,
                true,
                rendererConfig);
        return renderView;
    }
}
