/*
 * Extends ConferenceClient3 as a MediaSource that hands out helper objects built from the stored
 * Context and getConfig(). getFormat and getConfig2 build their object on the first call and
 * return the same one afterwards. createSession, createStream, getInfo and getStatus build a new
 * object on each call. Duration is always 0, and isPlaying and isReady always return false.
 */
package unnamed;

import android.content.Context;

import owt.base.OWTContext;
import owt.base.OwtSessionConfig;
import owt.conference.egl.view.EglRendererFactory;

public class OwtConferenceSession extends ConferenceClient3 implements MediaSource {
    public Context context4;
    public MediaResourceFactory rendererFactory;
    public RenderView renderView;

    public OwtConferenceSession(Context context, OWTContext oWTContext, OwtSessionConfig owtSessionConfig, SecureClientConfiguration secureClientConfiguration) {
        super(context, owtSessionConfig, secureClientConfiguration, oWTContext);
        // Kept here because the session and stream factories below need the Context after
        // construction.
        this.context4 = context;
    }

    @Override
    public long getDurationMs() {
        return 0L;
    }

    @Override
    public RenderView getFormat() {
        if (this.renderView == null) {
            this.renderView = new EglRendererFactory(getConfig());
        }
        return this.renderView;
    }

    @Override
    public SessionConnection createSession(ConnectionMode connectionMode) {
        return new FallbackBeautifyFilter(this.context4, connectionMode, getConfig());
    }

    @Override
    public MediaResourceFactory getConfig2() {
        if (this.rendererFactory == null) {
            // Created once, using the audio device control the superclass gives at the time of the
            // first call.
            this.rendererFactory = new DefaultRenderer(getConfig(), getAudioDeviceControl());
        }
        return this.rendererFactory;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public ImageHandler createStream(ImageHandler.Flags flags) {
        return new DefaultStreamManager(this.context4, flags, getConfig());
    }

    @Override
    public FrameProcessor getInfo() {
        return new SnapshotFrameEffect();
    }

    @Override
    public FrameProcessor getStatus() {
        return new SnapshotFrameProcessor(getConfig());
    }
}
