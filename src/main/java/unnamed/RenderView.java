package unnamed;

import android.content.Context;

/**
 * What renders a stream for the SDK (part rtc): the media source's renderer factory
 * (MediaSource.getFormat, EglRendererFactory, MediaSessionConfig.factory) and the frame-bundle views.
 * Its members come in with their callers (MediaSessionConfig's create is still left out).
 */
public interface RenderView {
    RendererView createRenderer(String tag, Context context, UiHandler uiHandler, boolean isSurfaceView,
                                RendererView.RendererListener listener);
}
