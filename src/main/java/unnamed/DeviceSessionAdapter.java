package unnamed;

import java.io.File;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The connected recorder as the OTA coordinator sees it, over the session's OTA service: pause
 * marks the session as upgrading (release clears the mark), a state listener receives the
 * recorder's status as soon as it is set, the error listener receives the
 * hotspot the recorder opens for a Wi-Fi transfer, start closes that hotspot again, prepareOutput
 * sends the firmware and stop ends the OTA session.
 */
public final class DeviceSessionAdapter implements DeviceSession {
    public final DingerSessionImpl session;
    public DeviceSessionAdapter(@NonNull DingerSessionImpl session) {
        this.session = session;
    }

    @Override
    public void start() {
        session.otaService.closeAccessPoint();
    }

    @Override
    public void pause() {
        session.otaService.beginUpgrade();
    }

    /** True while the link is down: no status from it may start a transfer. */
    @Override
    public boolean isPaused() {
        return !session.isRunning();
    }

    @Override
    public void stop() {
        session.otaService.close();
    }

    @Override
    public void release() {
        session.otaService.endUpgrade();
    }

    /** Busy: an upgrade already runs on the recorder. */
    @Override
    public boolean isReady() {
        return session.otaService.isRunning();
    }

    /** Connected. */
    @Override
    public boolean isRecording() {
        return session.isRunning();
    }

    @NonNull
    @Override
    public String getDeviceId() {
        return session.getDeviceId();
    }

    @Override
    public void setStateListener(@NonNull Callback5<DeviceStatus> listener) {
        session.fetchSession(listener);
    }

    @Override
    public void setErrorListener(@NonNull Callback5<HotspotInfo> listener) {
        session.otaService.openAccessPoint(new FunctorCallback<HotspotInfo>() {
            @Override
            public void onSuccess(HotspotInfo hotspot) {
                listener.onSuccess(hotspot);
            }

            @Override
            public void onException(String code, String msg) {
                listener.onException(code, msg);
            }
        });
    }

    @Override
    public void prepareOutput(@NonNull File dir, @NonNull String path, @Nullable HotspotInfo hotspot, @NonNull TransferCallback callback) {
        session.otaService.startOta(dir.getPath(), path, 0, hotspot, callback);
    }
}
