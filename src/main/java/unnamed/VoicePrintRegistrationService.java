/*
 * Registers a voiceprint for one caller at a time, starting either from a local audio file that is
 * first uploaded to get a media id, or from an existing media id. Once a media id is known it
 * sends an upload RPC and turns the reply into a ProcessingConfig. It then polls a status RPC on
 * the scheduler every intervalMs until the status reports success or failure, or until maxCount
 * queries have been sent. Every step carries the request number handed out by startRequest.
 * requestCounter, currentCallback and pollCount are shared under this object's monitor, and a late
 * callback whose number no longer matches is dropped. The caller's listener is told exactly once,
 * through takeCallback: by onEvent on success, or by onStatus with an error code and message.
 */
package unnamed;

import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.voiceprint.idl.MoziGetVoicePrintInfoRequestModel;
import com.obtaren.qwnote.dinger.voiceprint.idl.MoziGetVoicePrintInfoResultModel;
import com.obtaren.qwnote.dinger.voiceprint.idl.MoziUploadVoicePrintRequestModel;
import com.obtaren.qwnote.dinger.voiceprint.idl.MoziUploadVoicePrintResultModel;
import com.obtaren.qwnote.dinger.voiceprint.idl.MoziVoicePrintAppI;

import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

@kotlin.jvm.internal.SourceDebugExtension("SMAP\nVoicePrintRegistrationService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 VoicePrintRegistrationService.kt\ncom/obtaren/qwnote/dinger/voiceprint/VoicePrintRegistrationService\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,276:1\n1#2:277\n*E\n")
public final class VoicePrintRegistrationService {

    /**
     * The error codes and messages below are what the listener's onStatus receives. handleRpcError
     * and the status-failure path write the rpc-failed and processing-failed values as string
     * literals, so changing a value here does not change those paths.
     */
    @NotNull
    public static final String ERROR_INVALID_RESPONSE = "voiceprint_invalid_response";

    @NotNull
    public static final String ERROR_MEDIA_ID_EMPTY = "voiceprint_media_id_empty";

    @NotNull
    public static final String ERROR_POLL_EXHAUSTED = "voiceprint_poll_exhausted";

    @NotNull
    public static final String ERROR_PROCESSING_FAILED = "voiceprint_processing_failed";

    @NotNull
    public static final String ERROR_REGISTRATION_BUSY = "voiceprint_registration_busy";

    @NotNull
    public static final String ERROR_RPC_FAILED = "voiceprint_rpc_failed";

    @NotNull
    public static final String MESSAGE_INVALID_RESPONSE = "voiceprint upload response is invalid";

    @NotNull
    public static final String MESSAGE_MEDIA_ID_EMPTY = "voiceprint mediaId is empty";

    @NotNull
    public static final String MESSAGE_PROCESSING_FAILED = "voiceprint processing failed";

    @NotNull
    public static final String MESSAGE_PROCESSING_TIMED_OUT = "voiceprint processing timed out";

    @NotNull
    public static final String MESSAGE_REGISTRATION_BUSY = "voiceprint registration is busy";

    @NotNull
    public static final String MESSAGE_RPC_FAILED = "voiceprint RPC failed";

    /**
     * Platform sent with uploads that start from registerFile. That method passes the literal
     * "App" rather than this constant, and registerMedia takes the platform from its caller.
     */
    @NotNull
    public static final String PLATFORM_APP = "App";
    /**
     * Values of the status field in the status RPC reply. queryVoicePrintStatus compares against
     * the literals 2 and 3 rather than these names, and any other value, including 1 or a missing
     * status, means keep polling.
     */
    public static final int STATUS_FAILED = 3;
    public static final int STATUS_PROCESSING = 1;
    public static final int STATUS_SUCCESS = 2;

    /**
     * Issues both the upload RPC and the status-query RPC.
     */
    @NotNull
    public final MoziVoicePrintAppI rpcService;

