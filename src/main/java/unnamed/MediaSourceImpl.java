/*
 * Hands out the client's media resources lazily: each synchronized getter builds its object on
 * first call and reuses it afterwards. stop only flags the audio dispatcher. release also drops
 * the dispatcher and frees the EGL base, so later getters rebuild both. The video source,
 * peer-connection observer and audio processor are always null.
 */
package unnamed;

import android.content.Context;

import org.webrtc.mozi.EglBase;

/**
 * The Mozi client's media provider (MoziClient.getMediaTransport): the client's shared EGL
 * context and audio frame source, made on first use and released with the client. It makes no
 * capturers of its own (the client's CameraCapture/ScreenCapture components capture).
 */
public class MediaSourceImpl implements MediaSourceProvider {
    public final CallSession client;
    public EglBase eglBase;
    public FrameDispatcher audioSource;

    public MediaSourceImpl(CallSession client) {
        this.client = client;
    }

    @Override
    public Render getVideoSource() {
        return null;
    }

    @Override
    public synchronized FrameDispatcher getAudioSource() {
        if (audioSource == null) {
            // Built under the instance lock, so concurrent callers share one dispatcher until
            // release clears it.
            audioSource = new FrameDispatcher(new FrameQueue(), 0);
        }
        return audioSource;
    }

    @Override
    public CapturerHandle createScreenCapturer(Context context) {
        throw new UnsupportedOperationException("the client's ScreenCapture component captures the screen");
    }

    @Override
    public CapturerHandle createCameraCapturer(Context context) {
        throw new UnsupportedOperationException("the client's CameraCapture component captures the camera");
    }

    @Override
    public synchronized EglBase.Context getEglContext() {
        if (eglBase == null) {
            eglBase = EglBase.create();
        }
        return eglBase.getEglBaseContext();
    }

    @Override
    public FrameQueue getPeerConnectionObserver() {
        return null;
    }

    @Override
    public RenderResources getAudioProcessor() {
        return null;
    }

    @Override
    public void stop() {
        if (audioSource != null) {
            // The dispatcher stays held, so getAudioSource keeps returning this stopped one until
            // release.
            audioSource.shutdown = true;
        }
    }

    @Override
    public synchronized void release() {
        // The dispatcher is flagged to shut down before the reference to it is dropped.
        stop();
        audioSource = null;
        if (eglBase != null) {
            eglBase.release();
            eglBase = null;
        }
    }
}
