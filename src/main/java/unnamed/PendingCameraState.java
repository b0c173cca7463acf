package unnamed;

/**
 * A camera switch MoziConfSession holds until applyPendingCameraState: open or close,
 * applied only while the camera is still in the state it was asked in.
 */
public final class PendingCameraState {
    public final int cameraState;
    public final boolean open;

    public PendingCameraState(int cameraState, boolean open) {
        this.cameraState = cameraState;
        this.open = open;
    }

    public int getCameraState() {
        return cameraState;
    }

    public boolean isOpen() {
        return open;
    }
}
