package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import org.webrtc.mozi.SurfaceViewRenderer;

import owt.base.MediaConstraints;
import owt.base.VideoCapturer;

/**
 * The base of the Mozi client's video capture components (CameraCapture): a component
 * of the client, the video renderer MoziClient hands out (getVideoRenderer) and the publish track of
 * its type. It makes its capturer (createCapture) when capture starts or its stream is made, and
 * publishes that capturer's video with the client's audio.
 */
public abstract class BaseCapturer extends BaseComponent implements VideoRenderer3, PublishTrack {
    public Context context;
    /** The capturer made by createCapture, null before capture started. */
    public VideoCapturer videoCapturer;
    /** The local preview the capture is shown in, null while none is attached. */
    public SurfaceViewRenderer preview;

    public BaseCapturer() {
    }

    public BaseCapturer(Context context) {
        this.context = context;
    }

    public abstract VideoCapturer createCapture(Context context);

    public abstract void setCloseCallback(ResultCallback16 callback);

    public abstract void setCameraMode(boolean isOn);

    public abstract void setOrientation(int rotation);

    public abstract void setStabilization(boolean lowFps, boolean highFps);

    public abstract void switchCameraDevice(CameraIntent intent, ResultCallback16 callback);

    public abstract void switchCamera(ResultCallback16 callback);

    public abstract void setMirrorAllowed(boolean allowed);

    public abstract void setListener(RoomEventListener listener);

    public abstract void takeSnapshot(boolean useEffect, ResultCallback16<Bitmap> callback);

    public abstract String getFrameStatistics();

    public abstract void startVideoCapture();

    public abstract void setMirrorLocal(boolean isMirror, boolean localOnly);

    public abstract void setMirror(boolean mirror);

    public abstract boolean hasActiveEffect();

    public abstract boolean isFrontFacing();

    public abstract boolean isCapturing();

    public abstract void setAutoFocusing(boolean autoFocusing);

    public abstract void setEffectEnabled(boolean enabled);

    /** The capture joins its client (CameraCapture binds the session it was made for). */
    public void bindSession(CallSession session) {
        this.clientContext = session;
    }

    /** Called before capture starts; the base has nothing to prepare. */
    public void prepare() {
    }

    public void postTask(Runnable task) {
        MainThread.post(task);
    }

    public SurfaceViewRenderer getPreview() {
        return preview;
    }

    /** Makes the capturer if there is none yet; the callback hears whether there is one now. */
    public void doStartVideoCapture(ResultCallback16 callback) {
        if (videoCapturer == null) {
            videoCapturer = createCapture(context);
        }
        if (videoCapturer == null) {
            CallbackUtils3.fail(callback, ErrorFactory.create("no video capturer for " + getSourceType()));
            return;
        }
        CallbackUtils3.succeed(callback, null);
    }

    /** A running camera capturer captures at the new size and rate. */
    public void restartCapture(Resolution resolution) {
        if (resolution != null && videoCapturer instanceof CameraCapturer) {
            ((CameraCapturer) videoCapturer).changeCaptureFormat(resolution.width, resolution.height, resolution.fps);
        }
    }

    /** The capture's video with the client's audio (a camera's stream carries the microphone). */
    @Override
    public LocalStream2 createLocalStream() {
        if (clientContext == null) {
            return null;
        }
        if (videoCapturer == null) {
            videoCapturer = createCapture(context);
        }
        LocalStream2 stream = clientContext.getStreamProvider().createLocalStream(videoCapturer,
                isCameraSource() ? new MediaConstraints.AudioTrackConstraints() : null);
        if (stream != null) {
            stream.type = getSourceType();
        }
        return stream;
    }

    @Override
    public void captureSnapshot(boolean flag, ResultCallback16<Bitmap> callback) {
        takeSnapshot(flag, callback);
    }

    @Override
    public void setMirrorEnabled(boolean enabled) {
        setMirror(enabled);
    }

    @Override
    public void setPlaybackFlags(boolean first, boolean second) {
        setMirrorLocal(first, second);
    }

    @Override
    public void setVideoListener(RoomEventListener listener) {
        setListener(listener);
    }
}
