package unnamed;

import org.webrtc.mozi.CameraVideoCapturer;

import owt.base.VideoCapturer;

/**
 * A camera capturer of the conference SDK (OwtVideoCaptureBridge, the multi-process capturer):
 * the sink a video effect (VideoRenderer.setSink) writes its frames to, and the capturer
 * CameraCapture drives (MediaResourceFactory.createCameraCapturer makes it from a CaptureFormat).
 */
public interface CameraCapturer extends VideoCapturer {
    void switchCamera(CameraIntent intent, CameraVideoCapturer.CameraSwitchHandler handler);

    boolean isFrontFacing();

    boolean isCapturing();

    boolean usingCamera2Api();

    void changeCaptureFormat(int width, int height, int fps);

    void setOutputFormatRequest(int width, int height, int fps);

    void setDisplayOrientation(int degrees);

    void setStabilizationEnabled(boolean enable, boolean enableAnr);

    void setAutoFocusingEnabled(boolean enable);

    void setMirror(boolean mirror);

    void addVideoEffect(VideoRenderer effect);

    void addVideoEffectAtFirst(VideoRenderer effect);

    void addVideoEffectAtLast(VideoRenderer effect);

    String getFrameStatistics();

    /** How the camera is opened (CameraCapture.createCapture fills it for MediaResourceFactory.createCameraCapturer). */
    class CaptureFormat {
        public int width;
        public int height;
        public int fps;
        public boolean snapshotEnabled;
        public boolean cameraFacing;
        public boolean whiteBalance;
        public boolean cameraEnabled;
        public int cameraIndex;
        public boolean cameraIndexFixed;
        public int orientation;
        public boolean mirror;
        public boolean enhanceEnabled;
        public boolean stabilization;
        public boolean localStabilization;
        public boolean autoFocus;
        public int outputWidth;
        public int outputHeight;
        public int outputFps;
    }
}
