/*
 * Coordinates one file-sync request at a time over a DingerSession: either a single file transfer
 * (PendingFile) or a fetch of the offline audio memo list (PendingMemos), stored in pending and
 * guarded by lock. start and startOfflineAudioMemos check that the session is running, claim the
 * slot with claimSlot, then send the command through DingerAudioTools.SendFileSyncCmd, releasing
 * the slot if the send returns a negative id. Incoming messages go to handleProgressMessage,
 * handleFileSyncResponse and handleRecordFile, which match them to the pending request and report
 * progress, completion or an empty memo list. Each completion first removes the request with
 * clearIfPending or takePendingFile, so a result is delivered only by whichever caller wins that
 * removal.
 */
package unnamed;

import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BleTransfer.PendingRequest.PendingFile;
import unnamed.BleTransfer.PendingRequest.PendingMemos;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@SourceDebugExtension("SMAP\nBleTransfer.kt\nKotlin\n*S Kotlin\n*F\n+ 1 BleTransfer.kt\ncom/obtaren/qwnote/dinger/file/BleTransfer\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n*L\n1#1,378:1\n1#2:379\n*E\n")
public final class BleTransfer {

    /**
     * Log tag for this class, also used by CancelCallback when a cancel fails.
     */
    @Deprecated
    @NotNull
    public static final String TAG = "BleTransfer";

    @NotNull
    public final DingerSession session;

    /**
     * Guards every read and write of pending. Handlers copy pending out under the lock and call
     * listeners after releasing it, so a listener that calls back into this class does not run
     * while the lock is held.
     */
    @NotNull
    public final Object lock;

    /**
     * Null when idle. Set only by claimSlot, and cleared by clearIfPending, takePendingFile and
     * clearPending; at most one request, of either kind, is held at a time.
     */
    @Nullable
    public PendingRequest pending;

    @Deprecated
    public static final long ZERO = 0;

    /**
     * Error codes, each reported with its MSG_ text through listener.onError or
     * callback.onException: 2 when SendFileSyncCmd returns a negative id, 3 when the session is
     * not running, 4 when another request already holds the slot.
     */
    @Deprecated
    @NotNull
    public static final String CODE_SEND_FAILED = "2";

    @Deprecated
    @NotNull
    public static final String MSG_SEND_FAILED = "SendFileSyncCmd failed";

    @Deprecated
    @NotNull
    public static final String CODE_NOT_CONNECTED = "3";

    @Deprecated
    @NotNull
    public static final String MSG_NOT_CONNECTED = "session not connected";

    @Deprecated
    @NotNull
    public static final String CODE_BUSY = "4";

    @Deprecated
    @NotNull
    public static final String MSG_BUSY = "BLE file transfer busy";

    @Deprecated
    public static final long MILLIS_PER_SECOND = 1000L;

    /**
     * normalizeTimestamp treats positive values below this as seconds and multiplies them by 1000;
     * values at or above it are kept as milliseconds.
     */
    @Deprecated
    public static final long SECOND_TIMESTAMP_LIMIT = 1000000000000L;
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Each instance gets its own lock object, so separate BleTransfer instances never block one
     * another.
     */
    public BleTransfer(@NotNull DingerSession session) {
        Intrinsics.checkNotNullParameter(session, "session");
        this.session = session;
        this.lock = new Object();
    }

    /**
     * Reads under lock and returns the file id only while a PendingFile holds the slot; null when
     * idle or when memos are pending.
     */
    @Nullable
    public final Long getPendingFileId() {
        synchronized (this.lock) {
            PendingRequest pendingRequest = this.pending;
            PendingFile pendingFile = pendingRequest instanceof PendingFile ? (PendingFile) pendingRequest : null;
            if (pendingFile != null) {
                return Long.valueOf(pendingFile.getFileId());
            }
            return null;
        }
    }