    /**
     * Listener of the one request in flight, or null when idle. A non-null value is what makes
     * startRequest report busy.
     */
    @Nullable
    public EventListener5 currentCallback;

    /**
     * Runs the delayed status queries. It is cancelled whenever a request completes or is
     * cancelled, so a queued poll does not fire for a finished request.
     */
    @NotNull
    public final DialogFactoryResult pollScheduler;
    /**
     * Status queries sent for the current request. It is reset to 0 on start, cancel and
     * completion, and compared with maxCount before each new poll is scheduled.
     */
    public int pollCount;
    /**
     * Number of the latest request. It is bumped on every start and every cancel, so any callback
     * carrying an older number fails both isRequestActive and takeCallback.
     */
    public int requestCounter;

    /**
     * Uploads a local file and yields the media id that registerFile passes on.
     */
    @NotNull
    public final VoiceprintService uploader;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Polling parameters parsed from a valid upload reply: the id to query, the delay between
     * queries in milliseconds, and the largest number of queries to send. The same values also
     * become the success payload.
     */
    public static final class ProcessingConfig {

        @NotNull
        public final String voicePrintId;
        public final int intervalMs;
        public final int maxCount;

        public ProcessingConfig(@NotNull String voicePrintId, int intervalMs, int maxCount) {
            Intrinsics.checkNotNullParameter(voicePrintId, "voicePrintId");
            this.voicePrintId = voicePrintId;
            this.intervalMs = intervalMs;
            this.maxCount = maxCount;
        }

        /**
         * Copy helper driven by a bit mask: each set bit keeps the existing field instead of the
         * passed value. Bit 1 keeps voicePrintId, bit 2 keeps intervalMs and bit 4 keeps maxCount.
         * For example, mask 5 keeps the id and maxCount and takes the new intervalMs. The last
         * argument is not read.
         */
        public static ProcessingConfig copyWithDefaults(ProcessingConfig processingConfig, String voicePrintId, int intervalMs, int maxCount, int mask, Object ignored) {
            if ((mask & 1) != 0) {
                voicePrintId = processingConfig.voicePrintId;
            }
            if ((mask & 2) != 0) {
                intervalMs = processingConfig.intervalMs;
            }
            if ((mask & 4) != 0) {
                maxCount = processingConfig.maxCount;
            }
            return processingConfig.copy(voicePrintId, intervalMs, maxCount);
        }

        @NotNull
        public final String component1() {
            return this.voicePrintId;
        }

        public final int component2() {
            return this.intervalMs;
        }

        public final int component3() {
            return this.maxCount;
        }

        @NotNull
        public final ProcessingConfig copy(@NotNull String voicePrintId, int intervalMs, int maxCount) {
            Intrinsics.checkNotNullParameter(voicePrintId, "voicePrintId");
            return new ProcessingConfig(voicePrintId, intervalMs, maxCount);
        }

