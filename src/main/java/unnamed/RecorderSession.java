package unnamed;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Session with a recording device. Results come back through Callback5, as onSuccess or as
 * onException with a code and a message. DefaultImpls holds fallback bodies for some methods.
 */
public interface RecorderSession {
    @NonNull2
    Companion companion = Companion.INSTANCE;

    final class Companion {
        public static final Companion INSTANCE = new Companion(0);

        /** Codes passed to sendCommand when the caller gives none. */
        @NonNull2
        public static final List<Integer> defaultExpectedCodes = CollectionsKt.listOf(new Integer[]{200, 100, 202, 653, 654});

        public Companion() {
        }

        @NonNull2
        public final List<Integer> getDefaultExpectedCodes() {
            return defaultExpectedCodes;
        }

        public Companion(int i) {
        }
    }

    void sendRangeCommand(long startMs, long endMs, int type, @NonNull2 Callback5<Unit> callback);

    void addStateObserver(@NonNull2 StateObserver observer);

    void start();

    void downloadFiles(@NonNull2 List<Long> fileIds, @NonNull2 TaskListener listener);

    void startRecording(@NonNull2 Callback5<Unit> callback);

    /**
     * Without an override, this calls stop() and reports success straight away.
     */
    void finishRecording(@NonNull2 Callback5<Unit> callback);

    void getDeviceName(@NonNull2 Callback5<String> callback);

    void performAction(@NonNull2 String action, @NonNull2 Callback5<RecordOperationResult> callback);

    void addDataListener(@NonNull2 DataListener listener);

    void getDeviceInfo(@NonNull2 Callback5<DeviceInfo> callback) throws JSONException;

    void addConnectionStateListener(@NonNull2 ConnectionStateListener listener);

    void setTaskListener(@NonNull2 TaskListener listener);

    /**
     * timeMs defaults to the current time through recordingDurationMs$default, but the default
     * body never reads it.
     */
    long recordingDurationMs(long timeMs);

    @NonNull2
    String getSessionId();

    void setMode(int mode, @NonNull2 Callback5<Unit> callback) throws JSONException;

    void setAutoSyncEnabled(boolean isEnabled, @NonNull2 Callback5<Unit> callback);

    void removeDataListener(@NonNull2 DataListener listener);

    void getBatteryLevel(@NonNull2 Callback5<Integer> callback) throws JSONException;

    void queryValues(@NonNull2 List<String> keys, @NonNull2 Callback5<Map<String, String>> callback);

    void sendRawCommand(@NonNull2 String command, @NonNull2 CommandCallback callback);

    @Nullable3
    String getFirmwareVersion();

    void getFilePage(long offset, int count, @NonNull2 Callback5<FilePage> callback) throws JSONException;

    void pauseRecording(@NonNull2 Callback5<Unit> callback);

    void getFileList(@NonNull2 Callback5<List<FileItem>> callback);

    /**
     * expectedCodes defaults to Companion.defaultExpectedCodes through sendCommand$default.
     */
    void sendCommand(int command, @NonNull2 JSONObject params, @NonNull2 Callback5<JSONObject> callback, @NonNull2 List<Integer> expectedCodes);

    @NonNull2
    FileSyncState getFileSyncState();

    void release();

    void sendCommandItems(long id, @NonNull2 List<CommandItem> commands, @NonNull2 Callback5<Unit> callback) throws JSONException;

    void refreshDeviceStatus(@Nullable3 Callback5<DeviceStatus> callback);

    void setProgressObserver(@NonNull2 ProgressObserver observer);

    void getHotspotInfo(@NonNull2 Callback5<HotspotInfo> callback);

    void setNotificationEnabled(boolean isEnabled, @NonNull2 Callback5<Unit> callback);

    void pause();

    /**
     * Without an override, hotspotInfo is dropped and startFirmwareUpdate runs with the other
     * arguments.
     */
    void updateFirmware(@NonNull2 String firmwarePath, @NonNull2 String newVersion, int type, @Nullable3 HotspotInfo hotspotInfo, @NonNull2 TransferCallback listener);

    void disconnect();

    void removeStateObserver(@NonNull2 StateObserver observer);

    void setNetworkListener(@NonNull2 NetworkListener listener);

    void getSettings(@NonNull2 Callback5<SettingsInfo> callback) throws JSONException;

    void resumeRecording(@NonNull2 Callback5<Unit> callback);

    void getProperties(@NonNull2 Callback5<Map<String, String>> callback) throws JSONException;

    void setRecordListener(@NonNull2 RecordListener listener);

    @NonNull2
    String getDeviceId();

    void setLevel(int level, @NonNull2 Callback5<Unit> callback) throws JSONException;

    void queryByType(int type, @NonNull2 Callback5<JSONObject> callback);

    void resume();

    void getFileListInRange(@NonNull2 TimeRange timeRange, @NonNull2 Callback5<List<FileItem>> callback);

    void startFirmwareUpdate(@NonNull2 String firmwarePath, @NonNull2 String newVersion, int type, @NonNull2 TransferCallback listener);

    void downloadFile(long fileId, @NonNull2 TaskListener listener);

    void reset();

    void syncTime(@NonNull2 Callback5<Unit> callback);

    void addConnectionListener(@NonNull2 ConnectionListener listener);

    boolean isConnected();

    boolean isRecording();

    void cancel();

    void addDeviceEventListener(@NonNull2 DeviceEventListener listener);

