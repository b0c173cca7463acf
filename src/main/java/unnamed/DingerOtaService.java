/*
 * Runs one firmware update at a time against a DingerSession and the native DingerAudioTools
 * engine. startOta checks the session and the firmware file, then stores its callback in listener
 * and asks the device through queryFirmware. If the device accepts, startOta builds a request with
 * the resume offset and the file's MD5 and hands it to StartOta. Status JSON from the engine then
 * arrives in handleOtaResult, which reports progress and clears listener on success or failure.
 * listener is the shared token for the session: every async reply compares against it by identity,
 * and stopOta and close clear it so that later replies are dropped.
 */
package unnamed;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * OTA session.
 * <p>
 * - [queryFirmware] asks the dinger whether it accepts the given target version and reports how far it has already got (resume offset).
 * - [startOta] arms the native OTA engine. Progress flows back through [handleOtaResult] into the supplied [TransferCallback]
 * - [openAccessPoint] / [closeAccessPoint] toggle the dinger-side WiFi AP, and [stopOta] aborts a running session.
 */
public final class DingerOtaService {

    @Deprecated
    @NotNull
    public static final String TAG = "DingerOtaService";
    /**
     * Error code given to callbacks by openAccessPoint, queryFirmware and startOta when the
     * session is not running.
     */
    @Deprecated
    @NotNull
    public static final String SESSION_NOT_CONNECTED_CODE = "3";
    @Deprecated
    @NotNull
    public static final String SESSION_NOT_CONNECTED_MSG = "session not connected";
    /**
     * Passed as the request type to session.requestInfo by openAccessPoint.
     */
    @Deprecated
    public static final int OTA_START_TYPE = 1;
    /** sysControl key sent by stopOta. */
    @Deprecated
    public static final int OTA_STOP_KEY = 4;
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final List<Integer> supportedCodes = kotlin.collections.CollectionsKt.listOf(new Integer[]{200, 100, 202, 653, 654});

