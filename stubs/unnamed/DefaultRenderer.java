/*
 * Stand-in for the OWT media engine's resource factory: OwtConferenceSession and
 * OwtOnePcConferenceSession hand it out as their MediaResourceFactory. The native engine that
 * records screen audio and drives cameras, screen capture and encoders is not rebuilt: this one
 * makes none of them. An audio record thread fails its callback; the others are null, which the
 * callers take as "none" (CameraCapture reports the camera as not opened, RawPublishSource drops
 * what is written).
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.webrtc.mozi.CameraVideoCapturer;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.base.OwtSessionConfig;
import owt.base.api.IAudioDeviceCtl;
import owt.base.api.IAudioRecordThread;

public class DefaultRenderer implements MediaResourceFactory {
    public final OwtSessionConfig config;
    public final IAudioDeviceCtl audioDevice;

    public DefaultRenderer(OwtSessionConfig config, IAudioDeviceCtl audioDevice) {
        this.config = config;
        this.audioDevice = audioDevice;
    }

    @Override
    public IAudioRecordThread createAudioRecordThread(Context ctx, Intent intent, String des, int sampleRate, int channelNum, ActionCallback callback) {
        if (callback != null) {
            callback.onFailure(new OwtError("no screen audio capture in this engine"));
        }
        return null;
    }

    @Override
    public VideoSource createVideoSource(int maxFrameRate, int minFrameRate, int resolutionRatio) {
        return null;
    }

    @Override
    public ScreenCapturer createScreenCapturer(Context context, Intent mediaProjection, int width, int height, int maxKbps) {
        return null;
    }

    @Override
    public VideoEncoder createVideoEncoder(int width, int height, int maxKbps, boolean isSimulcast) {
        return null;
    }

    @Override
    public CameraCapturer createCameraCapturer(Context context, CameraCapturer.CaptureFormat captureFormat, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return null;
    }
}
