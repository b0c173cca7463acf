package unnamed;

import android.content.Context;

/**
 * What renders a stream for the SDK: the media source's renderer factory
 * (MediaSource.getFormat, EglRendererFactory, MediaSessionConfig.factory) and the frame-bundle views.
 * Its members come in with their callers.
 */
public interface RenderView {
    RendererView createRenderer(String tag, Context context, UiHandler uiHandler, boolean isSurfaceView,
                                RendererView.RendererListener listener);

    /**
     * The renderer of an MCS session (MediaSessionConfig.createSession): its options configure the
     * native engine's drawing, which is not rebuilt, so the view is made on the default handler.
     */
    default RendererView create(String tag, Context context, org.webrtc.mozi.McsConfig options, boolean isSurfaceView,
                                RendererView.RendererListener listener) {
        return createRenderer(tag, context, null, isSurfaceView, listener);
    }
}