        /**
         * Equal only to another ProcessingConfig with the same id, interval and max count, which
         * matches hashCode mixing the same three fields.
         */
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ProcessingConfig)) {
                return false;
            }
            ProcessingConfig processingConfig = (ProcessingConfig) obj;
            if (!Intrinsics.areEqual(this.voicePrintId, processingConfig.voicePrintId)) {
                return false;
            }
            if (this.intervalMs != processingConfig.intervalMs) {
                return false;
            }
            return this.maxCount == processingConfig.maxCount;
        }

        public final int getIntervalMs() {
            return this.intervalMs;
        }

        public final int getMaxCount() {
            return this.maxCount;
        }

        @NotNull
        public final String getVoicePrintId() {
            return this.voicePrintId;
        }

        public int hashCode() {
            int result = this.voicePrintId.hashCode() * 31;
            int combined = HashUtils.combine(this.intervalMs, result, 31);
            return Integer.hashCode(this.maxCount) + combined;
        }

        @NotNull
        public String toString() {
            StringBuilder sb = new StringBuilder("ProcessingConfig(voicePrintId=");
            sb.append(this.voicePrintId);
            sb.append(", intervalMs=");
            sb.append(this.intervalMs);
            sb.append(", maxCount=");
            return StringBuilders.finish(sb, this.maxCount, ')');
        }
    }

    /**
     * Convenience constructor that obtains the RPC service through ServiceLookup from
     * LiteRpc.INSTANCE and uses a new DefaultDialogFactory as the poll scheduler.
     */
    public VoicePrintRegistrationService(@NotNull VoiceprintService uploader) {
        this(uploader, ServiceLookup.fetchService(LiteRpc.Companion, MoziVoicePrintAppI.class), new DefaultDialogFactory());
        Intrinsics.checkNotNullParameter(uploader, "uploader");
    }

    /**
     * Claims the single request slot for callback and returns its request number, or returns null
     * after telling the callback it is busy. The busy notice is sent after leaving the
     * synchronized block, so listener code never runs while the monitor is held. Example: with
     * requestCounter 4 and no active callback, the counter becomes 5, pollCount is reset and 5 is
     * returned; a second call before completion gets null.
     */
    public final Integer startRequest(EventListener5 callback) {
        Integer token;
        synchronized (this) {
            if (this.currentCallback != null) {
                token = null;
            } else {
                int next = this.requestCounter + 1;
                this.requestCounter = next;
                this.currentCallback = callback;
                this.pollCount = 0;
                token = Integer.valueOf(next);
            }
        }
        if (token == null) {
            callback.onStatus(ERROR_REGISTRATION_BUSY, MESSAGE_REGISTRATION_BUSY);
        }
        return token;
    }

    /**
     * Abandons whatever request is running. Bumping the counter invalidates its number, so pending
     * upload, RPC and poll callbacks fall silent, and the listener is dropped without being told.
     * The scheduler is cancelled outside the lock.
     */
    public final void cancelRequest() {
        synchronized (this) {
            this.requestCounter++;
            this.currentCallback = null;
            this.pollCount = 0;
        }
        this.pollScheduler.cancel();
    }

    /**
     * Delivers a failure to the listener of requestNo only if that request is still current.
     * takeCallback turns a second completion or a stale number into a no-op, and the scheduler is
     * cancelled before the listener runs.
     */
    public final void completeFailure(int requestNo, String code, String message) {
        EventListener5 callback = takeCallback(requestNo);
        if (callback == null) {
            return;
        }
        this.pollScheduler.cancel();
        callback.onStatus(code, message);
    }

    /**
     * Success counterpart of completeFailure: the listener gets a VoiceprintResult built from the
     * config's id, interval and max count.
     */
    public final void completeSuccess(int requestNo, ProcessingConfig processingConfig) {
        EventListener5 callback = takeCallback(requestNo);
        if (callback == null) {
            return;
        }
        this.pollScheduler.cancel();
        callback.onEvent(new VoiceprintResult(processingConfig.getVoicePrintId(), processingConfig.getIntervalMs(), processingConfig.getMaxCount()));
    }

    /**
     * Turns an upload RPC error into a failure with a non-blank code and reason. The code falls
     * back to the rpc-failed code when it is null or blank. The reason comes from the error's
     * reason if non-blank, else from the throwable's message, else from the generic RPC message.
     * Example: a ResultError holding code " " and reason "", plus a throwable with message
     * "timeout", gives ("voiceprint_rpc_failed", "timeout"); with no throwable the reason becomes
     * "voiceprint RPC failed".
     */
    public final void handleRpcError(int requestNo, String code, String reason, Throwable throwable) {
        ResultError resultError = new ResultError(code, reason);
        String errorCode = resultError.code;
        String fallbackReason = null;
        if (errorCode != null) {
            if (StringUtils6.isBlank(errorCode)) {
                errorCode = null;
            }
            if (errorCode == null) {
                errorCode = "voiceprint_rpc_failed";
            }
        } else {
            errorCode = "voiceprint_rpc_failed";
        }
        String errorReason = resultError.reason;
        if (errorReason != null) {
            if (StringUtils6.isBlank(errorReason)) {
                errorReason = null;
            }
            if (errorReason != null) {
                completeFailure(requestNo, errorCode, errorReason);
                return;
            }
        }
        if (throwable != null) {
            fallbackReason = throwable.getMessage();
        }
        if (fallbackReason == null) {
            fallbackReason = "";
        }
        errorReason = StringUtils6.isBlank(fallbackReason) ? "voiceprint RPC failed" : fallbackReason;
        completeFailure(requestNo, errorCode, errorReason);
    }

    /**
     * True only while requestNo is the latest number and its listener has not yet been taken.
     * Every asynchronous step checks this first.
     */
    public final synchronized boolean isRequestActive(int requestNo) {
        return requestNo == this.requestCounter && this.currentCallback != null;
    }

    /**
     * Sends one status query for the request. The query is counted in pollCount before the RPC
     * goes out, so scheduleStatusPoll's limit also covers queries that later fail. Each query
     * carries a fresh random request id.
     */
    public final void queryVoicePrintStatus(final int requestNo, final ProcessingConfig processingConfig) {
        if (!isRequestActive(requestNo)) {
            return;
        }
        synchronized (this) {
            this.pollCount++;
        }
        MoziGetVoicePrintInfoRequestModel request = new MoziGetVoicePrintInfoRequestModel();
        request.requestId = UUID.randomUUID().toString();
        request.voicePrintId = processingConfig.getVoicePrintId();
        this.rpcService.getVoicePrintInfo(request, new RpcCallback<MoziGetVoicePrintInfoResultModel>() {
            @Override
            public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(reason, "reason");
                // An RPC error ends nothing by itself; it only schedules another poll. Repeated
                // errors therefore end in the poll-exhausted failure once maxCount is reached.
                if (VoicePrintRegistrationService.this.isRequestActive(requestNo)) {
                    VoicePrintRegistrationService.this.scheduleStatusPoll(requestNo, processingConfig);
                }
            }

            @Override
            public void onSuccess(@Nullable MoziGetVoicePrintInfoResultModel result) {
                if (!VoicePrintRegistrationService.this.isRequestActive(requestNo)) {
                    return;
                }
                // A null reply or a null status is treated like processing and polled again.
                Integer status = result != null ? result.status : null;
                if (status != null && status.intValue() == 2) {
                    VoicePrintRegistrationService.this.completeSuccess(requestNo, processingConfig);
                    return;
                }
                // Only status 3 falls through to the failure path below; every other value
                // reschedules.
                if (status == null || status.intValue() != 3) {
                    VoicePrintRegistrationService.this.scheduleStatusPoll(requestNo, processingConfig);
                    return;
                }
                VoicePrintRegistrationService service = VoicePrintRegistrationService.this;
                int failedRequest = requestNo;
                // On status 3 the reply's code and message are used when non-blank, otherwise the
                // processing-failed code and message.
                String code = result.code;
                if (code != null) {
                    if (StringUtils6.isBlank(code)) {
                        code = null;
                    }
                    if (code == null) {
                        code = "voiceprint_processing_failed";
                    }
                } else {
                    code = "voiceprint_processing_failed";
                }
                String message = result.message;
                String failureMessage = null;
                if (message != null) {
                    if (!StringUtils6.isBlank(message)) {
                        failureMessage = message;
                    }
                    if (failureMessage == null) {
                        failureMessage = "voiceprint processing failed";
                    }
                } else {
                    failureMessage = "voiceprint processing failed";
                }
                service.completeFailure(failedRequest, code, failureMessage);
            }
        });
    }

    /**
     * Uploads the local file at path, then registers the returned media id with the "App"
     * platform. An upload error goes straight to completeFailure, which ignores it if the request
     * is no longer current. A blank media id ends the request with the media-id-empty error.
     */
    public final void registerFile(@NotNull String path, long duration, @NotNull EventListener5 callback) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Integer token = startRequest(callback);
        if (token == null) {
            return;
        }
        final int requestNo = token.intValue();
        this.uploader.uploadWav(path, duration, new VoiceprintCallback() {
            @Override
            public void onError(@NotNull String code, @NotNull String message) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(message, "message");
                VoicePrintRegistrationService.this.completeFailure(requestNo, code, message);
            }

            @Override
            public void onSuccess(@NotNull String mediaId) {
                Intrinsics.checkNotNullParameter(mediaId, "mediaId");
                // A success that arrives after cancel or completion is ignored, so no RPC is sent
                // for a dead request.
                if (!VoicePrintRegistrationService.this.isRequestActive(requestNo)) {
                    return;
                }
                if (StringUtils6.isBlank(mediaId)) {
                    VoicePrintRegistrationService.this.completeFailure(requestNo, VoicePrintRegistrationService.ERROR_MEDIA_ID_EMPTY, VoicePrintRegistrationService.MESSAGE_MEDIA_ID_EMPTY);
                } else {
                    VoicePrintRegistrationService.this.uploadVoicePrint(requestNo, mediaId, duration, "App");
                }
            }
        });
    }

    /**
     * Registers an existing media id for the given platform. A blank id fails at once, still
     * through the claimed request number, so completing it releases the slot.
     */
    public final void registerMedia(@NotNull String mediaId, long duration, @NotNull String platform, @NotNull EventListener5 callback) {
        Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        Intrinsics.checkNotNullParameter(platform, "platform");
        Intrinsics.checkNotNullParameter(callback, "callback");
        Integer token = startRequest(callback);
        if (token == null) {
            return;
        }
        int requestNo = token.intValue();
        if (StringUtils6.isBlank(mediaId)) {
            completeFailure(requestNo, ERROR_MEDIA_ID_EMPTY, MESSAGE_MEDIA_ID_EMPTY);
        } else {
            uploadVoicePrint(requestNo, mediaId, duration, platform);
        }
    }

    /**
     * Either schedules the next status query after intervalMs or, once pollCount has reached
     * maxCount, fails with the poll-exhausted code and the timed-out message. Example: with
     * maxCount 3, the first call (pollCount 0) schedules a query; after three queries pollCount is
     * 3 and the next call fails, so at most maxCount queries are sent.
     */
    public final void scheduleStatusPoll(final int requestNo, final ProcessingConfig processingConfig) {
        if (!isRequestActive(requestNo)) {
            return;
        }
        boolean exhausted;
        synchronized (this) {
            exhausted = this.pollCount >= processingConfig.getMaxCount();
        }
        if (exhausted) {
            completeFailure(requestNo, ERROR_POLL_EXHAUSTED, MESSAGE_PROCESSING_TIMED_OUT);
        } else {
            // The scheduled task runs queryVoicePrintStatus, which rechecks isRequestActive, so a
            // poll that fires after cancel does nothing.
            this.pollScheduler.schedule(processingConfig.getIntervalMs(), new Function0() {
                public final void runPoll() {
                    VoicePrintRegistrationService.this.queryVoicePrintStatus(requestNo, processingConfig);
                }

                @Override
                public Object invoke() {
                    runPoll();
                    return Unit.INSTANCE;
                }
            });
        }
    }

    // Hands out the pending callback once and clears it, but only for the current request.
    public final synchronized EventListener5 takeCallback(int requestNo) {
        // A number from an earlier request gets nothing even when a newer listener is pending, so
        // a stale callback cannot complete the current request.
        if (requestNo != this.requestCounter) {
            return null;
        }
        EventListener5 callback = this.currentCallback;
        if (callback == null) {
            return null;
        }
        // Clearing the listener frees the slot for startRequest and is what makes delivery happen
        // only once.
        this.currentCallback = null;
        this.pollCount = 0;
        return callback;
    }

    /**
     * Returns a ProcessingConfig only when voicePrintId is non-blank, interval is 0 or more, and
     * maxCount is above 0. Any missing or out-of-range field yields null, which the caller reports
     * as an invalid response. Example: id "v1", interval 0 and maxCount 5 give a config; maxCount
     * 0 gives null.
     */
    public final ProcessingConfig parseUploadResult(MoziUploadVoicePrintResultModel result) {
        String voicePrintId = result.voicePrintId;
        ProcessingConfig config = null;
        if (voicePrintId != null) {
            String nonBlankId = StringUtils6.isBlank(voicePrintId) ? null : voicePrintId;
            if (nonBlankId != null) {
                Integer interval = result.interval;
                if (interval != null) {
                    Integer validInterval = interval.intValue() < 0 ? null : interval;
                    if (validInterval != null) {
                        int intervalMs = validInterval.intValue();
                        Integer maxCount = result.maxCount;
                        if (maxCount != null) {
                            Integer validMaxCount = maxCount.intValue() <= 0 ? null : maxCount;
                            if (validMaxCount != null) {
                                config = new ProcessingConfig(nonBlankId, intervalMs, validMaxCount.intValue());
                            }
                        }
                    }
                }
            }
        }
        return config;
    }

    /**
     * Sends the upload RPC for a media id, and the polling parameters in the reply start the
     * status loop. audioMediaType is always 1 here, and a fresh random id tags each call.
     */
    public final void uploadVoicePrint(final int requestNo, String mediaId, long duration, String platform) {
        if (!isRequestActive(requestNo)) {
            return;
        }
        MoziUploadVoicePrintRequestModel request = new MoziUploadVoicePrintRequestModel();
        request.requestId = UUID.randomUUID().toString();
        request.mediaId = mediaId;
        request.audioDuration = duration;
        request.audioMediaType = 1;
        request.platform = platform;
        this.rpcService.uploadVoicePrint(request, new RpcCallback<MoziUploadVoicePrintResultModel>() {
            @Override
            public void onError(@NotNull String code, @NotNull String reason, @Nullable Throwable throwable) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(reason, "reason");
                // Errors on this RPC end the request, unlike status-query errors, which retry.
                VoicePrintRegistrationService.this.handleRpcError(requestNo, code, reason, throwable);
            }

            @Override
            public void onSuccess(@Nullable MoziUploadVoicePrintResultModel result) {
                ProcessingConfig processingConfig;
                if (!VoicePrintRegistrationService.this.isRequestActive(requestNo)) {
                    return;
                }
                if (result != null) {
                    VoicePrintRegistrationService service = VoicePrintRegistrationService.this;
                    processingConfig = service.parseUploadResult(result);
                } else {
                    processingConfig = null;
                }
                if (processingConfig == null) {
                    VoicePrintRegistrationService.this.completeFailure(requestNo, VoicePrintRegistrationService.ERROR_INVALID_RESPONSE, VoicePrintRegistrationService.MESSAGE_INVALID_RESPONSE);
                } else {
                    // The first status query is itself delayed by intervalMs rather than sent
                    // right away.
                    VoicePrintRegistrationService.this.scheduleStatusPoll(requestNo, processingConfig);
                }
            }
        });
    }

    /**
     * Main constructor. The three collaborators are kept for the life of the service and none is
     * replaced later.
     */
    public VoicePrintRegistrationService(@NotNull VoiceprintService uploader, @NotNull MoziVoicePrintAppI rpcService, @NotNull DialogFactoryResult pollScheduler) {
        Intrinsics.checkNotNullParameter(uploader, "uploader");
        Intrinsics.checkNotNullParameter(rpcService, "rpcService");
        Intrinsics.checkNotNullParameter(pollScheduler, "pollScheduler");
        this.uploader = uploader;
        this.rpcService = rpcService;
        this.pollScheduler = pollScheduler;
    }
}