    @NotNull
    public final DingerSession session;
    /**
     * Callback of the session in progress. startOta sets it, and success, failure, rejection,
     * stopOta and close set it back to null. Async callbacks check it by identity, so a reply that
     * belongs to a replaced or cleared session is ignored.
     */
    @Nullable
    public volatile TransferCallback listener;
    /**
     * Set only by beginUpgrade and cleared by endUpgrade or close. While it is set, isRunning
     * reports true even if no listener is present.
     */
    public volatile boolean upgrading;
    public DingerOtaService(@NotNull DingerSession session2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session2, "session");
        this.session = session2;
    }

    /**
     * Drops the listener without notifying it. Any later startOta reply or handleOtaResult call
     * then finds no matching callback and does nothing.
     */
    public final void close() {
        listener = null;
        upgrading = false;
        reportEvent("ota_session_close");
    }

    public final void closeAccessPoint() {
        // Does nothing on a stopped session. On a running one, success is ignored and failure is
        // only logged.
        if (!this.session.isRunning()) {
            return;
        }
        this.session.closeAp(new FunctorCallback<JSONObject>() {
                @Override
                public void onSuccess(@NotNull JSONObject json) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "t");
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    DingerLogger.logError(
                             "DingerOtaService",
                            CheckedLogBuilder.create(code, "code", msg, "msg", "[closeWifiAccessPoint] failed: ").append(code).append(' ').append(msg).toString());
                }
            });
    }

    /**
     * Unlike reportEvent, this sets model 1 whether or not DeviceStatusHolder reports a
     * connection.
     */
    public final void reportStart() {
        DeviceStatusHolder.setModel(1, "ota_start");
    }

    public final void reportEvent(String msg) {
        // Events are dropped while DeviceStatusHolder is not connected.
        if (DeviceStatusHolder.isStateConnected()) {
            DeviceStatusHolder.setModel(0, msg);
        }
    }

    public final boolean isRunning() {
        return this.upgrading || this.listener != null;
    }

    public final void handleOtaResult(@Nullable String json) {
        // Null or empty input is ignored, as is any input that arrives while no listener is set.
        if (json == null || json.length() == 0) {
            return;
        }
        // Read once into a local, so the callback that gets notified is the one read here, even if
        // the field is cleared meanwhile.
        TransferCallback transferCallback = this.listener;
        if (transferCallback != null) {
            try {
                JSONObject object = new JSONObject(json);
                // The status fields may sit under a "body" object or at the top level. The nested
                // object wins when it is present.
                JSONObject body = object.optJSONObject("body");
                if (body != null) {
                    object = body;
                }
                String status = object.optString("status");
                if (status != null) {
                    // Dispatches on hashCode and then confirms with equals. A colliding string
                    // still fails the equals check, and any other status such as "" is ignored.
                    switch (status.hashCode()) {
                        case -1867169789:
                            if (status.equals("success")) {
                                StringBuilder builder = new StringBuilder("[handleOtaResult] success sn=");
                                SessionLogs.appendSnAndLog(this.session, builder, TAG);
                                // Cleared before notifying, so a callback that starts a new
                                // session from onSuccess keeps its new listener.
                                this.listener = null;
                                reportEvent("ota_success");
                                transferCallback.onSuccess();
                                return;
                            }
                            return;
                        case -1281977283:
                            if (status.equals("failed")) {
                                StringBuilder builder = new StringBuilder("[handleOtaResult] failed sn=");
                                SessionLogs.appendSnAndLog(this.session, builder, TAG);
                                // Cleared before onError for the same reason as on success. The
                                // listener gets the fixed code "6", whatever the engine sent.
                                this.listener = null;
                                reportEvent("ota_failed");
                                transferCallback.onError("6", "ota sync failed");
                                return;
                            }
                            return;
                        case 1322600262:
                            if (status.equals("updating")) {
                                // process is a fraction that is scaled and truncated: 0.457 gives
                                // (int)45.7 = 45. Out-of-range values are clamped, so 1.3 gives
                                // 100 and -0.2 gives -20 and then 0. A missing speed is reported
                                // as 0.
                                transferCallback.onProgress(kotlin.ranges.RangesKt.coerceIn((int) (object.optDouble("process", 0.0) * 100.0d), 0, 100), object.optInt("speed"));
                                return;
                            }
                            return;
                        default:
                            return;
                    }
                }
            } catch (JSONException e) {
                // A malformed payload is only logged. The listener stays set and no callback
                // fires.
                StringBuilder builder = new StringBuilder("[handleOtaResult] parse error: ");
                builder.append(e.getMessage());
                DingerLogger.logError(TAG, builder.toString());
            }
        }
    }

    public final void openAccessPoint(@NotNull final FunctorCallback<HotspotInfo> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        // This fails at once through the callback rather than reaching the device.
        if (!this.session.isRunning()) {
            callback.onException(SESSION_NOT_CONNECTED_CODE, SESSION_NOT_CONNECTED_MSG);
        } else {
            this.session.requestInfo(OTA_START_TYPE, new FunctorCallback<JSONObject>() {
                    @Override
                    public void onSuccess(@NotNull JSONObject job) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(job, "msgObj");
                        JSONObject body = job.optJSONObject("body");
                        // optString returns an empty string for a missing key, so each value ends
                        // up empty rather than null. A missing body leaves port at 0, so the check
                        // below rejects it.
                        String ssid = body != null ? body.optString("ssid") : null;
                        if (ssid == null) {
                            ssid = "";
                        }
                        String passwd = body != null ? body.optString("passwd") : null;
                        if (passwd == null) {
                            passwd = "";
                        }
                        String ip = body != null ? body.optString("ip") : null;
                        if (ip == null) {
                            ip = "";
                        }
                        int port = body != null ? body.optInt("port") : 0;
                        // All four values are required: a blank ssid, passwd or ip, or a port of 0
                        // or less, yields error "2" instead of a HotspotInfo.
                        if (StringUtils6.isBlank(ssid) || StringUtils6.isBlank(passwd) || StringUtils6.isBlank(ip) || port <= 0) {
                            callback.onException("2", "OTA openAp missing ssid/passwd/ip/port");
                        } else {
                            callback.onSuccess(new HotspotInfo(ssid, passwd, ip, port));
                        }
                    }

                    @Override
                    public void onException(@NotNull String code, @NotNull String msg) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
                        // Device errors are passed through with their original code and message.
                        callback.onException(code, msg);
                    }
                });
        }
    }

    public final void queryFirmware(@NotNull String newVer, @NotNull final FunctorCallback<UpgradeInfo> callback) {
        try {
            // The null checks sit inside the try, so their exceptions also go through rethrow
            // unchanged.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newVer, "targetVersion");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
            StringBuilder sb = new StringBuilder();
            sb.append("[queryFirmware] target=");
            sb.append(newVer);
            sb.append(" sn=");
            // Logs before the connection check, so calls on a stopped session are logged too.
            SessionLogs.appendSnAndLog(this.session, sb, TAG);
            if (!this.session.isRunning()) {
                callback.onException(SESSION_NOT_CONNECTED_CODE, SESSION_NOT_CONNECTED_MSG);
                return;
            }
            // The device receives {"new_ver": newVer}. JSONObject.put declares JSONException,
            // which the catch below rethrows unwrapped.
            JSONObject body = new JSONObject().put("new_ver", newVer);
            int i = DeviceCommand.QUERY_FW_VERSION.code;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(body, "body");
            session.dispatchCommand(i, body, new FunctorCallback<JSONObject>() {
                    @Override
                    public void onSuccess(@NotNull JSONObject json) {
                        String currentVersion;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "msgObj");
                        JSONObject body = json.optJSONObject("body");
                        // Missing fields default to upgrade=false, an empty current version and
                        // offset 0. An empty reply therefore reads as a rejection.
                        UpgradeInfo upgradeInfo = new UpgradeInfo(body != null ? body.optBoolean("upgrade") : false, (body == null || (currentVersion = body.optString("cur_ver")) == null) ? "" : currentVersion, body != null ? body.optInt("offset") : 0);
                        callback.onSuccess(upgradeInfo);
                    }

                    @Override
                    public void onException(@NotNull String code, @NotNull String msg) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
                        callback.onException(code, msg);
                    }
                }, supportedCodes);
        } catch (Throwable e) {
            // Anything thrown escapes as itself rather than wrapped, checked exceptions included.
            throw rethrow(e);
        }
    }


    public final void endUpgrade() {
        // Affects only isRunning. No other code in this class reads the upgrading flag.
        this.upgrading = false;
    }

    public final void beginUpgrade() {
        this.upgrading = true;
    }

    public final void startOta(@NotNull String firmwarePath, @NotNull String newVersion, final int offset, @Nullable HotspotInfo hotspot, @NotNull final TransferCallback transferCallback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firmwarePath, "firmwarePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newVersion, "newVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(transferCallback, "listener");
        StringBuilder builder = new StringBuilder("[startOta] path=");
        StringAppendUtil.appendAll(builder, firmwarePath, " ver=", newVersion, " sn=");
        SessionLogs.appendSnAndLog(this.session, builder, TAG);
        // A stopped session fails with code "3" before listener is touched.
        if (!this.session.isRunning()) {
            transferCallback.onError(SESSION_NOT_CONNECTED_CODE, SESSION_NOT_CONNECTED_MSG);
            return;
        }
        final File file = new File(firmwarePath);
        // A missing or zero-length file fails with code "2" before listener is set, so isRunning
        // is unchanged.
        if (!file.exists() || file.length() <= 0) {
            transferCallback.onError("2", "firmware file not found: ".concat(firmwarePath));
        } else {
            // Set before the query, so the callbacks below can tell whether this session is still
            // current. A stopOta, close or newer startOta in the meantime replaces or clears it.
            this.listener = transferCallback;
            queryFirmware(newVersion, new FunctorCallback<UpgradeInfo>() {

                @Override
                public void onSuccess(@NotNull UpgradeInfo info) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(info, "info");
                    // If listener has changed, the reply belongs to an abandoned session and is
                    // dropped without notifying anyone.
                    if (listener == transferCallback) {
                        if (!info.upgrade) {
                            DingerLogger.logError(TAG, "[startOta] device rejects upgrade to " + newVersion + " (cur=" + info.currentVersion + ")");
                            DingerOtaService.this.listener = null;
                            transferCallback.onError("2", "device rejects upgrade, cur=" + info.currentVersion);
                            return;
                        }
                        // The device's resume offset wins unless it reports none.
                        int resumeOffset = info.offset;
                        // Example: a device offset of 0 with a caller offset of 4096 resumes at
                        // 4096. A device offset of 2048 resumes at 2048, whatever the caller
                        // passed.
                        if (resumeOffset <= 0) {
                            resumeOffset = offset;
                        }
                        // Hashes the whole firmware file synchronously before the native call.
                        // hotspot may be null, which startOtaWithDefaults always passes.
                        JSONObject object = OtaRequestBuilder.buildOtaRequest(info.currentVersion, newVersion, resumeOffset, Md5Utils2.md5OfFile(file), firmwarePath, hotspot);

                        // Reported before StartOta runs, so a failed start records both ota_start
                        // and the ota_start_failed_ event.
                        DingerOtaService.this.reportStart();
                        int startOta = DingerAudioTools.StartOta(object.toString());
                        StringBuilder builder = new StringBuilder("[startOta] StartOta ret=");
                        builder.append(startOta);
                        builder.append(" params=");
                        builder.append(object);
                        DingerLogger.logError("DingerOtaService", builder.toString());
                        // Only a negative return counts as failure and gives error "7". Zero or
                        // positive leaves listener set, and further news comes through
                        // handleOtaResult.
                        if (startOta < 0) {
                            DingerOtaService.this.listener = null;
                            DingerOtaService.this.reportEvent("ota_start_failed_" + startOta);
                            transferCallback.onError("7", "StartOta failed ret=" + startOta);
                        }
                    }
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(code, "code");
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(msg, "msg");
                    // Uses the same identity check as onSuccess, so an error for a superseded
                    // session is dropped.
                    if (DingerOtaService.this.listener != transferCallback) {
                        return;
                    }
                    DingerOtaService.this.listener = null;
                    transferCallback.onError(code, msg);
                }
            });
        }
    }

    /**
     * Same as startOta with no hotspot.
     */
    public final void startOtaWithDefaults(@NotNull String firmwarePath, @NotNull String newVersion, int offset, @NotNull TransferCallback listener) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firmwarePath, "firmwarePath");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newVersion, "newVersion");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
        startOta(firmwarePath, newVersion, offset, null, listener);
    }

    /**
     * Stops the native engine first, then asks the device to stop through SYS_CONTROL with key
     * OTA_STOP_KEY and val 0. The listener is cleared without onError, so the caller is not told
     * of the abort. upgrading is left as it is.
     */
    public final void stopOta() {
        try {
            StringBuilder snBuilder = new StringBuilder("[stopOta] sn=");
            SessionLogs.appendSnAndLog(this.session, snBuilder, TAG);
            DingerAudioTools.StopOta();
            reportEvent("ota_stop");
            JSONObject json = new JSONObject().put("key", OTA_STOP_KEY).put("val", 0);
            int command = DeviceCommand.SYS_CONTROL.code;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "body");
            session.dispatchCommand(command, json, new FunctorCallback<JSONObject>() {
                    @Override
                    public void onSuccess(@NotNull JSONObject json) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "t");
                    }

                    @Override
                    public void onException(@NotNull String code, @NotNull String msg) {
                        DingerLogger.logError(
                                 "DingerOtaService",
                                CheckedLogBuilder.create(code, "code", msg, "msg", "[stopOta] sysControl failed: ").append(code).append(' ').append(msg).toString());
                    }
                }, supportedCodes);
            // Reached only if dispatching did not throw. If it threw, the listener stays set.
            listener = null;
        } catch (Throwable e) {
                throw rethrow(e);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the unchecked cast does nothing at run time and the original throwable
        // propagates. The RuntimeException return type lets callers write throw rethrow(e) so the
        // compiler sees the method end.
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final List<Integer> getSupportedCodes() {
            // Static accessor for the same list as the class-level getSupportedCodes.
            return DingerOtaService.getSupportedCodes();
        }

        /**
         * The marker argument is ignored. This constructor behaves like the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }


    public static final List<Integer> getSupportedCodes() {
        return supportedCodes;
    }



}
