package unnamed;

/**
 * Follows the device's rotation (written from OrientationManager, which implements it
 * over the orientation sensor): started and stopped by its owner, told each settled rotation in
 * degrees (0, 90, 180 or 270).
 */
public interface RotationDetector {
    void onRotationChange(int degree);

    void start();

    void stop();
}
