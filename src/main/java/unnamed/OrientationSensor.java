/*
 * Started and stopped rotation source that reports the current rotation and notifies registered
 * OnRotationChangeListener instances.
 */
package unnamed;

public interface OrientationSensor {
    void addListener(OnRotationChangeListener listener);

    void removeListener(OnRotationChangeListener listener);

    void start();

    void stop();

    int getRotation();

    /**
     * A listener for rotation change events.
     */
    interface OnRotationChangeListener {
        void onRotationChange(int rotation);
    }
}
