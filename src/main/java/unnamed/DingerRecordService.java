/*
 * Controls a recording device's audio-record features over a DingerSession and turns the device's
 * replies and notifications into recording-status updates for registered ResultListeners. Each
 * outgoing request is a JSON body passed to session.dispatchCommand together with ACCEPTED_CODES
 * and an asynchronous callback. Most requests first check session.isRunning() and report code "3"
 * to the caller when it is false. Incoming NOTIFY messages reach onMessage through a listener
 * registered in the constructor. Operations may be projected locally by applyOperation, and may be
 * followed by session.fetchSession. Status changes pass through statusManager and
 * notifyStatusChanged, which suppresses repeats by comparing against lastStatus under statusLock,
 * and release() undoes the constructor's registration.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension({"SMAP\nDingerRecordService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerRecordService.kt\ncom/obtaren/qwnote/dinger/record/DingerRecordService\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,700:1\n1855#2,2:701\n1855#2,2:704\n1#3:703\n*S KotlinDebug\n*F\n+ 1 DingerRecordService.kt\ncom/obtaren/qwnote/dinger/record/DingerRecordService\n*L\n366#1:701,2\n574#1:704,2\n*E\n"})
public final class DingerRecordService {

    @NotNull
    public static final String ACTION_KEY = "action";

    @NotNull
    public static final String AUDIO_STATUS_KEY = "audio_status";

    @NotNull
    public static final String BODY_KEY = "body";

    @NotNull
    public static final DingerRecordService.Companion COMPANION = new DingerRecordService.Companion(null);

    @NotNull
    public static final String DURATION_KEY = "duration";

    // Error code given to callbacks whenever session.isRunning() is false, always paired with
    // MSG_NOT_CONNECTED; the schedule methods use "2" instead when scheduleRecordingEnabled
    // answers false.
    @NotNull
    public static final String ERROR_CODE_NOT_CONNECTED = "3";

    @NotNull
    public static final String ERROR_INVALID_RESPONSE = "dinger_invalid_response";

    @NotNull
    public static final String FID_KEY = "fid";

    @NotNull
    public static final String HOLD_ACTION = "hold";

    @NotNull
    public static final String HOLD_FIDS_KEY = "hold_fids";

    @NotNull
    public static final String IDLE_STATUS = "idle";

    @NotNull
    public static final String INCOGNITO_MODE_KEY = "incognitomode";

    public static final long MS_PER_SECOND = 1000L;

    @NotNull
    public static final String MSG_NOT_CONNECTED = "session not connected";

    @NotNull
    public static final String ONE_SHOT_INCOGNITO_KEY = "one_shot_incognito";

    @NotNull
    public static final String PAUSED_STATUS = "paused";

    @NotNull
    public static final String PAUSE_ACTION = "pause";

    @NotNull
    public static final String PAUSE_OPERATION = "pause";

    @NotNull
    public static final String RECORDING_STATUS = "recording";

    @NotNull
    public static final String REC_STREAMING_STATUS = "rec_streaming";

    @NotNull
    public static final String RESUME_ACTION = "resume";

    @NotNull
    public static final String START_ACTION = "start";

    @NotNull
    public static final String STOP_ACTION = "stop";

    @NotNull
    public static final String TAG = "DingerRecordService";

    // The two "type" values handleRecordFile accepts: 2 sets isComplete to true, 3 sets it to
    // false, and any other type makes it return without saving anything.
    public static final int TYPE_RECORD_ABORT = 3;

    public static final int TYPE_RECORD_COMPLETE = 2;

    @NotNull
    public static final String UNHOLD_ACTION = "unhold";

    @NotNull
    public static final String VOICE_KEY_OPTION_KEY = "aikey_option";

    // Code list handed to every dispatchCommand call in this class, so it applies to all of this
    // class's device requests alike; the Companion exposes it too.
    @NotNull
    public static final List<Integer> ACCEPTED_CODES = kotlin.collections.CollectionsKt.listOf(new Integer[]{200, 100, 202, 653, 654});

    // Written by startRecordStream, stopRecordStream, prepareForUnbind and release, and read
    // without locking by onAudioData; volatile so the reading thread sees the latest listener.
    @Nullable
    public volatile AudioStreamListener streamListener;

    // Last status published to listeners, kept as a private copy; read and written only while
    // holding statusLock, and reset to null by release so the next status is published again.
    @Nullable
    public DingerRecordingStatus lastStatus;

    @NotNull
    public final DingerSession session;

    @NotNull
    public final DingerDeviceFileService deviceFileService;

    // Evaluated once per saved recording in handleRecordFile; the Function1 it yields may be null,
    // in which case the file is simply not reported.
    @NotNull
    public final Function0<Function1<DingerSyncedFile, Unit>> recordCallback;

    // Consulted on every schedule set or query after the connection check; false makes those calls
    // fail with code "2" without contacting the device.
    @NotNull
    public final Function0<Boolean> scheduleRecordingEnabled;

    // Gate for applyOperation: when it answers false for an action, no local status is projected
    // for that action at all.
    @NotNull
    public final Function1<String, Boolean> projectRecordingActions;

    // Asked once per recordOperation, before the command is sent; true makes both the success and
    // the failure path call session.fetchSession(null) afterwards.
    @NotNull
    public final Function1<String, Boolean> queryStatusAfterOperation;

    @NotNull
    public final Function0<Boolean> preferLocalDurationOnPause;

    // Receives the locally projected status in applyOperation; whatever it returns is what
    // statusManager tracks and listeners receive.
    @NotNull
    public final Function1<DingerRecordingStatus, DingerRecordingStatus> applyRecordingStatusToDeviceStatus;

    // Private monitor that guards only lastStatus, so listener callbacks never run while it is
    // held.
    @NotNull
    public final Object statusLock;

    // Copy-on-write so notifyStatusChanged can iterate a snapshot while other threads add or
    // remove listeners without a ConcurrentModificationException.
    @NotNull
    public final CopyOnWriteArrayList<ResultListener> listeners;

    @NotNull
    public final RecordingProgressTracker statusManager;

    // Kept as a field so release() can remove the same instance that the constructor registered
    // with the session.
    @NotNull
    public final EventListener8 messageListener;

    // Registers messageListener with the session before returning, so notifications can reach
    // onMessage as soon as the object exists; release() is the matching removal.
    public DingerRecordService(@NotNull DingerSession session,
            @NotNull DingerDeviceFileService deviceFileService,
            @NotNull Function0<? extends Function1<? super DingerSyncedFile, Unit>> recordCallback,
            @NotNull Function0<Boolean> scheduleRecordingEnabled,
            @NotNull Function1<? super String, Boolean> projectRecordingActions,
            @NotNull Function1<? super String, Boolean> queryStatusAfterOperation,
            @NotNull Function0<Boolean> preferLocalDurationOnPause,
            @NotNull Function1<? super DingerRecordingStatus, DingerRecordingStatus> applyRecordingStatusToDeviceStatus) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(deviceFileService, "deviceFileService");
        Intrinsics.checkNotNullParameter(recordCallback, "recordCallback");
        Intrinsics.checkNotNullParameter(scheduleRecordingEnabled, "scheduleRecordingEnabled");
        Intrinsics.checkNotNullParameter(projectRecordingActions, "projectRecordingActions");
        Intrinsics.checkNotNullParameter(queryStatusAfterOperation, "queryStatusAfterOperation");
        Intrinsics.checkNotNullParameter(preferLocalDurationOnPause, "preferLocalDurationOnPause");
        Intrinsics.checkNotNullParameter(applyRecordingStatusToDeviceStatus, "applyRecordingStatusToDeviceStatus");
        this.session = session;
        this.deviceFileService = deviceFileService;
        this.recordCallback = (Function0<Function1<DingerSyncedFile, Unit>>) (Function0) recordCallback;
        this.scheduleRecordingEnabled = scheduleRecordingEnabled;
        this.projectRecordingActions = (Function1<String, Boolean>) projectRecordingActions;
        this.queryStatusAfterOperation = (Function1<String, Boolean>) queryStatusAfterOperation;
        this.preferLocalDurationOnPause = preferLocalDurationOnPause;
        this.applyRecordingStatusToDeviceStatus =
                (Function1<DingerRecordingStatus, DingerRecordingStatus>) applyRecordingStatusToDeviceStatus;
        this.statusLock = new Object();
        this.listeners = new CopyOnWriteArrayList<>();
        // The trailing 1 marks the first constructor argument as omitted, so only
        // preferLocalDurationOnPause is passed through explicitly.
        this.statusManager = new RecordingProgressTracker(null, preferLocalDurationOnPause, 1, null);
        // Local listener class whose equality and hash come from a FunctionReference to this
        // service's onMessage, so two such listeners bound to the same service compare equal.
        final class MessageListener implements EventListener8, ConfigSource4 {
            MessageListener() {
            }

            @Override
            public final void onEvent(@NotNull IotMessage p0) {
                Intrinsics.checkNotNullParameter(p0, "p0");
                DingerRecordService.dispatchMessage(DingerRecordService.this, p0);
            }

            @Override
            @NotNull
            public final Function<?> getConfigSource() {
                // The reference is bound to DingerRecordService.this, so Kotlin's
                // FunctionReference equality also compares the receiver and distinguishes
                // listeners of different services.
                return new FunctionReference(1, DingerRecordService.this,
                        DingerRecordService.class,
                        "onMessage",
                        "onMessage(Lcom/obtaren/qwnote/dinger/IotMessage;)V", 0);
            }

            @Override
            public final boolean equals(@Nullable Object obj) {
                // Equal only to objects implementing both interfaces whose config sources match;
                // anything else, including null, is unequal.
                if ((obj instanceof EventListener8) && (obj instanceof ConfigSource4)) {
                    return getConfigSource().equals(((ConfigSource4) obj).getConfigSource());
                }
                return false;
            }

            @Override
            public final int hashCode() {
                return getConfigSource().hashCode();
            }
        }

        this.messageListener = new MessageListener();
        session.addMessageListener(messageListener);
    }

    // Default-arguments constructor: bits 0x20 and 0x40 mark the omitted optional parameters.
    public DingerRecordService(DingerSession dingerSession,
            DingerDeviceFileService deviceFileService,
            Function0 recordCallback,
            Function0 scheduleRecordingEnabled,
            Function1 projectRecordingActions,
            Function1 queryStatusAfterOperation,
            Function0 preferLocalDurationOnPause,
            Function1 applyRecordingStatusToDeviceStatus,
            int i,
            DefaultConstructorMarker defaultConstructorMarker) {
        // For example i = 96 (0x20 | 0x40) replaces both queryStatusAfterOperation and
        // preferLocalDurationOnPause with their singleton defaults, while i = 32 replaces only the
        // first.
        this(dingerSession, deviceFileService, recordCallback, scheduleRecordingEnabled, projectRecordingActions,
                (i & 32) != 0 ? AlwaysTrueStringPredicate.INSTANCE : queryStatusAfterOperation,
                (i & 64) != 0 ? AlwaysFalseSupplier.INSTANCE : preferLocalDurationOnPause,
                applyRecordingStatusToDeviceStatus);
    }

    public static final List<Integer> getAcceptedCodes() {
        return ACCEPTED_CODES;
    }

    // Static bridges used by MessageListener and the anonymous callbacks to reach the session,
    // onMessage and applyOperation.
    public static final DingerSession getSession(DingerRecordService service) {
        return service.session;
    }

    public static final void dispatchMessage(DingerRecordService service, IotMessage iotMessage) {
        service.onMessage(iotMessage);
    }

    public static final void dispatchOperationResult(DingerRecordService service, String action, JSONObject body) {
        service.applyOperation(action, body);
    }

    // Handles only NOTIFY messages for the AUDIO_RECORD_OPT command that carry a body; every other
    // message is ignored without side effects.
    public final void onMessage(IotMessage iotMessage) {
        JSONObject optJSONObject;
        if (iotMessage.getType() == IotMessage.Type2.NOTIFY && iotMessage.getCmd() == DeviceCommand.AUDIO_RECORD_OPT
                .getCode() && (optJSONObject = iotMessage.getBody()) != null) {
            // optString yields an empty string when the key is missing, which isControlAction
            // rejects, so such bodies proceed only if they carry a status or duration.
            String action = optJSONObject.optString(ACTION_KEY);
            Intrinsics.checkNotNullExpressionValue(action, "action");
            boolean controlOp = isControlAction(action);
            // A body with none of a control action, audio_status or duration is dropped; with any
            // of them the session is asked to fetch again.
            if (controlOp || optJSONObject.has(AUDIO_STATUS_KEY) || optJSONObject.has(DURATION_KEY)) {
                if (controlOp) {
                    // Control actions are projected locally first so listeners see the new state
                    // before the fetched session arrives.
                    applyOperation(action, optJSONObject);
                }
                session.fetchSession(null);
            }
        }
    }

    // Parses a device record report and saves it; null or empty input, an unsupported type, a
    // missing body, an empty oggPath or unparsable JSON each end the call without saving.
    public final void handleRecordFile(@Nullable String incognitoJson) {
        if (incognitoJson == null || incognitoJson.length() == 0) {
            return;
        }

        boolean isComplete;
        long fid;
        DingerSyncedFile syncedFile;
        try {
            JSONObject incognito = new JSONObject(incognitoJson);
            int type = incognito.optInt("type");
            if (type != TYPE_RECORD_COMPLETE && type != TYPE_RECORD_ABORT) {
                return;
            }
            isComplete = type == TYPE_RECORD_COMPLETE;
            incognito = incognito.optJSONObject(BODY_KEY);
            if (incognito == null) {
                return;
            }

            // A missing fid becomes 0 rather than failing the parse.
            fid = incognito.optLong(FID_KEY, 0L);
            String oggPath = incognito.optString("oggPath");
            Intrinsics.checkNotNullExpressionValue(oggPath, "oggPath");
            if (oggPath.length() == 0) {
                DingerLogger.logError(TAG, "[handleRecordFile] oggPath empty: " + incognitoJson);
                return;
            }

            // The device reports duration in seconds, stored here in milliseconds, e.g. 12 becomes
            // 12000; the 240 mask (bits 4 to 7) leaves the four placeholder arguments between the
            // mode and the encrypt flag at their defaults.
            syncedFile = new DingerSyncedFile(
                    fid,
                    oggPath,
                    incognito.optLong(DURATION_KEY) * 1000L,
                    parseIncognitoMode(incognito),
                    null,
                    0,
                    0L,
                    0L,
                    JsonValues.parseFlag(incognito.opt("isEncrypt")),
                    240,
                    null
            );
        } catch (JSONException exception) {
            // Only malformed JSON reaches here, since the opt lookups return defaults instead of
            // throwing; the error is logged and nothing is saved.
            DingerLogger.logError(TAG, "[handleRecordFile] parse error: " + exception.getMessage());
            return;
        }
        // Logged after the try block so a parse failure never produces this line.
        BuilderLogs.appendAndLog(
                LogStringBuilder.create(
                                "[handleRecordFile] fid=", fid, " record=")
                        .append(syncedFile.getAudioPath())
                        .append(" duration=")
                        .append(syncedFile.getDurationMs())
                        .append("ms incognito=")
                        .append(syncedFile.isIncognito())
                        .append(" encrypted="), syncedFile.isEncrypt(), TAG);
        // The callback runs only when saveRecordIfNew returns false; a true result ends handling
        // here.
        if (!deviceFileService.saveRecordIfNew(syncedFile, isComplete)) {
            Function1 recordCreated = (Function1) recordCallback.invoke();
            if (recordCreated != null) {
                recordCreated.invoke(syncedFile);
            }
        }
    }

    // Maps isIncognitoMode to 1, 0 or -1: true gives 1, the number 1 gives 1, 2 gives 0, 1.9
    // truncates to 1, the string "1" or a match for "true" gives 1, other strings give 0, and a
    // missing key or other type gives -1.
    public final int parseIncognitoMode(JSONObject incognito) {
        Object opt = incognito.opt("isIncognitoMode");

        if (opt instanceof Boolean) {
            return ((Boolean) opt) ? 1 : 0;
        }

        if (opt instanceof Number) {
            return ((Number) opt)
                    .intValue() == 1 ? 1 : 0;
        }

        if (opt instanceof String) {
            String mode = (String) opt;
            return !Intrinsics.areEqual(mode, "1") && !StringUtils6.equals(mode, "true", true) ? 0 : 1;
        }

        return -1;
    }

    // The six actions that applyOperation can project; onMessage uses this to decide whether a
    // notification changes the local status.
    public final boolean isControlAction(String action) {
        return Intrinsics.areEqual(action, "start")
                || Intrinsics.areEqual(action, "stop")
                || Intrinsics.areEqual(action, "pause")
                || Intrinsics.areEqual(action, "resume")
                || Intrinsics.areEqual(action, "hold")
                || Intrinsics.areEqual(action, "unhold");
    }

    // Accepts both "paused" and "pause", so a device reporting either spelling counts as an active
    // recording when a stop keeps held files.
    public final boolean isRecordingStatus(String status) {
        return Intrinsics.areEqual(status, "recording") ||
                Intrinsics.areEqual(status, "rec_streaming") ||
                Intrinsics.areEqual(status, "paused") ||
                Intrinsics.areEqual(status, "pause");
    }

    // A status with a blank action resets the tracker instead of updating it; in both cases
    // listeners are notified, subject to the duplicate check in notifyStatusChanged.
    public final void updateStatus(@NotNull DingerRecordingStatus status) {
        Intrinsics.checkNotNullParameter(status, "status");
        if (StringUtils6.isBlank(status.getAction())) {
            statusManager.resetStatus(status);
        } else {
            statusManager.updateStatus(status);
        }
        notifyStatusChanged(status);
    }

    // Builds the status the device should now be in from the current session status plus the
    // action, without waiting for the device; used by onMessage, recordOperation and
    // stopRecording.
    public final void applyOperation(String action, JSONObject body) {
        if (projectRecordingActions.invoke(action).booleanValue()) {
            DeviceStatus deviceStatus = session.getSession();
            DingerRecordingStatus current = deviceStatus != null ? deviceStatus.getRecordingStatus() : null;

            if (current == null) {
                // With no session or no recording status yet, the projection starts from a status
                // built entirely from its default values.
                current = new DingerRecordingStatus(null, null, 0, null, false, false, 63, null);
            }

            // Presence of hold_fids is all that matters here; the array's contents are never read.
            boolean hasHoldFids = body != null && body.has(HOLD_FIDS_KEY);
            // Starts as "paused", which is the result for "hold" and for a stop with held files
            // when the current status is not a recording one.
            String nextStatus = "paused";

            switch (action) {
                case "start":
                    nextStatus = RECORDING_STATUS;
                    break;
                case "stop":
                    if (hasHoldFids) {
                        String currentStatus = current.getAudioStatus();

                        // Keep the device's recording status while other files are held; fall back to "paused".
                        if (isRecordingStatus(currentStatus) && currentStatus != null) {
                            nextStatus = currentStatus;
                        }
                    } else {
                        nextStatus = IDLE_STATUS;
                    }
                    break;
                case "resume":
                    nextStatus = RECORDING_STATUS;
                    break;
                // Leaves nextStatus at "paused".
                case "hold":
                    break;
                case "pause":
                    nextStatus = "paused";
                    break;
                case "unhold":
                    nextStatus = RECORDING_STATUS;
                    break;
                // Any other action leaves the tracker and listeners untouched.
                default:
                    return;
            }

            // Takes the body's fid when non-blank, otherwise keeps the current one; a null body,
            // as stopRecording passes, always keeps the current fid.
            String fid = body != null ? body.optString(FID_KEY) : null;
            if (fid == null || StringUtils6.isBlank(fid)) {
                fid = current.getFid();
            }

            // Clamped into the int range, e.g. -5 becomes 0 and 3000000000 becomes 2147483647;
            // without a duration key the current duration is kept.
            int duration = body != null && body.has(DURATION_KEY)
                    ? (int) kotlin.ranges.RangesKt.coerceIn(body.optLong(DURATION_KEY), 0L, (long) Integer.MAX_VALUE)
                    : current.getDurationMs();

            // Mask 48 (bits 4 and 5) keeps the two boolean fields of the current status, while the
            // status, fid, duration and action are replaced.
            DingerRecordingStatus adjusted = applyRecordingStatusToDeviceStatus.invoke(
                    DingerRecordingStatus.copy$default(current, nextStatus, fid, duration, action, false, false, 48, null));

            // The tracker is updated before publishing so listeners reacting to the change see
            // consistent tracked state.
            statusManager.updateStatus(adjusted);
            notifyStatusChanged(adjusted);
        }
    }

    // Publishes a status only when its audio status is non-blank and it differs from lastStatus;
    // repeats and blank statuses are dropped.
    public final void notifyStatusChanged(DingerRecordingStatus status) {
        boolean changed;
        if (StringUtils6.isBlank(status.getAudioStatus())) {
            return;
        }

        // Mask 63 keeps every field, so this is a private copy the caller can no longer affect
        // through later changes to its own object.
        DingerRecordingStatus result = DingerRecordingStatus.copy$default(status, null, null, 0, null, false, false, 63, null);

        // The compare-and-store is atomic, so two threads publishing the same status deliver it
        // only once; listeners are called after the lock is released.
        synchronized (statusLock) {
            if (Intrinsics.areEqual(lastStatus, result)) {
                changed = false;
            } else {
                lastStatus = result;
                changed = true;
            }
        }

        if (!changed) {
            return;
        }

        Iterator<ResultListener> iterator = listeners.iterator();

        while (iterator.hasNext()) {
            // Each listener gets its own copy, so one listener mutating its status cannot change
            // what lastStatus holds or what the next listener receives.
            iterator.next().onResult(DingerRecordingStatus.copy$default(result, null, null, 0, null, false, false, 63, null));
        }
    }

    public final void addListener(@NotNull ResultListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // addIfAbsent ignores a listener that is already registered, so it is never notified twice
        // per change.
        listeners.addIfAbsent(listener);
    }

    public final void removeListener(@NotNull ResultListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listeners.remove(listener);
    }

    // The listener is stored before streaming is requested, so audio arriving right after the
    // request already has a receiver; a second call replaces the previous listener.
    public final void startRecordStream(@NotNull AudioStreamListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        StringBuilder append = new StringBuilder().append("[startRecordStream] sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        streamListener = listener;
        setRealStream(true);
    }

    // Streaming is switched off before the listener is cleared, so chunks still in flight can be
    // delivered until then.
    public final void stopRecordStream() {
        StringBuilder append = new StringBuilder().append("[stopRecordStream] sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        setRealStream(false);
        streamListener = null;
    }

    public final void onAudioData(@NotNull byte[] data, int seq, @Nullable String format) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Read into a local once so a concurrent stop that nulls the field cannot cause a null
        // call between the check and the call.
        AudioStreamListener currentListener = streamListener;
        if (currentListener != null) {
            currentListener.onAudioData(data, seq, AudioFormat2.Companion.parse(format));
        }
    }

    // Sends {"action":"set","params":[{"key":"upload_stream","val":1 or 0}]}; success is ignored
    // and a failure is only logged, so callers get no result either way.
    public final void setRealStream(boolean enabled) {
        try {
            JSONObject ops = new JSONObject()
                    .put("key", "upload_stream")
                    .put("val", enabled ? 1 : 0);
            JSONObject body = new JSONObject().put(ACTION_KEY, "set")
                    .put("params", new JSONArray().put(ops));
            DingerSession session = this.session;
            int code = DeviceCommand.AUDIO_RECORD_OPT.getCode();
            Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
            session.dispatchCommand(code, body, new Callback5<JSONObject>() {
                @Override
                public void onSuccess(@NotNull JSONObject t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    TextBuilderUtils.appendAndLog(
                            CheckedLogBuilder.create(code, "code", msg, "msg", "[setRealStream] enable=").append(enabled)
                                    .append(" failed: ")
                                    .append(code)
                                    .append(' '), msg, TAG);
                }
            }, ACCEPTED_CODES);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final void startRecording(@NotNull Callback5<String> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Adapts the operation result to the caller's callback by handing back only the fid, which
        // is empty when the reply had none.
        recordOperation(START_ACTION, new Callback5<DingerRecordOperationResult>() {
            @Override
            public void onSuccess(@NotNull DingerRecordOperationResult t) {
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onSuccess(t.getFid());
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                callback.onException(code, msg);
            }
        });
    }

    // Sends the stop command and, without waiting for the reply, projects "stop" locally with a
    // null body, which yields "idle" because no hold_fids can be present.
    public final void stopRecording(@NotNull Callback5<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        runOperation(STOP_ACTION, callback);
        applyOperation(STOP_ACTION, null);
    }

    // Runs any record action and reports only success or failure, discarding the fid.
    public final void runOperation(@NotNull String action, @NotNull Callback5<Unit> callback) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(callback, "callback");
        recordOperation(action, new Callback5<DingerRecordOperationResult>() {
            @Override
            public void onSuccess(@NotNull DingerRecordOperationResult t) {
                Intrinsics.checkNotNullParameter(t, "t");
                callback.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                callback.onException(code, msg);
            }
        });
    }

    // Sends {"action": action} to the device; a stopped session fails immediately with code "3"
    // and nothing is sent.
    public final void recordOperation(@NotNull String action,
            @NotNull Callback5<DingerRecordOperationResult> callback) {
        try {
            Intrinsics.checkNotNullParameter(action, "action");
            Intrinsics.checkNotNullParameter(callback, "callback");
            StringBuilder append = new StringBuilder()
                    .append("[recordOperation] action=")
                    .append(action)
                    .append(" sn=");
            SessionLogs.appendSnAndLog(session, append, TAG);
            if (!session.isRunning()) {
                callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
                return;
            }

            // Decided before sending so the same answer governs both the success and the failure
            // path.
            boolean shouldSync = queryStatusAfterOperation.invoke(action).booleanValue();
            JSONObject body = new JSONObject().put(ACTION_KEY, action);
            DingerSession session = this.session;
            int code = DeviceCommand.AUDIO_RECORD_OPT.getCode();
            Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
            session.dispatchCommand(code, body, new Callback5<JSONObject>() {
                @Override
                public void onSuccess(@NotNull JSONObject msgObj) {
                    Intrinsics.checkNotNullParameter(msgObj, "msgObj");
                    // The fid is empty when the reply body lacks one and also when there is no
                    // body at all.
                    JSONObject bodyObj = msgObj.optJSONObject(BODY_KEY);
                    String fid;
                    if (bodyObj != null) {
                        fid = bodyObj.optString(FID_KEY);
                    } else {
                        fid = null;
                    }
                    if (fid == null) {
                        fid = "";
                    }
                    // Stop is skipped here because stopRecording already projects it when the
                    // command is sent, so the stop state is published only once.
                    if (!Intrinsics.areEqual(action, STOP_ACTION)) {
                        DingerRecordService.dispatchOperationResult(DingerRecordService.this, action, bodyObj);
                    }
                    // Local projection runs before the caller's callback, and the refetch after
                    // it, so the caller already sees the projected status.
                    callback.onSuccess(new DingerRecordOperationResult(fid));

                    if (shouldSync) {
                        DingerRecordService.getSession(DingerRecordService.this).fetchSession(null);
                    }
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    callback.onException(code, msg);
                    // Refetches even after a failure, so the session can report the device's
                    // actual state when the command was rejected.
                    if (shouldSync) {
                        DingerRecordService.getSession(DingerRecordService.this).fetchSession(null);
                    }
                }
            }, ACCEPTED_CODES);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final void setIncognitoMode(boolean enabled, @NotNull Callback5<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder append = new StringBuilder().append("[setIncognitoMode] enabled=").append(enabled).append(" sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        setBooleanOption(INCOGNITO_MODE_KEY, enabled, callback);
    }

    public final void setOneShotIncognitoMode(boolean enabled, @NotNull Callback5<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder append = new StringBuilder().append("[setOneShotIncognitoMode] enabled=").append(enabled)
                .append(" sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        setBooleanOption(ONE_SHOT_INCOGNITO_KEY, enabled, callback);
    }

    // Reads incognitomode with a get request; the reply must contain that key in its params array,
    // otherwise the callback fails with ERROR_INVALID_RESPONSE.
    public final void queryIncognitoMode(@NotNull Callback5<Boolean> callback) {
        try {
            Intrinsics.checkNotNullParameter(callback, "callback");
            StringBuilder append = new StringBuilder().append("[queryIncognitoMode] sn=");
            SessionLogs.appendSnAndLog(session, append, TAG);
            if (!session.isRunning()) {
                callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
                return;
            }

            JSONObject param = new JSONObject().put("key", INCOGNITO_MODE_KEY);
            JSONObject body = new JSONObject().put(ACTION_KEY, "get")
                    .put("params", new JSONArray().put(param));
            DingerSession session = this.session;
            int code = DeviceCommand.AUDIO_RECORD_OPT.getCode();
            Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
            session.dispatchCommand(code, body, new Callback5<JSONObject>() {
                @Override
                public void onSuccess(@NotNull JSONObject msgObj) {
                    Intrinsics.checkNotNullParameter(msgObj, "msgObj");
                    JSONObject bodyObj = msgObj.optJSONObject("body");
                    JSONArray paramsArray;
                    if (bodyObj != null) {
                        paramsArray = bodyObj.optJSONArray("params");
                    } else {
                        paramsArray = null;
                    }

                    int length = paramsArray != null ? paramsArray.length() : 0;
                    // The first matching entry wins and ends the scan; non-object entries are
                    // skipped.
                    for (int index = 0; index < length; index++) {
                        JSONObject opt;
                        if (paramsArray != null) {
                            opt = paramsArray.optJSONObject(index);
                        } else {
                            opt = null;
                        }
                        if (opt != null && Intrinsics.areEqual(opt.optString("key"), INCOGNITO_MODE_KEY)) {
                            // Only a value of exactly 1 means enabled; a missing val defaults to 0
                            // and reads as false.
                            callback.onSuccess(opt.optInt("val", 0) == 1);
                            return;
                        }
                    }

                    callback.onException(ERROR_INVALID_RESPONSE, "incognito mode is missing");
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    callback.onException(code, msg);
                }
            }, ACCEPTED_CODES);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Sends a single boolean option as 1 or 0; shared by the incognito and one-shot incognito
    // setters, and the reply goes to the caller's callback through DeleteFileCallback.
    public final void setBooleanOption(String key, boolean enabled, Callback5<Unit> callback) {
        try {
            if (!session.isRunning()) {
                callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
                return;
            }

            JSONObject param = new JSONObject().put("key", key).put("val", enabled ? 1 : 0);
            JSONObject body = new JSONObject().put(ACTION_KEY, "set").put("params", new JSONArray().put(param));
            DingerSession session = this.session;
            int code = DeviceCommand.AUDIO_RECORD_OPT.getCode();
            Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
            session.dispatchCommand(code, body, new DeleteFileCallback(callback), ACCEPTED_CODES);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Sends a get with no params and collects audio_source and audio_source_switch from the reply;
    // unlike the other queries it never fails on missing keys.
    public final void queryAudioSource(@NotNull Callback5<AudioSourceInfo> callback) throws JSONException {
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder append = new StringBuilder().append("[queryAudioSource] sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        if (!session.isRunning()) {
            callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
            return;
        }

        JSONObject body = new JSONObject().put(ACTION_KEY, "get");
        DingerSession session = this.session;
        int code = DeviceCommand.AUDIO_RECORD_OPT.getCode();
        Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
        session.dispatchCommand(code, body, new Callback5<JSONObject>() {
            @Override
            public void onSuccess(@NotNull JSONObject msgObj) {
                Intrinsics.checkNotNullParameter(msgObj, "msgObj");
                JSONObject bodyObj = msgObj.optJSONObject("body");
                JSONArray paramsArray;
                // Defaults reported when the reply omits a key: -1 for the source and 0 for the
                // switch.
                int audioSource = -1;
                int audioSourceSwitch = 0;

                if (bodyObj != null) {
                    paramsArray = bodyObj.optJSONArray("params");
                } else {
                    paramsArray = null;
                }

                int length = paramsArray != null ? paramsArray.length() : 0;
                // Every entry is scanned, so a key repeated later in the array overrides the
                // earlier value.
                for (int index = 0; index < length; index++) {
                    JSONObject opt;
                    if (paramsArray != null) {
                        opt = paramsArray.optJSONObject(index);
                    } else {
                        opt = null;
                    }
                    if (opt != null) {
                        String key = opt.optString("key");

                        if (Intrinsics.areEqual(key, "audio_source")) {
                            audioSource = opt.optInt("val", -1);
                        } else if (Intrinsics.areEqual(key, "audio_source_switch")) {
                            audioSourceSwitch = opt.optInt("val", 0);
                        }
                    }
                }

                callback.onSuccess(new AudioSourceInfo(audioSource, audioSourceSwitch));
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                callback.onException(code, msg);
            }
        }, ACCEPTED_CODES);
    }

    // Writes the audio_source key; switchAudioSource writes audio_source_switch instead, and both
    // share setAudioSetting's connection check and request shape.
    public final void setAudioSource(int source, @NotNull Callback5<Unit> callback) throws JSONException {
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder append = new StringBuilder().append("[setAudioSource] audioSource=").append(source).append(" sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        setAudioSetting("audio_source", source, callback);
    }

    public final void switchAudioSource(int source, @NotNull Callback5<Unit> callback) throws JSONException {
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder append = new StringBuilder().append("[switchAudioSource] audioSource=").append(source).append(" sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        setAudioSetting("audio_source_switch", source, callback);
    }

    // Sends the integer value under aikey_option unchanged, with no range check before sending.
    public final void setVoiceKeyCustomization(int value, @NotNull Callback5<Unit> callback) {
        try {
            Intrinsics.checkNotNullParameter(callback, "callback");
            StringBuilder append = new StringBuilder().append("[setVoiceKeyCustomization] value=").append(value).append(" sn=");
            SessionLogs.appendSnAndLog(session, append, TAG);
            if (!session.isRunning()) {
                callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
                return;
            }

            JSONObject param = new JSONObject().put("key", VOICE_KEY_OPTION_KEY)
                    .put("val", value);
            JSONObject body = new JSONObject().put(ACTION_KEY, "set")
                    .put("params", new JSONArray().put(param));
            DingerSession session = this.session;
            int code = DeviceCommand.AUDIO_RECORD_OPT.getCode();
            Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
            session.dispatchCommand(code, body, new DeleteFileCallback(callback), ACCEPTED_CODES);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // Reads aikey_option; an entry without a val is treated as missing, so the callback then fails
    // with ERROR_INVALID_RESPONSE rather than reporting 0.
    public final void queryVoiceKeyCustomization(@NotNull Callback5<Integer> callback) throws JSONException {
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder append = new StringBuilder().append("[queryVoiceKeyCustomization] sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        if (!session.isRunning()) {
            callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
            return;
        }

        JSONObject param = new JSONObject().put("key", VOICE_KEY_OPTION_KEY);
        JSONObject body = new JSONObject().put(ACTION_KEY, "get").put("params", new JSONArray().put(param));
        DingerSession session = this.session;
        int code = DeviceCommand.AUDIO_RECORD_OPT.getCode();
        Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
        session.dispatchCommand(code, body, new Callback5<JSONObject>() {
            @Override
            public void onSuccess(@NotNull JSONObject msgObj) {
                Intrinsics.checkNotNullParameter(msgObj, "msgObj");
                JSONObject bodyObj = msgObj.optJSONObject("body");
                JSONArray paramsArray;
                if (bodyObj != null) {
                    paramsArray = bodyObj.optJSONArray("params");
                } else {
                    paramsArray = null;
                }

                int length = paramsArray != null ? paramsArray.length() : 0;
                for (int index = 0; index < length; index++) {
                    JSONObject opt;
                    if (paramsArray != null) {
                        opt = paramsArray.optJSONObject(index);
                    } else {
                        opt = null;
                    }
                    if (opt != null && Intrinsics.areEqual(opt.optString("key"), VOICE_KEY_OPTION_KEY) && opt.has(
                            "val")) {
                        callback.onSuccess(opt.optInt("val"));
                        return;
                    }
                }

                callback.onException(ERROR_INVALID_RESPONSE, "voice key customization is missing");
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(msg, "msg");
                callback.onException(code, msg);
            }
        }, ACCEPTED_CODES);
    }

    // Replaces the device schedule with items, tagged by currentRequestId; the connection check
    // runs before the feature check, so a disconnected device reports "3" even when unsupported.
    public final void setScheduleRecording(long currentRequestId,
            @NotNull List<ScheduleItem> items,
            @NotNull Callback5<Unit> callback) throws JSONException {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder append = new StringBuilder()
                .append("[setScheduleRecording] current=")
                .append(currentRequestId)
                .append(" count=")
                .append(items.size())
                .append(" sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        if (!session.isRunning()) {
            callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
            return;
        }

        if (!(boolean) scheduleRecordingEnabled.invoke()) {
            callback.onException("2", "schedule recording not supported by device");
            return;
        }

        // An empty items list still sends an empty params array.
        JSONArray paramsArray = new JSONArray();
        for (ScheduleItem item : items) {
            JSONObject scheduleItem = new JSONObject()
                    .put("sid", item.getSid())
                    .put("start", item.getStart())
                    .put("end", item.getEnd());
            paramsArray.put(scheduleItem);
        }

        // Sent under the SCHEDULE_RECORDING command rather than AUDIO_RECORD_OPT, e.g.
        // {"action":"set","current":5,"params":[{"sid":1,"start":...,"end":...}]}.
        JSONObject body = new JSONObject().put(ACTION_KEY, "set")
                .put("current", currentRequestId)
                .put("params", paramsArray);
        DingerSession session = this.session;
        int code = DeviceCommand.SCHEDULE_RECORDING.getCode();
        Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
        session.dispatchCommand(code, body, new DeleteFileCallback(callback), ACCEPTED_CODES);
    }

    // Reads the device schedule; a missing body or params array yields an empty schedule rather
    // than an error.
    public final void queryScheduleRecording(@NotNull Callback5<ScheduleState> callback) throws JSONException {
        Intrinsics.checkNotNullParameter(callback, "callback");
        StringBuilder append = new StringBuilder().append("[queryScheduleRecording] sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        if (!session.isRunning()) {
            callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
        } else if (!(boolean) scheduleRecordingEnabled.invoke()) {
            callback.onException("2", "schedule recording not supported by device");
        } else {
            DingerSession session = this.session;
            int code = DeviceCommand.SCHEDULE_RECORDING.getCode();
            JSONObject action = new JSONObject().put(ACTION_KEY, "get");
            Intrinsics.checkNotNullExpressionValue(action, "JSONObject().put(\"action\", \"get\")");
            session.dispatchCommand(code, action, new Callback5<JSONObject>() {
                @Override
                public void onSuccess(@NotNull JSONObject msgObj) {
                    Intrinsics.checkNotNullParameter(msgObj, "msgObj");
                    JSONObject bodyObj = msgObj.optJSONObject(BODY_KEY);
                    if (bodyObj == null) {
                        bodyObj = new JSONObject();
                    }
                    JSONArray params = bodyObj.optJSONArray("params");
                    if (params == null) {
                        params = new JSONArray();
                    }

                    ArrayList<ScheduleItem> items = new ArrayList<>();
                    int length = params.length();

                    for (int index = 0; index < length; ++index) {
                        JSONObject entry = params.optJSONObject(index);
                        // Non-object entries are skipped; missing sid, start or end fields read as
                        // 0.
                        if (entry != null) {
                            items.add(new ScheduleItem(entry.optInt("sid"),
                                    entry.optLong("start"),
                                    entry.optLong("end")));
                        }
                    }

                    // Besides the parsed items, the whole reply body is passed along as a string
                    // map, and a missing current reads as 0.
                    callback.onSuccess(new ScheduleState(bodyObj.optLong("current"),
                            items,
                            JsonMapConverter.INSTANCE.toStringMap(bodyObj)));
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    Intrinsics.checkNotNullParameter(code, "code");
                    Intrinsics.checkNotNullParameter(msg, "msg");
                    callback.onException(code, msg);
                }
            }, ACCEPTED_CODES);
        }
    }

    // Sends a remark for a recording under AUDIO_REMARK_SEND; the body has no action key.
    public final void sendRemark(long fid, long timestamp, int type, @NotNull Callback5<Unit> callback) {
        try {
            Intrinsics.checkNotNullParameter(callback, "callback");
            StringBuilder append = new StringBuilder()
                    .append("[sendRemark] fid=")
                    .append(fid)
                    .append(" ts=")
                    .append(timestamp)
                    .append(" type=")
                    .append(type)
                    .append(" sn=");
            SessionLogs.appendSnAndLog(session, append, TAG);
            if (!session.isRunning()) {
                callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
                return;
            }

            // fid and ts are sent as strings while type stays a number.
            JSONObject body = new JSONObject().put(FID_KEY, String.valueOf(fid))
                    .put("ts", String.valueOf(timestamp))
                    .put("type", type);
            DingerSession session = this.session;
            int code = DeviceCommand.AUDIO_REMARK_SEND.getCode();
            Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
            session.dispatchCommand(code, body, new DeleteFileCallback(callback), ACCEPTED_CODES);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    // When connected, stops streaming and recording, logging a failed stop; when disconnected, it
    // only drops the stream listener without contacting the device.
    public final void prepareForUnbind() {
        StringBuilder append = new StringBuilder().append("[prepareForUnbind] sn=");
        SessionLogs.appendSnAndLog(session, append, TAG);
        if (session.isRunning()) {
            stopRecordStream();
            // stopRecording also projects "idle" locally before the device replies.
            stopRecording(new Callback5<Unit>() {
                @Override
                public void onSuccess(@NotNull Unit t) {
                    Intrinsics.checkNotNullParameter(t, "t");
                }

                @Override
                public void onException(@NotNull String code, @NotNull String msg) {
                    DingerLogger.logError(TAG,
                            CheckedLogBuilder.create(code, "code", msg, "msg", "[prepareForUnbind] stop record failed: ")
                                    .append(code)
                                    .append(' ')
                                    .append(msg)
                                    .toString());
                }
            });
            // stopRecordStream has already cleared streamListener on this path.
            return;
        }
        streamListener = null;
    }

    // Shared writer for the two audio-source keys: one {"key","val"} entry inside a set request,
    // failing with code "3" when disconnected.
    public final void setAudioSetting(String key, int value, Callback5<Unit> callback) throws JSONException {
        if (!session.isRunning()) {
            callback.onException(ERROR_CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
            return;
        }

        JSONObject param = new JSONObject().put("key", key)
                .put("val", value);
        JSONObject body = new JSONObject().put(ACTION_KEY, "set")
                .put("params", new JSONArray().put(param));
        DingerSession session = this.session;
        int code = DeviceCommand.AUDIO_RECORD_OPT.getCode();
        Intrinsics.checkNotNullExpressionValue(body, BODY_KEY);
        session.dispatchCommand(code, body, new DeleteFileCallback(callback), ACCEPTED_CODES);
    }

    // Delegates to the tracker, which decides from its tracked state and the
    // preferLocalDurationOnPause supplier what duration to report for the given one.
    public final long getLocalDuration(long duration) {
        return statusManager.getDurationMs(duration);
    }

    // Detaches from the session and drops all listeners; recording and streaming on the device are
    // not stopped here, which prepareForUnbind handles.
    public final void release() {
        session.removeMessageListener(messageListener);
        listeners.clear();

        // Resetting under the lock means a status equal to the last one is published again if
        // notifications continue after release.
        synchronized (statusLock) {
            lastStatus = null;
        }

        streamListener = null;
    }

    // Rethrows any throwable unchecked, as the Kotlin code does without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Static-style access to ACCEPTED_CODES through the COMPANION instance.
    public static final class Companion {
        public Companion() {
        }

        @NotNull
        public final List<Integer> getAcceptedCodes() {
            return DingerRecordService.getAcceptedCodes();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
