package unnamed;

/**
 * The local camera and microphone of a Mozi conference (CallSession.getMediaController,
 * held by MoziConfSession): open and close the camera, its facing and frame rate, the mic mute, and
 * whether mute changes are signalled to the room (large conferences turn that off).
 */
public interface LocalMediaController {

    void setSignalEnabled(boolean enabled);

    int getCameraCount();

    boolean isFrontCamera();

    void setFrontCamera(boolean front);

    void setFrameRate(int frameRate);

    void switchCamera(CameraIntent intent, ResultCallback16 callback);

    void switchCamera(boolean front, ResultCallback16 callback);

    void setCameraOpen(boolean open, ResultCallback16 callback);

    boolean isCameraOpen();

    /** The camera component's mode: CameraCapture.MODE_DEFAULT, MODE_ON or MODE_OFF. */
    int getCameraState();

    boolean isMicMuted();

    void setMicMuted(boolean muted);
}
