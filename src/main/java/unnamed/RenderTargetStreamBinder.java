/*
 * Attaches the stream of a capture source to the render target of a view, keeping at most one
 * attached stream at a time.
 */
package unnamed;

import owt.base.api.IStream;

public class RenderTargetStreamBinder implements StreamBinder {
    public IStream stream;

    @Override
    public void bind(String tag, CaptureSource source, RendererView rendererView, StreamBinder.BindOptions options, boolean enabled, ResultCallback16<Boolean> callback) {
        if (rendererView != null && rendererView.getRenderTarget() != null) {
            // The previous stream is always detached first, so rebinding never leaves two streams
            // on the target.
            if (stream != null) {
                rendererView.getRenderTarget().detachStream(stream);
                stream = null;
            }
            if (source != null) {
                // source must be an McsStream; any other CaptureSource fails this cast.
                stream = ((McsStream) source).getStream2();
                rendererView.getRenderTarget().attachStream(stream, source.isMirror());
            }
            // Success is also reported when source is null, in which case bind only detaches.
            CallbackUtils3.notifySuccess(callback, Boolean.TRUE);
        } else {
            CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("no render target to bind"));
        }
    }

    @Override
    public void unbind(String tag, RendererView rendererView, boolean enabled) {
        if (rendererView != null && this.stream != null) {
            rendererView.getRenderTarget().detachStream(this.stream);
            this.stream = null;
        }
    }
}