    /**
     * Empties the slot before sending FILE_SYNC_CANCEL, so a new start can claim it at once. The
     * dropped request's listener or callback is not called; the optional callback here only hears,
     * through CancelCallback, whether the cancel command itself succeeded.
     */
    public final void cancel(@Nullable Callback5<Unit> callback) {
        clearPending();
        SessionLogs.log(this.session, new StringBuilder("[cancel] sn="), TAG);
        this.session.dispatchCommand(DeviceCommand.FILE_SYNC_CANCEL.code, new JSONObject(), new CancelCallback(callback), DingerSession.Companion.DEFAULT_ALLOWED_CODES);
    }

    /**
     * When bit 1 of mask is set, the callback argument is replaced with null before calling
     * cancel.
     */
    public static void cancel$default(BleTransfer bleTransfer, Callback5 callback5, int mask, Object unused) {
        if ((mask & 1) != 0) {
            callback5 = null;
        }
        bleTransfer.cancel(callback5);
    }

    /**
     * Returns true only when the message was consumed by the pending request. Null, empty and
     * unparsable messages, and messages without a body object, return false. A type equal to
     * FILE_TYPE_OFFLINE_MENO is handled only as a memo list, even when no memo request is pending;
     * every other type is tried as file progress.
     */
    public final boolean handleProgressMessage(@Nullable String msg) {
        if (msg == null || msg.length() == 0) {
            return false;
        }
        try {
            JSONObject jsonObject = new JSONObject(msg);
            JSONObject optJSONObject = jsonObject.optJSONObject("body");
            if (optJSONObject == null) {
                return false;
            }
            if (jsonObject.optInt("type") == DingerAudioTools.FILE_TYPE_OFFLINE_MENO) {
                return handleOfflineAudioMemo(optJSONObject);
            }
            return handleFileProgress(optJSONObject);
        } catch (JSONException e) {
            DingerLogger.logError(TAG, "[handleFileProgress] invalid json: " + e.getMessage());
            return false;
        }
    }

    /**
     * Reads pending under lock but works on the copy afterwards. A fid of zero or less in the body
     * is accepted as belonging to the pending file; a positive fid must equal its id. A non-empty
     * oggPath means the file is complete, otherwise the body is progress.
     */
    public final boolean handleFileProgress(JSONObject body) {
        PendingFile pendingFile;
        synchronized (this.lock) {
            PendingRequest current = this.pending;
            pendingFile = current instanceof PendingFile ? (PendingFile) current : null;
        }
        if (pendingFile == null) {
            return false;
        }
        long optLong = body.optLong("fid");
        // For example, with pending fid 42, bodies with fid 0 or 42 are handled, while fid 43
        // returns false and leaves the request pending.
        if (optLong <= 0 || optLong == pendingFile.getFileId()) {
            String optString = body.optString("oggPath");
            Intrinsics.checkNotNullExpressionValue(optString, "oggPath");
            if (optString.length() > 0) {
                // The request may have been cancelled or replaced since it was read above;
                // clearIfPending succeeds only for this same object, and if it fails the
                // completion is dropped and false is returned.
                if (!clearIfPending(pendingFile)) {
                    return false;
                }
                // duration is multiplied by 1000, so 12 becomes 12000; the incognito flag goes
                // through parseIncognitoMode and isEncrypt through JsonValues.parseFlag.
                DingerSyncedFile dingerSyncedFile = new DingerSyncedFile(pendingFile.getFileId(), optString, body.optLong("duration") * 1000, parseIncognitoMode(body), null, 0, 0L, 0L, JsonValues.parseFlag(body.opt("isEncrypt")), 240, null);
                DingerLogger.logError(TAG, "[handleFileProgress] completed fid=" + pendingFile.getFileId() + " path=" + optString);
                pendingFile.getListener().onComplete(pendingFile.getIndex(), pendingFile.getCount(), dingerSyncedFile);
                return true;
            }
            // Progress leaves the slot occupied; the request stays pending until a completion
            // arrives or it is cleared.
            FileTransferProgress progress = FileProgressParser.parse(body);
            pendingFile.getListener().onProgress(pendingFile.getFileId(), pendingFile.getIndex(), pendingFile.getCount(), progress.percent, progress.speedBytesPerSec);
            return true;
        }
        return false;
    }

