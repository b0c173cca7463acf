package unnamed;

/**
 * A camera capturer of the conference SDK (OwtVideoCaptureBridge, the multi-process capturer):
 * the sink a video effect (VideoRenderer.setSink) writes its frames to. Its capture members are
 * added as their callers come into the build.
 */
public interface CameraCapturer {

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
