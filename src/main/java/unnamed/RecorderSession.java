/*
 * Declares a session with a connected recorder device, covering connection and lifecycle control,
 * recording commands, device queries, file listing and download, firmware update and listener
 * registration. Many results arrive through Callback5 onSuccess or onException. Companion supplies
 * the default list of response codes for sendCommand. DefaultImpls holds static bodies for the
 * interface defaults, each taking the session as its first argument. Several build on other
 * session methods, such as finishRecording on stop and performAction on sendAction, and the
 * $default helpers fill omitted arguments from a bit mask before calling the real method.
 */
package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RecorderSession {
    /**
     * Shared handle to the single Companion instance, through which sendCommand$default reaches
     * defaultExpectedCodes.
     */
    @NotNull
    Companion companion = Companion.INSTANCE;

    final class Companion {
        /**
         * Built through the int constructor, whose argument is ignored.
         */
        public static final Companion INSTANCE = new Companion(0);

        /** Codes passed to sendCommand when the caller gives none. */
        @NotNull
        public static final List<Integer> defaultExpectedCodes = CollectionsKt.listOf(new Integer[]{200, 100, 202, 653, 654});

        public Companion() {
        }

        @NotNull
        public final List<Integer> getDefaultExpectedCodes() {
            return defaultExpectedCodes;
        }

        public Companion(int i) {
        }
    }

    void sendRangeCommand(long startMs, long endMs, int type, @NotNull Callback5<Unit> callback);

    void addStateObserver(@NotNull StateObserver observer);

    void start();

    void downloadFiles(@NotNull List<Long> fileIds, @NotNull TaskListener listener);

    void startRecording(@NotNull Callback5<Unit> callback);

    void finishRecording(@NotNull Callback5<Unit> callback);

    void getDeviceName(@NotNull Callback5<String> callback);

    void performAction(@NotNull String action, @NotNull Callback5<RecordOperationResult> callback);

    void addDataListener(@NotNull DataListener listener);

    void getDeviceInfo(@NotNull Callback5<DeviceInfo> callback) throws JSONException;

    void addConnectionStateListener(@NotNull ConnectionStateListener listener);

    void setTaskListener(@NotNull TaskListener listener);

    /**
     * The DefaultImpls body ignores timeMs and reports the duration from the cached device status,
     * clamped at zero.
     */
    long recordingDurationMs(long timeMs);

    @NotNull
    String getSessionId();

    void setMode(int mode, @NotNull Callback5<Unit> callback) throws JSONException;

    void setAutoSyncEnabled(boolean isEnabled, @NotNull Callback5<Unit> callback);

    void removeDataListener(@NotNull DataListener listener);

    void getBatteryLevel(@NotNull Callback5<Integer> callback) throws JSONException;

    void queryValues(@NotNull List<String> keys, @NotNull Callback5<Map<String, String>> callback);

    void sendRawCommand(@NotNull String command, @NotNull CommandCallback callback);

    @Nullable
    String getFirmwareVersion();

    void getFilePage(long offset, int count, @NotNull Callback5<FilePage> callback) throws JSONException;

    void pauseRecording(@NotNull Callback5<Unit> callback);

    void getFileList(@NotNull Callback5<List<FileItem>> callback);

    /**
     * expectedCodes lists the response codes to expect; when it is omitted, sendCommand$default
     * substitutes Companion.defaultExpectedCodes.
     */
    void sendCommand(int command, @NotNull JSONObject params, @NotNull Callback5<JSONObject> callback, @NotNull List<Integer> expectedCodes);

    @NotNull
    FileSyncState getFileSyncState();

    void release();

    void sendCommandItems(long id, @NotNull List<CommandItem> commands, @NotNull Callback5<Unit> callback) throws JSONException;

    void refreshDeviceStatus(@Nullable Callback5<DeviceStatus> callback);

    void setProgressObserver(@NotNull ProgressObserver observer);

    void getHotspotInfo(@NotNull Callback5<HotspotInfo> callback);

    void setNotificationEnabled(boolean isEnabled, @NotNull Callback5<Unit> callback);

    void pause();

    void updateFirmware(@NotNull String firmwarePath, @NotNull String newVersion, int type, @Nullable HotspotInfo hotspotInfo, @NotNull TransferCallback listener);

    void disconnect();

    void removeStateObserver(@NotNull StateObserver observer);

    void setNetworkListener(@NotNull NetworkListener listener);

    void getSettings(@NotNull Callback5<SettingsInfo> callback) throws JSONException;

    void resumeRecording(@NotNull Callback5<Unit> callback);

    void getProperties(@NotNull Callback5<Map<String, String>> callback) throws JSONException;

    void setRecordListener(@NotNull RecordListener listener);

    @NotNull
    String getDeviceId();

    void setLevel(int level, @NotNull Callback5<Unit> callback) throws JSONException;

    void queryByType(int type, @NotNull Callback5<JSONObject> callback);

    void resume();

    void getFileListInRange(@NotNull TimeRange timeRange, @NotNull Callback5<List<FileItem>> callback);

    void startFirmwareUpdate(@NotNull String firmwarePath, @NotNull String newVersion, int type, @NotNull TransferCallback listener);

    void downloadFile(long fileId, @NotNull TaskListener listener);

    void reset();

    void syncTime(@NotNull Callback5<Unit> callback);

    void addConnectionListener(@NotNull ConnectionListener listener);

    boolean isConnected();

    boolean isRecording();

    void cancel();

    void addDeviceEventListener(@NotNull DeviceEventListener listener);

    void connectWifi(@NotNull String ssid, @NotNull String password, @NotNull Callback5<Unit> callback);

    void updateSettings(@NotNull Map<String, Integer> settings, @NotNull Callback5<Unit> callback);

    void deleteFile(@NotNull String fileName, @NotNull Callback5<Unit> callback) throws JSONException;

    void setRecordMode(int mode, @NotNull Callback5<Unit> callback);

    void addStatusListener(@NotNull StatusListener listener);

    void stop();

    void removeConnectionListener(@NotNull ConnectionListener listener);

    @NotNull
    SessionState getSessionState();

    void getDeviceConfig(@NotNull Callback5<JSONObject> callback);

    void seekTo(long positionMs, @NotNull Callback5<Unit> callback);

    boolean isSyncing();

    /**
     * May be null; the default recordingDurationMs treats null as a zero duration.
     */
    @Nullable
    DeviceStatus getDeviceStatus();

    void removeStatusListener(@NotNull StatusListener listener);

    void sendAction(@NotNull String action, @NotNull Callback5<Unit> callback);

    void checkStorage(@NotNull Callback5<Boolean> callback);

    void removeConnectionStateListener(@NotNull ConnectionStateListener listener);

    void getFileDetail(@NotNull String fileName, @NotNull Callback5<FileDetail> callback);

    void setAutoUploadEnabled(boolean isEnabled, @NotNull Callback5<Unit> callback);

    void bindDevice(@NotNull String deviceId, @NotNull Callback5<Unit> callback);

    void removeDeviceEventListener(@NotNull DeviceEventListener listener);

    /**
     * Default method bodies as static functions. The listener add and remove defaults only
     * null-check the listener and register nothing.
     */
    final class DefaultImpls {
        public static void addConnectionListener(@NotNull RecorderSession session, @NotNull ConnectionListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        public static void addDeviceEventListener(@NotNull RecorderSession session, @NotNull DeviceEventListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        public static void finishRecording(@NotNull RecorderSession session, @NotNull Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            // stop returns nothing, so success is reported as soon as it returns, with no
            // confirmation from the device.
            session.stop();
            callback.onSuccess(Unit.INSTANCE);
        }

        @NotNull
        public static FileSyncState getFileSyncState(@NotNull RecorderSession session) {
            // The default reports the shared empty FileSyncState rather than any real sync
            // progress.
            FileSyncState.Companion.getClass();
            return FileSyncState.getEmpty();
        }

        public static void performAction(@NotNull RecorderSession session, @NotNull String action, @NotNull Callback5<RecordOperationResult> callback) {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(callback, "callback");
            // Adapts the Unit callback from sendAction into a RecordOperationResult callback.
            session.sendAction(action, new Callback5<Unit>() {
                @Override
                public void onSuccess(@NotNull Unit t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    // Success carries a RecordOperationResult built from an empty string.
                    callback.onSuccess(new RecordOperationResult(""));
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    // Failures pass through with their code and message unchanged.
                    callback.onException(code, msg);
                }
            });
        }

        public static long recordingDurationMs(@NotNull RecorderSession session, long timeMs) {
            // timeMs is not read. A null status, or one without recordingStatus, gives 0, and a
            // negative duration is clamped: -500 gives 0, while 1200 gives 1200.
            DeviceStatus status = session.getDeviceStatus();
            if (status != null) {
                RecordingStatus recordingStatus = status.recordingStatus;
                if (recordingStatus != null) {
                    long durationMs = recordingStatus.durationMs;
                    if (durationMs < 0L) {
                        return 0L;
                    }
                    return durationMs;
                }
            }
            return 0L;
        }

        public static long recordingDurationMs$default(RecorderSession session, long timeMs, int mask, Object obj) {
            // A non-null marker signals a super call with default arguments, which this target
            // rejects.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recordingDurationMs");
            }
            // Bit 1 means timeMs was omitted, so the current wall-clock time in milliseconds is
            // used instead; mask 0 passes timeMs through.
            return session.recordingDurationMs((mask & 1) != 0 ? System.currentTimeMillis() : timeMs);
        }

        public static void removeConnectionListener(@NotNull RecorderSession session, @NotNull ConnectionListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        public static void removeDeviceEventListener(@NotNull RecorderSession session, @NotNull DeviceEventListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        public static void sendCommand$default(RecorderSession session, int command, JSONObject params, Callback5 callback, List expectedCodes, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendCommand");
            }
            // Bit 8 marks the fourth argument, expectedCodes, as omitted. Mask 8 sends the default
            // list 200, 100, 202, 653, 654 and keeps command, params and callback as given.
            if ((mask & 8) != 0) {
                RecorderSession.companion.getClass();
                expectedCodes = RecorderSession.Companion.defaultExpectedCodes;
            }
            session.sendCommand(command, params, callback, expectedCodes);
        }

        public static void updateFirmware(@NotNull RecorderSession session, @NotNull String firmwarePath, @NotNull String newVersion, int type,
                @Nullable HotspotInfo hotspotInfo, @NotNull TransferCallback listener) {
            Intrinsics.checkNotNullParameter(firmwarePath, "firmwarePath");
            Intrinsics.checkNotNullParameter(newVersion, "newVersion");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // hotspotInfo is not forwarded; startFirmwareUpdate gets the path, version, type and
            // listener.
            session.startFirmwareUpdate(firmwarePath, newVersion, type, listener);
        }
    }
}