    /**
     * This only applies while memos are pending. Code 200 leaves the request open for the list to
     * arrive through handleOfflineAudioMemo. Any other code ends the request with EmptyList.INSTANCE as the
     * result.
     */
    public final boolean handleFileSyncResponse(@Nullable String msg) {
        PendingMemos pendingMemos;
        synchronized (this.lock) {
            PendingRequest pendingRequest = this.pending;
            pendingMemos = pendingRequest instanceof PendingMemos ? (PendingMemos) pendingRequest : null;
        }
        JSONObject jsonObject = null;
        // Returns false, leaving the message unconsumed, when no memo request is pending, msg is
        // null, or it has no parsable body object.
        if (pendingMemos == null) {
            return false;
        }
        if (msg != null) {
            try {
                jsonObject = new JSONObject(msg).optJSONObject("body");
            } catch (JSONException e) {
                DingerLogger.logError(TAG, "[handleFileSyncResponse] invalid json: " + e.getMessage());
            }
        }
        if (jsonObject == null) {
            return false;
        }
        if (jsonObject.optInt("code") == 200) {
            return true;
        }
        // If the request was already cleared by another caller, the response still counts as
        // consumed but no callback fires.
        if (clearIfPending(pendingMemos)) {
            DingerLogger.logError(TAG, "[handleFileSyncResponse] offline memo empty code=" + jsonObject.optInt("code"));
            pendingMemos.getCallback().onSuccess(kotlin.collections.EmptyList.INSTANCE);
            return true;
        }
        return true;
    }

    /**
     * Builds DingerSyncedFile entries of type OFFLINE_AUDIO_MEMO from oggPathList and delivers
     * them as the memo result. Returns false only when no memo request is pending; every other
     * path returns true.
     */
    public final boolean handleOfflineAudioMemo(JSONObject body) {
        PendingMemos pendingMemos;
        synchronized (this.lock) {
            PendingRequest pendingRequest = this.pending;
            pendingMemos = pendingRequest instanceof PendingMemos ? (PendingMemos) pendingRequest : null;
        }
        if (pendingMemos == null) {
            return false;
        }
        JSONArray optJSONArray = body.optJSONArray("oggPathList");
        // A body without oggPathList is consumed but leaves the request pending.
        if (optJSONArray == null) {
            return true;
        }
        ArrayList arrayList = new ArrayList(optJSONArray.length());
        int length = optJSONArray.length();
        for (int i = 0; i < length; i++) {
            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
            // Entries that are not objects or have a blank oggPath are skipped, so the list can be
            // shorter than the array; if all are skipped, an empty list still completes the
            // request.
            if (optJSONObject != null) {
                String optString = optJSONObject.optString("oggPath");
                Intrinsics.checkNotNullExpressionValue(optString, "path");
                if (!StringsKt.isBlank(optString)) {
                    long len;
                    // Each entry gets fid 0, duration times 1000, index -1 when absent, timestamp
                    // through normalizeTimestamp, and len clamped at 0, so a length of -5 is
                    // stored as 0.
                    arrayList.add(new DingerSyncedFile(0L, optString, optJSONObject.optLong("duration") * 1000, 0, SyncedFileType.OFFLINE_AUDIO_MEMO, optJSONObject.optInt("index", -1), normalizeTimestamp(optJSONObject.optLong("timestamp")), (len = optJSONObject.optLong("len")) < 0L ? 0L : len, 0, 264, null));
                }
            }
        }
        // Only the caller that clears the request delivers; if it was cleared meanwhile, the
        // parsed list is discarded.
        if (!clearIfPending(pendingMemos)) {
            return true;
        }
        DingerLogger.logError(TAG, "[handleOfflineAudioMemo] completed count=" + arrayList.size());
        pendingMemos.getCallback().onSuccess(arrayList);
        return true;
    }

