package unnamed;

import java.io.File;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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

    @NonNull
    String getDeviceId();

    void setStateListener(@NonNull Callback5<DeviceStatus> listener);

    void setErrorListener(@NonNull Callback5<HotspotInfo> listener);

    void prepareOutput(@NonNull File dir, @NonNull String path, @Nullable HotspotInfo hotspot, @NonNull TransferCallback callback);
}