    void connectWifi(@NonNull2 String ssid, @NonNull2 String password, @NonNull2 Callback5<Unit> callback);

    void updateSettings(@NonNull2 Map<String, Integer> settings, @NonNull2 Callback5<Unit> callback);

    void deleteFile(@NonNull2 String fileName, @NonNull2 Callback5<Unit> callback) throws JSONException;

    void setRecordMode(int mode, @NonNull2 Callback5<Unit> callback);

    void addStatusListener(@NonNull2 StatusListener listener);

    void stop();

    void removeConnectionListener(@NonNull2 ConnectionListener listener);

    @NonNull2
    SessionState getSessionState();

    void getDeviceConfig(@NonNull2 Callback5<JSONObject> callback);

    void seekTo(long positionMs, @NonNull2 Callback5<Unit> callback);

    boolean isSyncing();

    @Nullable3
    DeviceStatus getDeviceStatus();

    void removeStatusListener(@NonNull2 StatusListener listener);

    void sendAction(@NonNull2 String action, @NonNull2 Callback5<Unit> callback);

    void checkStorage(@NonNull2 Callback5<Boolean> callback);

    void removeConnectionStateListener(@NonNull2 ConnectionStateListener listener);

    void getFileDetail(@NonNull2 String fileName, @NonNull2 Callback5<FileDetail> callback);

    void setAutoUploadEnabled(boolean isEnabled, @NonNull2 Callback5<Unit> callback);

    void bindDevice(@NonNull2 String deviceId, @NonNull2 Callback5<Unit> callback);

    void removeDeviceEventListener(@NonNull2 DeviceEventListener listener);

    final class DefaultImpls {
        /**
         * Default registration only null-checks the listener and stores nothing. An implementation
         * that needs these events must override it, and likewise the matching remove methods.
         */
        public static void addConnectionListener(@NonNull2 RecorderSession session, @NonNull2 ConnectionListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        public static void addDeviceEventListener(@NonNull2 RecorderSession session, @NonNull2 DeviceEventListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        /**
         * Reports success as soon as stop() returns, without waiting for any confirmation from the
         * device.
         */
        public static void finishRecording(@NonNull2 RecorderSession session, @NonNull2 Callback5<Unit> callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            session.stop();
            callback.onSuccess(Unit.INSTANCE);
        }

        /**
         * Defaults to the empty sync state.
         */
        @NonNull2
        public static FileSyncState getFileSyncState(@NonNull2 RecorderSession session) {
            FileSyncState.Companion.getClass();
            return FileSyncState.getEmpty();
        }

        /**
         * Routes through sendAction. Success yields a RecordOperationResult built from an empty
         * string, and errors pass through with their code and message unchanged.
         */
        public static void performAction(@NonNull2 RecorderSession session, @NonNull2 String action, @NonNull2 Callback5<RecordOperationResult> callback) {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(callback, "callback");
            session.sendAction(action, new Callback5<Unit>() {
                @Override
                public void onSuccess(@NonNull2 Unit t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                    callback.onSuccess(new RecordOperationResult(""));
                }

                @Override
                public void onException(@NonNull2 String code, @NonNull2 String msg) {
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    callback.onException(code, msg);
                }
            });
        }

        /**
         * Uses the duration from the latest device status and ignores timeMs. No status, or no
         * recording status, gives 0, and a negative duration is clamped to 0.
         */
        public static long recordingDurationMs(@NonNull2 RecorderSession session, long timeMs) {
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

        /**
         * Default-argument bridge. A non-null obj signals a super call and throws. Mask bit 1
         * substitutes System.currentTimeMillis() for timeMs.
         */
        public static long recordingDurationMs$default(RecorderSession session, long timeMs, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: recordingDurationMs");
            }
            return session.recordingDurationMs((mask & 1) != 0 ? System.currentTimeMillis() : timeMs);
        }

        public static void removeConnectionListener(@NonNull2 RecorderSession session, @NonNull2 ConnectionListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        public static void removeDeviceEventListener(@NonNull2 RecorderSession session, @NonNull2 DeviceEventListener listener) {
            Intrinsics.checkNotNullParameter(listener, "listener");
        }

        /**
         * Mask bit 8 marks expectedCodes as omitted, which then falls back to
         * Companion.defaultExpectedCodes. A non-null obj throws, as in
         * recordingDurationMs$default.
         */
        public static void sendCommand$default(RecorderSession session, int command, JSONObject params, Callback5 callback, List expectedCodes, int mask, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendCommand");
            }
            if ((mask & 8) != 0) {
                RecorderSession.companion.getClass();
                expectedCodes = RecorderSession.Companion.defaultExpectedCodes;
            }
            session.sendCommand(command, params, callback, expectedCodes);
        }

        /**
         * Drops hotspotInfo and delegates to startFirmwareUpdate after null-checking the required
         * arguments.
         */
        public static void updateFirmware(@NonNull2 RecorderSession session, @NonNull2 String firmwarePath, @NonNull2 String newVersion, int type,
                @Nullable3 HotspotInfo hotspotInfo, @NonNull2 TransferCallback listener) {
            Intrinsics.checkNotNullParameter(firmwarePath, "firmwarePath");
            Intrinsics.checkNotNullParameter(newVersion, "newVersion");
            Intrinsics.checkNotNullParameter(listener, "listener");
            session.startFirmwareUpdate(firmwarePath, newVersion, type, listener);
        }
    }
}
