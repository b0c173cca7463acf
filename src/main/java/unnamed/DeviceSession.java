package unnamed;

import java.io.File;

/**
 * Controls one device's recording; all listeners are required, and only the hotspot given to
 * prepareOutput may be null.
 */
public interface DeviceSession {

    void start();

    void pause();

    boolean isPaused();

    void stop();

    void release();

    boolean isReady();

    boolean isRecording();

    @NotNullValue
    String getDeviceId();

    void setStateListener(@NotNullValue Callback5<DeviceStatus> listener);

    void setErrorListener(@NotNullValue Callback5<HotspotInfo> listener);

    void prepareOutput(@NotNullValue File dir, @NotNullValue String path, @NullableValue HotspotInfo hotspot, @NotNullValue TransferCallback callback);
}
