/*
 * Drives the call session's local camera and microphone for the UI. Camera facing, frame rate and
 * capture mode go to the session's CameraCapture component when there is one. Opening or closing
 * the camera is also pushed to the publisher's "camera" track, and the outcome reaches the
 * caller's callback through CallbackUtils3. The fields keep the requested states, so the getters
 * can answer even when no capture is running.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraManager;

import owt.base.MediaConstraints;
import owt.base.api.IAudioDeviceCtl;

/**
 * The Mozi client's LocalMediaController: the camera through the client's CameraCapture
 * component and the "camera" publish channel, the mic through the audio device's recorded data.
 */
public class MoziMediaController implements LocalMediaController {
    public static final String TAG = "MoziMediaController";

    public final CallSession client;
    /**
     * Only setMicMuted reads this flag: while it is false, a mute changes the recorded audio but
     * is not signalled to the room.
     */
    public boolean signalEnabled = true;
    public boolean frontCamera = true;
    /**
     * Set only after the publisher confirms a setCameraOpen, so a failed update leaves it at its
     * old value.
     */
    public boolean cameraOpen;
    public boolean micMuted;
    public int frameRate;

    public MoziMediaController(CallSession client) {
        this.client = client;
    }

    /**
     * Looked up again on each call and may be null; every caller in this class checks for that.
     */
    public final CameraCapture getCamera() {
        return client.getComponentManager().getComponent(CameraCapture.class);
    }

    @Override
    public void setSignalEnabled(boolean enabled) {
        signalEnabled = enabled;
    }

    @Override
    public int getCameraCount() {
        CameraManager manager = (CameraManager) client.getContext().getSystemService(Context.CAMERA_SERVICE);
        // A missing camera service or any exception while listing the ids gives 0.
        try {
            return manager == null ? 0 : manager.getCameraIdList().length;
        } catch (Exception e) {
            AppLogger.warn(TAG, "getCameraCount failed: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public boolean isFrontCamera() {
        CameraCapture camera = getCamera();
        return camera != null && camera.capturer != null ? camera.isFrontFacing() : frontCamera;
    }

    /** The facing the camera opens with; a running camera is switched by switchCamera. */
    @Override
    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    /** Caps the published camera frame rate; 0 keeps the configured one. */
    @Override
    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
        CameraCapture camera = getCamera();
        // Needs a publish resolution to copy. For example, with 1280x720 and setFrameRate(15) it
        // republishes 1280x720 at 15; a rate of 0 or less is only stored.
        if (camera != null && camera.publishResolution != null && frameRate > 0) {
            Resolution current = camera.publishResolution;
            camera.updatePublishResolution(new Resolution(current.width, current.height, frameRate));
        }
    }

    @Override
    public void switchCamera(CameraIntent intent, ResultCallback16 callback) {
        CameraCapture camera = getCamera();
        if (camera == null) {
            CallbackUtils3.fail(callback, ErrorFactory.create("no camera capture"));
            return;
        }
        camera.switchCameraDevice(intent, callback);
    }

    @Override
    public void switchCamera(boolean front, ResultCallback16 callback) {
        // Stored first, so with no running capturer isFrontCamera already equals front and the
        // call succeeds at once with null. Only a live capturer that faces the other way is
        // switched.
        frontCamera = front;
        if (isFrontCamera() == front) {
            CallbackUtils3.succeed(callback, null);
            return;
        }
        switchCamera(new CameraIntent(front ? CameraIntent.FACING_FRONT : CameraIntent.FACING_BACK), callback);
    }

    @Override
    public void setCameraOpen(boolean open, ResultCallback16 callback) {
        CameraCapture camera = getCamera();
        if (camera != null) {
            // The capture mode changes at once, before the publisher answers and whatever it
            // answers.
            camera.setCameraMode(open);
        }
        client.getPublisher().updateTrackAsync("camera", open, MediaConstraints.TrackKind.VIDEO, new ResultCallback16() {
            @Override
            public void onSuccess(Object result) {
                cameraOpen = open;
                CallbackUtils3.succeed(callback, result);
            }

            @Override
            public void onFailure(ErrorFactory error) {
                CallbackUtils3.fail(callback, error);
            }
        });
    }

    @Override
    public boolean isCameraOpen() {
        return cameraOpen;
    }

    @Override
    public int getCameraState() {
        CameraCapture camera = getCamera();
        return camera != null ? camera.cameraMode : CameraCapture.MODE_DEFAULT;
    }

    @Override
    public boolean isMicMuted() {
        return micMuted;
    }

    /** Mutes what the mic records (the device keeps running) and, unless turned off, tells the room. */
    @Override
    public void setMicMuted(boolean muted) {
        micMuted = muted;
        IAudioDeviceCtl device = client.getAudioDeviceControl();
        if (device != null) {
            device.muteRecordedData(muted, true);
        }
        if (signalEnabled) {
            // The audio mute goes out on the "camera" channel with no callback, so its outcome is
            // not seen here.
            client.getPublisher().muteTrackAsync("camera", muted, MediaConstraints.TrackKind.AUDIO, null);
        }
    }
}
