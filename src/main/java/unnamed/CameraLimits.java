package unnamed;

/**
 * How many members may have their camera open (MoziConfSession.shouldCloseCameraForLimit):
 * a conference whose benefit caps the cameras (ConfInfoHolder.isCameraRestricted) allows CAPPED,
 * any other has no cap.
 */
public final class CameraLimits {
    public static final int CAPPED = 9;

    private CameraLimits() {
    }

    public static int get(MoziConfSession session) {
        return session.confInfo.isCameraRestricted() ? CAPPED : Integer.MAX_VALUE;
    }
}
