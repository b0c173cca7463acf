/*
 * Abstracts construction of media capture and encoding objects, so callers get audio recording,
 * video, screen and camera sources and encoders from one implementation, sized by the frame rates,
 * resolution and bitrate limits they pass.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import org.webrtc.mozi.CameraVideoCapturer;

import owt.base.ActionCallback;
import owt.base.api.IAudioRecordThread;

public interface MediaResourceFactory {
    IAudioRecordThread createAudioRecordThread(Context ctx, Intent intent, String des, int sampleRate, int channelNum, ActionCallback callback);
    VideoSource createVideoSource(int maxFrameRate, int minFrameRate, int resolutionRatio);
    ScreenCapturer createScreenCapturer(Context context, Intent mediaProjection, int width, int height, int maxKbps);
    VideoEncoder createVideoEncoder(int width, int height, int maxKbps, boolean isSimulcast);
    CameraCapturer createCameraCapturer(Context context, CameraCapturer.CaptureFormat captureFormat, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
