/*
 * Supplies the media objects of a conference that runs over a single PeerConnection. The renderer
 * and resource factories are built lazily once from the client config and then reused, while
 * sessions, streams and frame processors are made new on every call. Duration, playing and ready
 * always answer with fixed values.
 */
package unnamed;

import android.content.Context;

import owt.base.OWTContext;
import owt.base.OwtSessionConfig;
import owt.conference.egl.view.EglRendererFactory;

/**
 * The media source of a one-PeerConnection conference (OwtClientFactory builds it when the config
 * asks for onePc): the same sessions, streams, renderers and processors as OwtConferenceSession,
 * over ConferenceClientOnePC.
 */
public class OwtOnePcConferenceSession extends ConferenceClientOnePC implements MediaSource {
    /**
     * Kept for the sessions and streams this class builds, which take the context separately from
     * the config.
     */
    public Context context4;
    public MediaResourceFactory rendererFactory;
    public RenderView renderView;

    public OwtOnePcConferenceSession(Context context, OWTContext oWTContext, OwtSessionConfig owtSessionConfig, SecureClientConfiguration secureClientConfiguration) {
        super(context, owtSessionConfig, secureClientConfiguration, oWTContext);
        this.context4 = context;
    }

    @Override
    public long getDurationMs() {
        return 0L;
    }

    @Override
    public RenderView getFormat() {
        // Built on the first call and cached, so later calls return the same instance.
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
            // Built the same lazy way, combining the config with the client's audio device
            // control.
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