    /**
     * Completes a file transfer from an already built record. takePendingFile checks and removes
     * the request in one locked step, so a record for another file, or one arriving after cancel
     * or after handleFileProgress completed the same request, returns false without calling the
     * listener. Unlike handleFileProgress, there is no wildcard for a zero or negative fid:
     * record.fid must equal the pending id.
     */
    public final boolean handleRecordFile(@NotNull DingerSyncedFile record) {
        Intrinsics.checkNotNullParameter(record, "record");
        PendingFile takePendingFile = takePendingFile(record.fid);
        if (takePendingFile == null) {
            return false;
        }
        BuilderLogs.appendAndLog(new StringBuilder("[handleRecordFile] completed fid=").append(record.fid).append(" path="), record.audioPath, TAG);
        takePendingFile.getListener().onComplete(takePendingFile.getIndex(), takePendingFile.getCount(), record);
        return true;
    }

    public final boolean hasPending() {
        boolean isPending;
        synchronized (this.lock) {
            isPending = this.pending != null;
        }
        return isPending;
    }

    /**
     * index and count arrive 1-based and are sent to the device unchanged; the PendingFile and
     * every listener call use index minus one, clamped to at least 0, and count clamped to at
     * least 1.
     */
    public final void start(long fileId, int index, int count, @NotNull FileTransferListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // For example, index 3 and count 5 are reported as 2 and 5; index 0 is reported as 0 and
        // count 0 as 1.
        int zeroBasedIndex = index - 1;
        if (zeroBasedIndex < 0) {
            zeroBasedIndex = 0;
        }
        int clampedCount = count < 1 ? 1 : count;
        // Checked before claiming, so a stopped session never occupies the slot.
        if (!this.session.isRunning()) {
            listener.onError(fileId, zeroBasedIndex, clampedCount, CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
            return;
        }
        PendingFile pendingFile = new PendingFile(fileId, zeroBasedIndex, clampedCount, listener);
        // Any pending request, file or memo, makes this fail with CODE_BUSY; the existing request
        // is left in place.
        if (!claimSlot(pendingFile)) {
            listener.onError(fileId, zeroBasedIndex, clampedCount, CODE_BUSY, MSG_BUSY);
            return;
        }
        // The slot is claimed before sending so that a reply handled right after the send finds
        // the request pending. A negative return means the send failed.
        int SendFileSyncCmd = DingerAudioTools.SendFileSyncCmd(String.valueOf(fileId), -1, index, count);
        if (SendFileSyncCmd < 0) {
            // Releases the slot only if it still holds this request, then reports
            // CODE_SEND_FAILED.
            clearIfPending(pendingFile);
            listener.onError(fileId, zeroBasedIndex, clampedCount, CODE_SEND_FAILED, MSG_SEND_FAILED);
            return;
        }
        SessionLogs.log(this.session, new StringBuilder("[start] fid=").append(fileId).append(" index=").append(index).append(" count=").append(count).append(" msgId=").append(SendFileSyncCmd).append(" sn="), TAG);
    }

    /**
     * Same check, claim and send order as start, but asks for file id "0" with index 1 and count 1
     * and reports failures through callback.onException; the list itself arrives later through
     * handleOfflineAudioMemo or handleFileSyncResponse.
     */
    public final void startOfflineAudioMemos(@NotNull Callback5<List<DingerSyncedFile>> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (!this.session.isRunning()) {
            callback.onException(CODE_NOT_CONNECTED, MSG_NOT_CONNECTED);
            return;
        }
        PendingMemos pendingMemos = new PendingMemos(callback);
        if (!claimSlot(pendingMemos)) {
            callback.onException(CODE_BUSY, MSG_BUSY);
            return;
        }
        int SendFileSyncCmd = DingerAudioTools.SendFileSyncCmd("0", -1, 1, 1);
        if (SendFileSyncCmd < 0) {
            clearIfPending(pendingMemos);
            callback.onException(CODE_SEND_FAILED, MSG_SEND_FAILED);
            return;
        }
        SessionLogs.log(this.session, StringBuilders.of("[startOfflineAudioMemos] msgId=", SendFileSyncCmd, " sn="), TAG);
    }

    /**
     * Drops any pending request without calling its listener or callback.
     */
    public final void clearPending() {
        synchronized (this.lock) {
            this.pending = null;
        }
    }

    /**
     * Both this and resetPending do nothing but call clearPending.
     */
    public final void abandonPending() {
        clearPending();
    }

    public final void resetPending() {
        clearPending();
    }

    /**
     * Test-and-set under lock: stores the request only when the slot is empty and never replaces
     * an existing one.
     */
    public final boolean claimSlot(PendingRequest pendingRequest) {
        boolean claimed;
        synchronized (this.lock) {
            if (this.pending != null) {
                claimed = false;
            } else {
                this.pending = pendingRequest;
                claimed = true;
            }
        }
        return claimed;
    }

    /**
     * Clears the slot only if it still holds this exact object, compared by reference rather than
     * equals, so a late reply to an old request cannot clear a newer one. A true result means the
     * caller now owns delivering the outcome.
     */
    public final boolean clearIfPending(PendingRequest pendingRequest) {
        boolean cleared;
        synchronized (this.lock) {
            if (this.pending != pendingRequest) {
                cleared = false;
            } else {
                pendingRequest = null;
                this.pending = pendingRequest;
                cleared = true;
            }
        }
        return cleared;
    }

    /**
     * Atomic check-and-remove; returns null and leaves the slot unchanged when it is empty, holds
     * memos, or holds a different fid.
     */
    public final PendingFile takePendingFile(long fid) {
        PendingFile pendingFile;
        synchronized (this.lock) {
            PendingRequest pendingRequest = this.pending;
            pendingFile = null;
            PendingFile candidate = pendingRequest instanceof PendingFile ? (PendingFile) pendingRequest : null;
            if (candidate != null && candidate.getFileId() == fid) {
                this.pending = null;
                pendingFile = candidate;
            }
        }
        return pendingFile;
    }

    /**
     * Returns 1 or 0 for recognized values and -1 when the key is missing or holds another type,
     * such as JSONObject.NULL. A Number gives 1 only when its intValue is 1, so 2 gives 0 while
     * 1.5 truncates to 1 and gives 1.
     */
    public final int parseIncognitoMode(JSONObject body) {
        Object opt = body.opt("isIncognitoMode");
        if (opt instanceof Boolean) {
            return (Boolean) opt ? 1 : 0;
        }
        if (opt instanceof Number) {
            return ((Number) opt).intValue() == 1 ? 1 : 0;
        } else if (!(opt instanceof String)) {
            return -1;
        } else {
            // A String maps to 1 when it is "1" or passes the StringsKt.equals check against
            // "true". Any other String maps to 0.
            if (Intrinsics.areEqual(opt, "1") || StringsKt.equals((String) opt, "true", true)) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Zero and negative values become 0. For example, 5 becomes 5000, while SECOND_TIMESTAMP_LIMIT
     * itself is returned unchanged because it is not below the limit.
     */
    public final long normalizeTimestamp(long value) {
        if (value <= ZERO) {
            return ZERO;
        }
        return value < SECOND_TIMESTAMP_LIMIT ? value * 1000 : value;
    }

    /**
     * The two kinds of request the slot can hold. Both subclasses define value equality, but the
     * slot logic compares them by reference.
     */
    public static abstract class PendingRequest {

        /**
         * A file transfer request; as built by start, index is zero-based and count is at least 1.
         */
        public static final class PendingFile extends PendingRequest {

            public final long fid;
            public final int index;
            public final int count;

            @NotNull
            public final FileTransferListener listener;

            public PendingFile(long fid, int index, int count, @NotNull FileTransferListener listener) {
                super(null);
                Intrinsics.checkNotNullParameter(listener, "listener");
                this.fid = fid;
                this.index = index;
                this.count = count;
                this.listener = listener;
            }

            public final long component1() {
                return this.fid;
            }

            public final int component2Value() {
                return this.index;
            }

            public final int component3Value() {
                return this.count;
            }

            @NotNull
            public final FileTransferListener getListenerValue() {
                return this.listener;
            }

            @NotNull
            public final PendingFile copyWith(long fid, int index, int count, @NotNull FileTransferListener listener) {
                Intrinsics.checkNotNullParameter(listener, "listener");
                return new PendingFile(fid, index, count, listener);
            }

            /**
             * Each set bit in mask keeps the matching current field: 1 fid, 2 index, 4 count, 8
             * listener.
             */
            public static PendingFile copyWith$default(PendingFile pendingFile, long fid, int index, int count, FileTransferListener listener, int mask, Object unused) {
                if ((mask & 1) != 0) {
                    fid = pendingFile.fid;
                }
                if ((mask & 2) != 0) {
                    index = pendingFile.index;
                }
                if ((mask & 4) != 0) {
                    count = pendingFile.count;
                }
                if ((mask & 8) != 0) {
                    listener = pendingFile.listener;
                }
                return pendingFile.copyWith(fid, index, count, listener);
            }

            @Override
            @NotNull
            public String toString() {
                return "File(fid=" + this.fid + ", index=" + this.index + ", count=" + this.count + ", listener=" + this.listener + ")";
            }

            @Override
            public int hashCode() {
                // Folds index and count into the fid hash through HashCombiner.combineHash with
                // factor 31, then adds the listener hash, covering the same four fields that
                // equals compares.
                int result = Long.hashCode(this.fid) * 31;
                int withIndex = HashCombiner.combineHash(this.index, result, 31);
                int withCount = HashCombiner.combineHash(this.count, withIndex, 31);
                return this.listener.hashCode() + withCount;
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PendingFile)) {
                    return false;
                }
                PendingFile pendingFile = (PendingFile) other;
                if (this.fid == pendingFile.fid && this.index == pendingFile.index && this.count == pendingFile.count && Intrinsics.areEqual(this.listener, pendingFile.listener)) {
                    return true;
                }
                return false;
            }

            public final long getFileId() {
                return this.fid;
            }

            public final int getIndex() {
                return this.index;
            }

            public final int getCount() {
                return this.count;
            }

            @NotNull
            public final FileTransferListener getListener() {
                return this.listener;
            }
        }

        /**
         * A memo list request carrying only its callback. Two instances with the same callback are
         * equal, yet clearIfPending still tells them apart.
         */
        public static final class PendingMemos extends PendingRequest {

            @NotNull
            public final Callback5<List<DingerSyncedFile>> callback;

            public PendingMemos(@NotNull Callback5<List<DingerSyncedFile>> callback) {
                super(null);
                Intrinsics.checkNotNullParameter(callback, "callback");
                this.callback = callback;
            }

            @NotNull
            public final Callback5<List<DingerSyncedFile>> getCallbackValue() {
                return this.callback;
            }

            @NotNull
            public final PendingMemos copyWith(@NotNull Callback5<List<DingerSyncedFile>> callback) {
                Intrinsics.checkNotNullParameter(callback, "callback");
                return new PendingMemos(callback);
            }

            public static PendingMemos copyWith$default(PendingMemos pendingMemos, Callback5 callback5, int mask, Object unused) {
                if ((mask & 1) != 0) {
                    callback5 = pendingMemos.callback;
                }
                return pendingMemos.copyWith(callback5);
            }

            @Override
            @NotNull
            public String toString() {
                return "OfflineAudioMemos(callback=" + this.callback + ")";
            }

            @Override
            public int hashCode() {
                return this.callback.hashCode();
            }

            @Override
            public boolean equals(@Nullable Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PendingMemos)) {
                    return false;
                }
                return Intrinsics.areEqual(this.callback, ((PendingMemos) other).callback);
            }

            @NotNull
            public final Callback5<List<DingerSyncedFile>> getCallback() {
                return this.callback;
            }
        }

        public PendingRequest() {
        }

        public PendingRequest(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
