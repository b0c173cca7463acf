package unnamed;

import owt.base.api.IStream;

public class RenderTargetStreamBinder implements RenderBinder {
    public IStream stream;

    @Override
    public void bind(String tag, CaptureSource source, RendererView rendererView, RenderBinder.Options options, boolean enabled, ResultCallback16<Boolean> callback) {
        // Any stream bound earlier is removed first, so at most one stream stays attached to the
        // target.
        if (rendererView != null && rendererView.getRenderTarget() != null) {
            if (stream != null) {
                rendererView.getRenderTarget().removeStream(stream);
                stream = null;
            }
            if (source != null) {
                // Assumes every non-null source is a McsStream; any other type throws
                // ClassCastException here.
                stream = ((McsStream) source).getStream2();
                rendererView.getRenderTarget().addStream(stream, source.getSourceConfig());
            }
            CallbackUtils3.notifySuccess(callback, Boolean.TRUE);
        } else {
            CallbackUtils3.notifyError(callback, ErrorFactory.fromMessage("no render target to bind"));
        }
    }

    @Override
    public void unbind(String tag, RendererView rendererView, boolean enabled) {
        if (rendererView != null && this.stream != null) {
            rendererView.getRenderTarget().removeStream(this.stream);
            this.stream = null;
        }
    }
}
