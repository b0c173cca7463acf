/*
 * Exposes device audio files, their cloud copies and an audio player to web pages as JsApiMethod
 * entry points, each answering through a ResultCallback9. Most entry points first get the cloud
 * file service through requireDinger, or the connected session through resolveSession, and reply
 * error 3 when either is missing. Audio actions resolve a PlaybackSource through withAudioSource,
 * tryResolveAudio and requireEncryptionSecret before calling DingerAudioPlayer, and keep the last
 * successfully played path in currentPath. onCreate registers listeners on the player and service
 * that republish their events on channel_dinger, bindSession moves the sync state listener between
 * sessions, and onDestroy undoes these and stops the current audio.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.obtaren.qwnote.dinger.DingerAudioPlayer;
import com.obtaren.qwnote.saas.clip.DingerClipActivity;
import com.obtaren.qwnote.webview.LiteWebView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.Function;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import android.app.Activity;

@SourceDebugExtension("SMAP\nDingerFilePlugin.kt\nKotlin\n*S Kotlin\n*F\n+ 1 DingerFilePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerFilePlugin\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,1584:1\n1#2:1585\n1549#3:1586\n1620#3,3:1587\n766#3:1590\n857#3,2:1591\n1549#3:1593\n1620#3,3:1594\n1774#3,4:1597\n1774#3,4:1601\n1774#3,4:1605\n1774#3,4:1609\n1549#3:1613\n1620#3,3:1614\n*S KotlinDebug\n*F\n+ 1 DingerFilePlugin.kt\ncom/obtaren/qwnote/saas/jsapi/DingerFilePlugin\n*L\n150#1:1586\n150#1:1587,3\n547#1:1590\n547#1:1591,2\n561#1:1593\n561#1:1594,3\n721#1:1597,4\n722#1:1601,4\n724#1:1605,4\n725#1:1609,4\n791#1:1613\n791#1:1614,3\n*E\n")
public final class DingerFilePlugin extends JsApiPlugin {

    @NotNull
    public static final String STATUS_IDLE = "idle";

    @NotNull
    public static final String STATUS_SYNCING = "syncing";

    @NotNull
    public static final String STATUS_SYNCING_CANCEL = "syncing_cancel";

    @NotNull
    public static final String SYNCING_FINISH = "syncing_finish";

    public static final int SYNC_STATUS_CODE_IDLE = 0;
    public static final int SYNC_STATUS_CODE_SYNCING = 1;
    public static final int SYNC_STATUS_CODE_CANCEL = 2;
    public static final int SYNC_STATUS_CODE_FINISH = 3;

    public static final int DEFAULT_PAGE_SIZE = 100;

    public static final int ERROR_INVALID_PARAMS = 2;
    public static final int ERROR_NOT_READY = 3;
    public static final int ERROR_OPERATION_FAILED = 4;
    public static final int ERROR_NOT_FOUND = 5;

    public static final long INVALID_ID = -1L;
    public static final long DEFAULT_ID = 0L;

    /**
     * Group id in queryFileCount that counts non-recycled files whose minutesStatus is 0.
     */
    @NotNull
    public static final String GROUP_ID_STATUS_ZERO = "-3";

    /**
     * Group id in queryFileCount that counts the recycled-files query instead of the normal one.
     */
    @NotNull
    public static final String GROUP_ID_RECYCLE = "-2";

    /**
     * Group id in queryFileCount that counts non-recycled files with needRedDot set.
     */
    @NotNull
    public static final String GROUP_ID_MARKED = "-4";

    @NotNull
    public static final String OP_RECYCLE_FILES = "recycleFiles";

    @NotNull
    public static final String OP_DELETE_FILES = "deleteFiles";

    @NotNull
    public static final String OP_RECOVER_FILES = "recoverFiles";

    @NotNull
    public static final String OP_UPDATE_FILES_GROUP = "updateFilesGroup";

    @NotNull
    public static final String OP_CLEAN_RED_DOT = "cleanRedDot";

    @NotNull
    public static final String OP_MERGE_FILES = "mergeFiles";

    @NotNull
    public static final String OP_CANCEL_MERGE_FILES = "cancelMergeFiles";

    @NotNull
    public static final String OP_EXPORT_FILE = "exportFile";

    @NotNull
    public static final String OP_CANCEL_EXPORT_FILE = "cancelExportFile";

    @NotNull
    public static final String OP_DELETE_AUDIO_FILES = "deleteAudioFiles";

    @NotNull
    public static final String ACTION_PLAY = "play";

    @NotNull
    public static final String ACTION_STOP = "stop";

    @NotNull
    public static final String ACTION_PAUSE = "pause";

    @NotNull
    public static final String ACTION_RESUME = "resume";

    @NotNull
    public static final String ACTION_SEEK = "seek";

    @NotNull
    public static final String ACTION_SET_RATE = "setRate";

    @NotNull
    public static final String ACTION_GET_DURATION = "getDuration";

    @NotNull
    public static final String UNDEFINED_VALUE = "undefined";

    @NotNull
    public static final String AUDIO_FORMAT_OGG = "ogg";

    /**
     * Reason handed to the player's stop when onDestroy stops the audio still in currentPath.
     */
    @NotNull
    public static final String STOP_REASON_PAGE_DESTROYED = "page_destroyed";

    public static final long ONE_SECOND_MS = 1000L;

    @NotNull
    public static final String DINGER_OP_SYNC_FILES = "syncFiles";

    @NotNull
    public static final String DINGER_OP_DELETE_FILES = "deleteFiles";

    @NotNull
    public static final String DINGER_OP_CANCEL_SYNC_FILE = "cancelSyncFile";

    @NotNull
    public static final String DINGER_OP_CANCEL_ALL_SYNC_FILES = "cancelAllSyncFiles";

    @NotNull
    public static final String EVENT_CONVERT_INFO_UPDATE = "convert_info_update";

    @NotNull
    public static final String EVENT_MERGE_INFO_UPDATE = "merge_info_update";

    @NotNull
    public static final String LOG_TAG = "internal.dinger";

    @NotNull
    public static final String LOG_SUB_TAG_GENERATE = "DingerFileGenerate";

    @NotNull
    public static final String EVENT_INFO_UPDATE = "info_update";

    @NotNull
    public static final String EVENT_MINUTES_INFO_UPDATE = "minutes_info_update";

    /**
     * Channel name used by every publishEvent call in these files, including those that spell it
     * as a literal.
     */
    @NotNull
    public static final String CHANNEL_DINGER = "channel_dinger";

    @NotNull
    public static final String EVENT_FILE_LIST_UPDATE = "file_list_update";

    @NotNull
    public static final String EVENT_DEVICE_STATUS_CHANGE = "device_status_change";

    @NotNull
    public static final String EVENT_FILE_UPLOAD_STATUS_CHANGE = "file_upload_status_change";

    public static final int PROGRESS_STATUS_FAILED = 0;
    public static final int PROGRESS_STATUS_RUNNING = 1;
    public static final int PROGRESS_STATUS_DONE = 2;

    @NotNull
    public static final String EVENT_AUDIO_PLAY = "audio_play";

    @NotNull
    public static final String EVENT_AUDIO_PAUSE = "audio_pause";

    @NotNull
    public static final String EVENT_AUDIO_STOP = "audio_stop";

    @NotNull
    public static final String EVENT_AUDIO_ENDED = "audio_ended";

    @NotNull
    public static final String EVENT_AUDIO_TIME_UPDATE = "audio_time_update";

    @NotNull
    public static final String EVENT_AUDIO_ERROR = "audio_error";

    @NotNull
    public static final String KEY_MINUTES_ID = "minutesId";

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Session whose file service currently holds fileSyncStateListener; changed only through
     * bindSession and set to null in onDestroy.
     */
    @Nullable
    public DingerSession session;

    /**
     * Forwards cloud file changes to publishCloudFileChange; registered in onCreate and removed in
     * onDestroy when the service exists.
     */
    @NotNull
    public final CloudFileChangeObserver cloudFileListener;

    /**
     * Forwards sync state changes to publishDeviceStatus; attached to the current session's file
     * service by bindSession, not by onCreate.
     */
    @NotNull
    public final unnamed.FileSyncStateListener fileSyncStateListener;

    /**
     * Forwards upload state changes to publishFileUploadState; handed to getDeviceEvents in
     * onCreate and to removeStatusListener in onDestroy.
     */
    @NotNull
    public final UploadObserver uploadStateListener;

    /**
     * Receives session changes from the service and passes each to bindSession.
     */
    @NotNull
    public final EventListener3 sessionListener;

    /**
     * Forwards player events to publishAudioEvent; added to DingerAudioPlayer.instance in onCreate
     * and removed first in onDestroy.
     */
    @NotNull
    public final AudioEventObserver audioEventListener;

    /**
     * Local path from the last successful play, resume or seek result; "" means none. pause, stop,
     * resume and setRate fall back to it when the request has no src, a successful stop resets it
     * to "", and onDestroy stops it.
     */
    @NotNull
    public String currentPath;

    /**
     * Adapts the service's cloud file observer to publishCloudFileChange. equals and hashCode come
     * from getFunctionDelegate, a reference to a method of this plugin, so two adapters whose
     * delegates are equal compare equal.
     */
    private final class CloudFileChangeListener implements CloudFileChangeObserver, FunctionAdapter {
        @Override
        public final void onResult(@NotNull CloudFileChangeEvent p0) {
            publishCloudFileChange(p0);
        }

        @Override
        @NotNull
        public final Function<?> getFunctionDelegate() {
            return new FunctionReferenceImpl(1, DingerFilePlugin.this, DingerFilePlugin.class, "publishCloudFileChange",
                    "publishCloudFileChange(Lcom/obtaren/qwnote/dinger/CloudFileChangeEvent;)V", 0);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (other instanceof CloudFileChangeObserver && other instanceof FunctionAdapter) {
                return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Same adapter pattern for sync state changes; onStateChanged forwards to publishDeviceStatus.
     */
    private final class FileSyncStateListener implements unnamed.FileSyncStateListener, FunctionAdapter {
        @Override
        public final void onStateChanged(@NotNull FileSyncState p0) {
            publishDeviceStatus(p0);
        }

        @Override
        @NotNull
        public final Function<?> getFunctionDelegate() {
            return new FunctionReferenceImpl(1, DingerFilePlugin.this, DingerFilePlugin.class, "publishFileSyncState",
                    "publishFileSyncState(Lcom/obtaren/qwnote/dinger/DingerFileSyncState;)V", 0);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (other instanceof unnamed.FileSyncStateListener && other instanceof FunctionAdapter) {
                return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Same adapter pattern for upload state changes, taking the file identity and its new state.
     */
    private final class FileUploadStateListener implements UploadObserver, FunctionAdapter {
        @Override
        public final void onUploadStateChanged(@NotNull DingerFileIdentity p0, @NotNull FileUploadState p1) {
            publishFileUploadState(p0, p1);
        }

        @Override
        @NotNull
        public final Function<?> getFunctionDelegate() {
            return new FunctionReferenceImpl(2, DingerFilePlugin.this, DingerFilePlugin.class, "publishFileUploadState",
                    "publishFileUploadState(Lcom/obtaren/qwnote/dinger/DingerFileIdentity;Lcom/obtaren/qwnote/dinger/FileUploadState;)V",
                    0);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (other instanceof UploadObserver && other instanceof FunctionAdapter) {
                return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Same adapter pattern for session changes; a null session reaches bindSession and detaches
     * the old one.
     */
    private final class SessionListener implements EventListener3, FunctionAdapter {
        @Override
        @NotNull
        public final Function<?> getFunctionDelegate() {
            return new FunctionReferenceImpl(1, DingerFilePlugin.this, DingerFilePlugin.class, "attachSession",
                    "attachSession(Lcom/obtaren/qwnote/dinger/DingerSession;)V", 0);
        }

        @Override
        public final void onEvent(@Nullable DingerSession dingerSession) {
            bindSession(dingerSession);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (other instanceof EventListener3 && other instanceof FunctionAdapter) {
                return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Same adapter pattern for player events.
     */
    private final class AudioEventListener implements AudioEventObserver, FunctionAdapter {
        @Override
        public final void onAudioEvent(@NotNull PlayerEvent p0) {
            publishAudioEvent(p0);
        }

        @Override
        @NotNull
        public final Function<?> getFunctionDelegate() {
            return new FunctionReferenceImpl(1, DingerFilePlugin.this, DingerFilePlugin.class, "publishAudioEvent",
                    "publishAudioEvent(Lcom/obtaren/qwnote/dinger/DingerAudioEvent;)V", 0);
        }

        @Override
        public final boolean equals(@Nullable Object other) {
            if (other instanceof AudioEventObserver && other instanceof FunctionAdapter) {
                return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
            }
            return false;
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

    /**
     * Only the listener adapters and an empty currentPath are set up; nothing is registered until
     * onCreate, and session stays null until bindSession runs.
     */
    public DingerFilePlugin() {
        this.cloudFileListener = new CloudFileChangeListener();
        this.fileSyncStateListener = new FileSyncStateListener();
        this.uploadStateListener = new FileUploadStateListener();
        this.sessionListener = new SessionListener();
        this.audioEventListener = new AudioEventListener();
        this.currentPath = "";
    }

    /**
     * Moves fileSyncStateListener from the old session's file service to the new one. The identity
     * test makes a repeated event for the same session do nothing, so this method never adds the
     * listener twice; a null session only detaches. On attach the current sync state is published
     * at once rather than waiting for the next change.
     */
    private final void bindSession(DingerSession newSession) {
        DingerSession old = this.session;
        if (old != newSession) {
            if (old != null) {
                old.getFileService().removeStateListener(this.fileSyncStateListener);
            }
            this.session = newSession;
            if (newSession != null) {
                newSession.getFileService().addStateListener(this.fileSyncStateListener);
                publishDeviceStatus(newSession.getFileService().getSyncState());
            }
        }
    }

    /** Deletes the files on the device one after another, then reports which ones succeeded. */
    public static final void deleteNextDevice(List<Long> fidList, ResultCallback9 responder, ArrayList<Long> succeeded,
            ArrayList<Long> failed, DingerSession session, int index) {
        // Each deletion starts only after the previous one reports, so deletions run one at a time
        // in list order. Example: fidList [7, 9] where 7 succeeds and 9 fails ends with succeeded
        // [7] and failed [9] handed to buildDeviceDeleteResult.
        if (index >= fidList.size()) {
            JSONObject resultFidListJson = FileSyncUtilsKt.buildDeviceDeleteResult(succeeded, failed);
            responder.onSuccess(resultFidListJson);
            return;
        }
        long fid = fidList.get(index).longValue();
        session.getFileService().deleteFile(fid, new Callback5<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit t) {
                succeeded.add(fid);
                deleteNextDevice(fidList, responder, succeeded, failed, session, index + 1);
            }

            // A failure does not stop the chain; the fid is recorded and the next index is tried.
            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                failed.add(fid);
                deleteNextDevice(fidList, responder, succeeded, failed, session, index + 1);
            }
        });
    }

    /**
     * Any result other than RESULT_OK, or a missing intent, reports hasNewFile as false.
     */
    public static final void onNavToClipResult(ResultCallback9 responder, int resultCode, Intent intent) {
        try {
            JSONObject result = new JSONObject()
                    .put("hasNewFile", resultCode == Activity.RESULT_OK && intent != null && intent.getBooleanExtra("hasNewFile", false));
            responder.onSuccess(result);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns AppState.cloudFileService, or replies error 3 and returns null; callers must return
     * at once on null because the reply has already been sent.
     */
    private final CloudFileService requireDinger(ResultCallback9 responder) {
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger == null) {
            responder.onErrorCode(3, "Dinger is not initialized");
            return null;
        }
        return dinger;
    }

    /** Hands the source on directly, or first resolves its encryption secret when it is encrypted. */
    public static final void requireEncryptionSecret(Function1<? super PlaybackSource, Unit> onReady, DingerFilePlugin plugin,
            ResultCallback9 responder, PlaybackSource source, CloudFileService dinger) {
        if (!source.encrypted) {
            onReady.invoke(source);
            return;
        }
        // The service may be null when withAudioSource found none; only an encrypted source needs
        // it, so requireDinger is tried here and its error 3 reply ends the request.
        if (dinger == null) {
            dinger = plugin.requireDinger(responder);
            if (dinger == null) {
                return;
            }
        }
        // The secret is prepared for the source's deviceId, accountType and accountId; onReady
        // runs only from onSuccess, so playback waits for the secret.
        dinger.prepareFileSecret(source.deviceId, source.accountType, source.accountId, new Callback5<Unit>() {
            @Override
            public void onSuccess(@NotNull Unit t) {
                onReady.invoke(source);
            }

            @Override
            public void onException(@NotNull String code, @NotNull String msg) {
                // A failed secret lookup replies 1204. When StringsKt.isBlank holds for the service
                // message, a fixed message is used instead.
                responder.onErrorCode(1204, StringsKt.isBlank(msg) ? "A1 file encryption secret is unavailable" : msg);
            }
        });
    }

    /**
     * Merges request values with the managed file record. deviceId comes from the record when it
     * has one. fileId comes from the request unless StringsKt.isBlank holds for it; then the
     * record's fileId is used, or "". fid is the request's when above 0, else the record's, else 0.
     * Example: fid -1 with a record fid of 42 gives 42.
     */
    public static final PlaybackSource buildAudioSource(String requestedDeviceId, String fileId, long fid, JSONObject params,
            String localPath, String url, ManagedMinutesFile managedFile) {
        String deviceId;
        if (managedFile == null || (deviceId = managedFile.deviceId) == null) {
            deviceId = requestedDeviceId;
        }
        boolean fileIdBlank = StringsKt.isBlank(fileId);
        String accountId = "";
        String managedAccountId = null;
        if (fileIdBlank) {
            String managedFileId;
            if (managedFile != null) {
                managedFileId = managedFile.fileId;
            } else {
                managedFileId = null;
            }
            if (managedFileId == null) {
                fileId = "";
            } else {
                fileId = managedFileId;
            }
        }
        String resolvedFileId = fileId;
        Long candidateFid = fid;
        long requestedFid = candidateFid.longValue();
        long resolvedFid = 0L;
        if (requestedFid <= 0L) {
            candidateFid = null;
        }
        if (candidateFid == null) {
            if (managedFile != null) {
                candidateFid = managedFile.fid;
            } else {
                candidateFid = null;
            }
            if (candidateFid != null) {
                resolvedFid = candidateFid;
            }
        } else {
            resolvedFid = candidateFid;
        }
        // The record's accountType is used unless it is -1, then the "accountType" param unless it
        // is missing or -1, else -1 stays. Example: record -1 and param 2 gives 2.
        int accountType = -1;
        resolveAccountType: {
            Integer candidateType;
            if (managedFile != null) {
                candidateType = managedFile.accountType;
                if (candidateType.intValue() == -1) {
                    candidateType = null;
                }
                if (candidateType != null) {
                    accountType = candidateType;
                    break resolveAccountType;
                }
            }
            candidateType = FileSyncUtilsKt.optIntOrNull(params, "accountType");
            if (candidateType == null || candidateType.intValue() == -1) {
                candidateType = null;
            }
            if (candidateType != null) {
                accountType = candidateType;
            }
        }
        if (managedFile != null) {
            managedAccountId = managedFile.accountId;
        }
        if (managedAccountId != null) {
            accountId = managedAccountId;
        }
        // accountId is the record's. When StringsKt.isBlank holds for that value, the "accountId"
        // param is used.
        String resolvedAccountId = StringsKt.isBlank(accountId) ? params.optString("accountId") : accountId;
        // True when the record says isEncrypt; otherwise the "isEncrypt" param when present and
        // not null, else the "isEncrypted" param likewise, else false. Example: no record and
        // {"isEncrypted": true} gives true.
        boolean encrypted = managedFile != null && managedFile.isEncrypt || (params.has("isEncrypt") && !params.isNull("isEncrypt")
                ? params.optBoolean("isEncrypt")
                : params.has("isEncrypted") && !params.isNull("isEncrypted") ? params.optBoolean("isEncrypted") : false);
        return new PlaybackSource(localPath, url, deviceId, resolvedFileId, resolvedFid, accountType, resolvedAccountId, encrypted, true);
    }

    /** Returns true when a playable local file was found for the device file and handed on. */
    public static final boolean tryResolveAudio(String requestedDeviceId, long fid, DingerFilePlugin plugin, String fileId,
            JSONObject params, Function1<? super PlaybackSource, Unit> onReady, ResultCallback9 responder, String downloadedPath,
            CloudFileService dinger) {
        // The record is looked up only when StringsKt.isBlank fails for the device id and fid is
        // above 0; otherwise it stays null.
        ManagedMinutesFile managedFile = !StringsKt.isBlank(requestedDeviceId) && fid > 0L ? dinger.findBoundDevice(requestedDeviceId, fid) : null;
        // Lookup handed to resolveDeviceFilePath; it ignores its deviceId and fid arguments and
        // returns the record found above, which may be null.
        final class ManagedFileLookup extends Lambda implements Function2 {
            public ManagedFileLookup() {
                super(2);
            }

            @Nullable
            public final ManagedMinutesFile lookup(@NotNull String deviceId, long fileFid) {
                return managedFile;
            }

            @Override
            public Object invoke(Object first, Object second) {
                return lookup((String) first, ((Number) second).longValue());
            }
        }
        // downloadedPath is the export result from AudioSourceCallback, or "" when called from
        // withAudioSource or after a failed export.
        String localPath = FileSyncUtilsKt.resolveDeviceFilePath(downloadedPath, requestedDeviceId, fid, new ManagedFileLookup());
        if (!StringsKt.isBlank(localPath)) {
            // Both the local path and its web URL must be non-blank; otherwise false is returned
            // and the caller chooses the error.
            String url = plugin.getWebView().resolveLocalResource(localPath);
            if (!StringsKt.isBlank(url)) {
                // true is returned once the source is handed on, even though
                // requireEncryptionSecret may still reply an error later.
                requireEncryptionSecret(onReady, plugin, responder,
                        buildAudioSource(requestedDeviceId, fileId, fid, params, localPath, url, managedFile), dinger);
                return true;
            }
        }
        return false;
    }

    /**
     * A failed result or a blank localPath keeps the old value. Example: currentPath "a.ogg" and a
     * failed play of "b.ogg" leaves "a.ogg".
     */
    public final void updateCurrentPath(AudioCommandResult result) {
        if (result.isSuccess() && !StringsKt.isBlank(result.snapshot.localPath)) {
            this.currentPath = result.snapshot.localPath;
        }
    }

    /**
     * An empty list is rejected with error 2; otherwise the chain starts at index 0 with fresh
     * result lists.
     */
    public final void deleteFiles(DingerSession session, List<Long> fidList, ResultCallback9 responder) {
        if (fidList.isEmpty()) {
            responder.onErrorCode(2, "fidList is empty");
            return;
        }
        deleteNextDevice(fidList, responder, new ArrayList<>(), new ArrayList<>(), session, 0);
    }

    /**
     * Publishes a status 0 failure event carrying only the message under the given event name;
     * ConvertCallback and MergeCallback use it before replying their errors.
     */
    public final void publishChannelError(String event, String message) {
        try {
            JSONObject payload = new JSONObject().put("status", 0).put("errorMessage", message);
            publishEvent(CHANNEL_DINGER, event, payload);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Progress events and the final reply come from ConvertCallback, not from this call.
     */
    public final void exportFile(CloudFileService dinger, DingerFileIdentity file, String exportType, ResultCallback9 responder) {
        dinger.exportDeviceAudio(file.deviceId, file.fid, exportType, new ConvertCallback(responder, this));
    }

    /**
     * tokenizeFile receives every parsed file; MergeCallback reports progress and replies the
     * merged path and fid.
     */
    public final void mergeFiles(CloudFileService dinger, List<DingerFileIdentity> files, ResultCallback9 responder) {
        dinger.tokenizeFile(files, new MergeCallback(responder, this));
    }

    /**
     * rate comes from the request when present and not null, otherwise from the player's current
     * snapshot, so a play without rate keeps the speed in use.
     */
    public final void play(JSONObject params, ResultCallback9 responder) {
        float rate;
        if (params.has("rate") && !params.isNull("rate")) {
            // A null from requireRate ends the call without any further reply from this method.
            Float parsedRate = FileSyncUtilsKt.requireRate(params, responder);
            if (parsedRate == null) {
                return;
            }
            rate = parsedRate;
        } else {
            rate = DingerAudioPlayer.instance.snapshot().rate;
        }
        // Without audio source params the stored currentPath is played, which is "" when nothing
        // has played yet.
        if (!FileSyncUtilsKt.hasAudioSource(params)) {
            AudioCommandResult result = DingerAudioPlayer.instance.play(this.currentPath, rate);
            updateCurrentPath(result);
            respond(result, responder);
            return;
        }
        // requireSource true makes withAudioSource reply 1202 instead of passing null when it
        // finds no source.
        withAudioSource(params, responder, true, new AudioPlayCallback(rate, this, responder));
    }

    /**
     * toChannelEvent maps the player event to an event name and a JSON payload, published as they
     * are on channel_dinger.
     */
    public final void publishAudioEvent(PlayerEvent event) {
        Pair channelEvent = FileSyncUtilsKt.toChannelEvent(event);
        publishEvent(CHANNEL_DINGER, (String) channelEvent.getFirst(), (JSONObject) channelEvent.getSecond());
    }

    public final void publishCloudFileChange(CloudFileChangeEvent event) {
        try {
            // CreatedEvent, and any event type not tested below, publishes nothing.
            if (!(event instanceof CloudFileChangeEvent.CreatedEvent)) {
                if (event instanceof CloudFileChangeEvent.FileInfoChangedEvent) {
                    // A file info change goes out as info_update with type file_list_update and
                    // only the deviceId.
                    JSONObject payload = new JSONObject().put("type", EVENT_FILE_LIST_UPDATE)
                            .put("deviceId", ((CloudFileChangeEvent.FileInfoChangedEvent) event).file.deviceId);
                    publishEvent(CHANNEL_DINGER, EVENT_INFO_UPDATE, payload);
                    return;
                }
                if (event instanceof CloudFileChangeEvent.MinutesInfoChangedEvent) {
                    JSONObject payload = new JSONObject();
                    CloudFileChangeEvent.MinutesInfoChangedEvent minutesEvent = (CloudFileChangeEvent.MinutesInfoChangedEvent) event;
                    // minutesStatus is the event state converted by toMinutesStatus.
                    JSONObject filledPayload = payload.put("fid", minutesEvent.file.fid).put("fileId", minutesEvent.fileId)
                            .put("deviceId", minutesEvent.file.deviceId).put("minutesUrl", minutesEvent.minutesUrl)
                            .put("minutesStatus", FileSyncUtilsKt.toMinutesStatus(minutesEvent.state));
                    publishEvent(CHANNEL_DINGER, EVENT_MINUTES_INFO_UPDATE, filledPayload);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A state with no tasks is not published. The deviceId comes from the bound session and is ""
     * when there is none.
     */
    public final void publishDeviceStatus(FileSyncState newState) {
        if (newState.tasks.isEmpty()) {
            return;
        }
        DingerSession dingerSession = this.session;
        String deviceId;
        if (dingerSession != null) {
            deviceId = dingerSession.getDeviceId();
        } else {
            deviceId = null;
        }
        publishEvent(CHANNEL_DINGER, EVENT_DEVICE_STATUS_CHANGE,
                FileSyncUtilsKt.buildDeviceStatusJson(newState, deviceId == null ? "" : deviceId));
    }

    /**
     * Publishes only when the service exists and still has a record for the identity; the payload
     * is built from that record and the new state.
     */
    public final void publishFileUploadState(DingerFileIdentity identity, FileUploadState state) {
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger != null) {
            ManagedMinutesFile file = dinger.findBoundDevice(identity.deviceId, identity.fid);
            if (file != null) {
                JSONObject payload = FileSyncUtilsKt.buildFileUploadStatusJson(file, state);
                publishEvent(CHANNEL_DINGER, EVENT_FILE_UPLOAD_STATUS_CHANGE, payload);
            }
        }
    }

    /**
     * With neither src nor fileId the player's current duration snapshot is replied at once;
     * otherwise the source is resolved and the result of playSource is replied.
     */
    public final void getAudioDuration(JSONObject params, ResultCallback9 responder) {
        if (StringsKt.isBlank(FileSyncUtilsKt.optAudioSrc(params))) {
            String fileId = params.optString("fileId");
            if (StringsKt.isBlank(fileId)) {
                respond(DingerAudioPlayer.instance.durationSnapshot(), responder);
                return;
            }
        }
        // Runs for the resolved source; a null source sends no reply.
        final class DurationCallback extends Lambda implements Function1 {
            public DurationCallback() {
                super(1);
            }

            public final void onSource(@Nullable PlaybackSource source) {
                DingerFilePlugin plugin = DingerFilePlugin.this;
                DingerAudioPlayer player = DingerAudioPlayer.instance;
                if (source == null) {
                    return;
                }
                plugin.respond(player.playSource(source), responder);
            }

            @Override
            public Object invoke(Object value) {
                onSource((PlaybackSource) value);
                return Unit.INSTANCE;
            }
        }
        withAudioSource(params, responder, true, new DurationCallback());
    }

    /**
     * Replies error 3 when the service or session is missing. Replies error 2 when a given
     * deviceId matches neither the session's deviceId nor alternateDeviceId. When StringsKt.isBlank
     * holds for deviceId, the check is skipped.
     */
    public final DingerSession resolveSession(JSONObject params, ResultCallback9 responder) {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return null;
        }
        DingerSession dingerSession = dinger.getActiveSession();
        if (dingerSession == null) {
            responder.onErrorCode(3, "Dinger session is not connected");
            return null;
        }
        String requestedDeviceId = params.optString("deviceId");
        if (!StringsKt.isBlank(requestedDeviceId)) {
            // The active session is cast to DingerSessionImpl to read its deviceId and
            // serialNumber; a request deviceId equal to either passes. Example: a request carrying
            // the connected device's serial number is accepted.
            DingerSessionImpl sessionImpl = (DingerSessionImpl) dingerSession;
            if (!requestedDeviceId.equals(sessionImpl.deviceId) && !requestedDeviceId.equals(sessionImpl.serialNumber)) {
                responder.onErrorCode(2, "deviceId not match");
                return null;
            }
        }
        return dingerSession;
    }

    /**
     * A null errorCode means success: the snapshot is converted with snapshotToH5Json and replied;
     * otherwise the code and errorMessage are replied.
     */
    public final void respond(AudioCommandResult result, ResultCallback9 responder) {
        Integer errorCode = result.errorCode;
        if (errorCode == null) {
            JSONObject snapshotJson = FileSyncUtilsKt.snapshotToH5Json(result.snapshot);
            responder.onSuccess(snapshotJson);
            return;
        }
        responder.onErrorCode(errorCode, result.errorMessage);
    }

    /**
     * First tries the player directly with src or currentPath; rate stays null when absent and is
     * then passed to the player as null. Only a 1204 failure leads to resolving the audio through
     * withAudioSource and AudioResumeCallback, and only when the request names a src or fileId.
     * Example: a 1204 with neither replies that failed result.
     */
    public final void resumeAudio(JSONObject params, ResultCallback9 responder) {
        Float rate;
        if (params.has("rate") && !params.isNull("rate")) {
            rate = FileSyncUtilsKt.requireRate(params, responder);
            if (rate == null) {
                return;
            }
        } else {
            rate = null;
        }
        String src = FileSyncUtilsKt.optAudioSrc(params);
        String path = StringsKt.isBlank(src) ? this.currentPath : src;
        AudioCommandResult result = DingerAudioPlayer.instance.play(path, rate);
        if (!result.isSuccess()) {
            Integer errorCode = result.errorCode;
            if (errorCode != null && errorCode.intValue() == 1204) {
                if (StringsKt.isBlank(FileSyncUtilsKt.optAudioSrc(params))) {
                    String fileId = params.optString("fileId");
                    if (StringsKt.isBlank(fileId)) {
                        respond(result, responder);
                        return;
                    }
                }
                withAudioSource(params, responder, true, new AudioResumeCallback(rate, this, responder));
                return;
            }
        }
        // Success, or any failure other than 1204, ends here; updateCurrentPath leaves currentPath
        // unchanged on failure.
        updateCurrentPath(result);
        respond(result, responder);
    }

    public final void seekAudio(JSONObject params, ResultCallback9 responder) {
        Double position = FileSyncUtilsKt.requireDouble(params, "position", responder);
        if (position != null) {
            double positionValue = position;
            // A negative position replies error 2; 0 is accepted.
            if (positionValue < 0.0) {
                responder.onErrorCode(2, "position is invalid");
                return;
            }
            DingerAudioPlayer player = DingerAudioPlayer.instance;
            // True when the player has no local path loaded.
            boolean noActivePath = StringsKt.isBlank(player.snapshot().localPath);
            // With audio loaded and neither src nor fileId, the loaded audio is sought directly by
            // passing null as the source.
            if (!noActivePath && StringsKt.isBlank(FileSyncUtilsKt.optAudioSrc(params))) {
                String fileId = params.optString("fileId");
                if (StringsKt.isBlank(fileId)) {
                    AudioCommandResult result = player.seekTo(null, positionValue);
                    updateCurrentPath(result);
                    respond(result, responder);
                    return;
                }
            }
            // requireSource follows noActivePath: with nothing loaded, withAudioSource replies
            // 1202 where it finds no source; with audio loaded it may instead call
            // AudioSeekCallback with null, which seeks the loaded audio.
            withAudioSource(params, responder, noActivePath, new AudioSeekCallback(positionValue, this, responder));
        }
    }

    /**
     * Sets the rate on src when given, else on currentPath; currentPath is not updated here.
     */
    public final void setAudioRate(JSONObject params, ResultCallback9 responder) {
        Float rate = FileSyncUtilsKt.requireRate(params, responder);
        if (rate != null) {
            float rateValue = rate;
            DingerAudioPlayer player = DingerAudioPlayer.instance;
            String src = FileSyncUtilsKt.optAudioSrc(params);
            respond(player.setPlaybackRate(rateValue, StringsKt.isBlank(src) ? this.currentPath : src), responder);
        }
    }

    /**
     * Replies success as soon as syncFilesByFid is started over BLE as a manual sync; per-file
     * outcomes go to SyncListener, not to this reply.
     */
    public final void syncFiles(DingerSession session, List<Long> fidList, ResultCallback9 responder) throws JSONException {
        if (fidList.isEmpty()) {
            responder.onErrorCode(2, "fidList is empty");
            return;
        }
        ArrayList<Long> successList = new ArrayList<>();
        ArrayList<Long> failList = new ArrayList<>();
        session.getFileService().syncFilesByFid(fidList, ConnectivityType.BLE, new SyncListener(successList, failList, responder), SyncSource.MANUAL);
        JSONObject result = new JSONObject().put("result", "success");
        responder.onSuccess(result);
    }

    /**
     * Finds the audio described by the params (a web resource, a device file or a cloud file to download)
     * and passes it to {@code onReady}; with {@code requireSource} unset a missing source is passed as null.
     */
    public final void withAudioSource(JSONObject params, ResultCallback9 responder, boolean requireSource,
            Function1<? super PlaybackSource, Unit> onReady) {
        String src = FileSyncUtilsKt.optAudioSrc(params);
        String fileId = params.optString("fileId");
        String requestedDeviceId = params.optString("deviceId");
        long fid = params.optLong("fid", 0L);
        // A src that the web view maps to a local path is used before fileId or device params. Its
        // record is looked up only with a service, a non-blank deviceId and fid above 0, and the
        // service may still be null here.
        if (!StringsKt.isBlank(src)) {
            String localPath = getWebView().resolveLocalPath(src);
            if (localPath != null) {
                CloudFileService dinger = AppState.cloudFileService;
                ManagedMinutesFile managedFile;
                if (dinger != null) {
                    if (!StringsKt.isBlank(requestedDeviceId) && fid > 0L) {
                        managedFile = dinger.findBoundDevice(requestedDeviceId, fid);
                    } else {
                        managedFile = null;
                    }
                } else {
                    managedFile = null;
                }
                // The original src, not the local path, becomes the source's url.
                requireEncryptionSecret(onReady, this, responder,
                        buildAudioSource(requestedDeviceId, fileId, fid, params, localPath, src, managedFile), dinger);
                return;
            }
            // A src that cannot be mapped falls through to the fileId or device file branches when
            // the request has either; otherwise error 1202.
            if (StringsKt.isBlank(fileId) && !FileSyncUtilsKt.hasDeviceFileParams(params)) {
                responder.onErrorCode(1202, "Audio file does not exist");
                return;
            }
        }
        // Without fileId, a device file named by a deviceId and fid above 0 is looked up through
        // tryResolveAudio; when requireDinger fails it has already replied, so both that case and
        // a hit return.
        if (StringsKt.isBlank(fileId)) {
            String deviceId = params.optString("deviceId");
            long deviceFid = params.optLong("fid", 0L);
            if (!StringsKt.isBlank(deviceId) && deviceFid > 0L) {
                CloudFileService dinger = requireDinger(responder);
                if (dinger == null || tryResolveAudio(requestedDeviceId, fid, this, fileId, params, onReady, responder, "", dinger)) {
                    return;
                }
            }
            // Nothing found: requireSource decides between error 1202 and calling onReady with
            // null.
            if (requireSource) {
                responder.onErrorCode(1202, "Audio file does not exist");
                return;
            }
            onReady.invoke(null);
            return;
        }
        // With a fileId the cloud copy is exported and AudioSourceCallback continues
        // asynchronously; when the service is missing, requireDinger has already replied error 3.
        CloudFileService dinger = requireDinger(responder);
        if (dinger != null) {
            Integer accountType = FileSyncUtilsKt.optIntOrNull(params, "accountType");
            String accountId = params.optString("accountId");
            // Cloud audio is always requested as ogg. When StringsKt.isBlank holds for accountId,
            // null is sent instead.
            dinger.exportFile(fileId, "ogg", accountType, !StringsKt.isBlank(accountId) ? accountId : null,
                    new AudioSourceCallback(dinger, responder, requestedDeviceId, fid, this, fileId, params, onReady));
            return;
        }
    }

    @JsApiMethod
    public final void audio(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        String action = params.optString("action");
        // An action for which StringsKt.isBlank holds, or one not listed below, replies error 2.
        if (StringsKt.isBlank(action)) {
            responder.onErrorCode(2, "action is null or empty");
            return;
        }
        switch (action) {
            case "resume":
                resumeAudio(params, responder);
                return;
            case "play":
                play(params, responder);
                return;
            case "seek":
                seekAudio(params, responder);
                return;
            case "stop":
                {
                    String src = FileSyncUtilsKt.optAudioSrc(params);
                    String path = StringsKt.isBlank(src) ? this.currentPath : src;
                    // Stops src or currentPath; currentPath is cleared only when the stop
                    // succeeded, so after a failed stop a request without src still targets the
                    // same path.
                    AudioCommandResult result = DingerAudioPlayer.stopWithDefaults$default(DingerAudioPlayer.instance, path, null, false, 6, null);
                    if (result.isSuccess()) {
                        this.currentPath = "";
                    }
                    respond(result, responder);
                    return;
                }
            case "getDuration":
                getAudioDuration(params, responder);
                return;
            case "pause":
                {
                    DingerAudioPlayer player = DingerAudioPlayer.instance;
                    String src = FileSyncUtilsKt.optAudioSrc(params);
                    // Pause leaves currentPath as it is, so a later resume without src plays the
                    // same path.
                    respond(DingerAudioPlayer.pauseWithDefaults$default(player, StringsKt.isBlank(src) ? this.currentPath : src, null, 2, null), responder);
                    return;
                }
            case "setRate":
                setAudioRate(params, responder);
                return;
            default:
                break;
        }
        responder.onErrorCode(2, "unsupported action: ".concat(action));
    }

    /**
     * Device-side operations that need the connected session; when resolveSession returns null it
     * has already replied. cancelSyncFile and cancelAllSyncFiles reply success right after the
     * call, without waiting for a result from the device.
     */
    @JsApiMethod
    public final void dingerFileOperation(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        DingerSession dingerSession = resolveSession(params, responder);
        if (dingerSession == null) {
            return;
        }
        String operationName = params.optString("operationName");
        if (operationName != null) {
            switch (operationName) {
                case "deleteFiles":
                    // toLongList converts the fidList array; deleteFiles rejects an empty list
                    // with error 2, and syncFiles does the same.
                    deleteFiles(dingerSession, FileSyncUtilsKt.toLongList(params.optJSONArray("fidList")), responder);
                    return;
                case "cancelSyncFile":
                    {
                        dingerSession.getFileService().skipCurrentFile();
                        JSONObject result = new JSONObject().put("result", "success");
                        responder.onSuccess(result);
                        return;
                    }
                case "syncFiles":
                    syncFiles(dingerSession, FileSyncUtilsKt.toLongList(params.optJSONArray("fidList")), responder);
                    return;
                case "cancelAllSyncFiles":
                    {
                        dingerSession.getFileService().cancelAllSync(null);
                        JSONObject result = new JSONObject().put("result", "success");
                        responder.onSuccess(result);
                        return;
                    }
                default:
                    break;
            }
        }
        responder.onErrorCode(2, "unsupported operationName");
    }

    /**
     * Cloud-side file operations. The two cancel operations are checked first because they need no
     * fileList; every other operation needs at least one parsed file or replies error 2.
     */
    @JsApiMethod
    public final void fileOperation(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return;
        }
        String operationName = params.optString("operationName");
        // A false return from cancelMergeFiles or cancelExportFile replies error 4; on success the
        // first replies through ResponseUtil.finish and the second with {"result": "success"}.
        if (OP_CANCEL_MERGE_FILES.equals(operationName)) {
            if (dinger.cancelMergeFiles()) {
                ResponseUtil.finish(responder);
                return;
            }
            responder.onErrorCode(4, "cancelMergeFiles failed");
            return;
        }
        if (OP_CANCEL_EXPORT_FILE.equals(operationName)) {
            if (dinger.cancelExportFile()) {
                JSONObject result = new JSONObject().put("result", "success");
                responder.onSuccess(result);
                return;
            }
            responder.onErrorCode(4, "cancelExportFiles failed");
            return;
        }
        JSONArray fileList = params.optJSONArray("fileList");
        String fallbackDeviceId = params.optString("deviceId");
        // Each fileList entry is parsed into an identity, with the top-level deviceId passed along
        // to parseFileIdentities.
        List<DingerFileIdentity> files = FileSyncUtilsKt.parseFileIdentities(fileList, fallbackDeviceId);
        if (files.isEmpty()) {
            responder.onErrorCode(2, "fileList is empty");
            return;
        }
        if (OP_MERGE_FILES.equals(operationName)) {
            mergeFiles(dinger, files, responder);
            return;
        }
        if (OP_EXPORT_FILE.equals(operationName)) {
            // exportFile uses only the first parsed file; any others are ignored.
            DingerFileIdentity file = CollectionsKt.first(files);
            String exportType = params.optString("exportType");
            exportFile(dinger, file, exportType, responder);
            return;
        }
        if (OP_DELETE_AUDIO_FILES.equals(operationName)) {
            // removeDownloadTask returns the files it removed; an empty result replies error 4,
            // otherwise those files are listed back through identityToJson.
            List<DingerFileIdentity> deletedFiles = dinger.removeDownloadTask(files);
            if (deletedFiles.isEmpty()) {
                responder.onErrorCode(4, "deleteAudioFiles failed");
                return;
            }
            JSONObject result = new JSONObject();
            ArrayList<Object> deletedJson = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(deletedFiles, 10));
            for (DingerFileIdentity deleted : deletedFiles) {
                deletedJson.add(FileSyncUtilsKt.identityToJson(deleted));
            }
            JSONObject payload = result.put("fileList", new JSONArray(deletedJson));
            responder.onSuccess(payload);
            return;
        }
        if (operationName != null) {
            FileOperation operation;
            // Remaining names map to a FileOperation, with groupId defaulting to 0, and
            // FileOperationCallback builds the reply. Example: "deleteFiles" here means
            // DELETE_PERMANENTLY.
            switch (operationName) {
                case "deleteFiles":
                    operation = FileOperation.DELETE_PERMANENTLY;
                    break;
                case "cleanRedDot":
                    operation = FileOperation.CLEAN_RED_DOT;
                    break;
                case "recycleFiles":
                    operation = FileOperation.RECYCLE;
                    break;
                case "updateFilesGroup":
                    operation = FileOperation.UPDATE_GROUP;
                    break;
                case "recoverFiles":
                    operation = FileOperation.RECOVER;
                    break;
                default:
                    responder.onErrorCode(2, "unsupported operationName");
                    return;
            }
            dinger.performFileOperation(operation, files, params.optLong("groupId", 0L),
                    new FileOperationCallback(operation, fileList, fallbackDeviceId, responder));
            return;
        }
        responder.onErrorCode(2, "unsupported operationName");
    }

    /**
     * The audio listener is always added; the file, upload and session listeners only when the
     * service exists at this point. The sync state listener is attached later by bindSession when
     * the session listener reports a session.
     */
    @Override
    public void onCreate() {
        DingerAudioPlayer.instance.addListener(this.audioEventListener);
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger != null) {
            dinger.addFileStateObserver(this.cloudFileListener);
            dinger.getDeviceEvents(this.uploadStateListener);
            dinger.addSessionListener(this.sessionListener);
        }
    }

    /**
     * The fid list comes from "fids"; only when that yields nothing is the single "fid" used, and
     * only if it is above 0. Example: no "fids" and fid 0 gives an empty list and error 2.
     */
    @JsApiMethod
    public final void generateMinute(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return;
        }
        String deviceId = params.optString("deviceId");
        Collection<Long> fidCollection = FileSyncUtilsKt.toLongList(params.optJSONArray("fids"));
        if (fidCollection.isEmpty()) {
            Iterable singleFid = (Iterable) CollectionsKt.listOf(params.optLong("fid"));
            ArrayList<Long> positiveFids = new ArrayList<>();
            for (Object candidate : singleFid) {
                if (((Number) candidate).longValue() > 0L) {
                    positiveFids.add((Long) candidate);
                }
            }
            fidCollection = positiveFids;
        }
        List<Long> fids = (List<Long>) fidCollection;
        AppLogger.info(LOG_TAG + "." + LOG_SUB_TAG_GENERATE,
                "[bug86562077] generateMinute from H5 deviceId=" + deviceId + " fids=" + fids);
        if (!StringsKt.isBlank(deviceId) && !fids.isEmpty()) {
            // Duplicate fids are dropped before one identity is built per fid, all on the same
            // deviceId.
            Iterable distinctFids = (Iterable) CollectionsKt.distinct(fids);
            ArrayList<DingerFileIdentity> files = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(distinctFids, 10));
            for (Object fid : distinctFids) {
                files.add(new DingerFileIdentity(deviceId, ((Number) fid).longValue()));
            }
            String minutesTemplateId = params.optString("minutesTemplateId");
            String llmModel = params.optString("llmModel");
            String sourceLanguage = params.optString("sourceLanguage");
            String speakerDiarization = params.optString("speakerDiarization");
            DingerGenerateMinutesOptions options = new DingerGenerateMinutesOptions(minutesTemplateId, llmModel, sourceLanguage,
                    speakerDiarization);
            String requestedFileId = params.optString("fileId");
            // fileId is sent only when exactly one distinct file is requested; otherwise it
            // becomes "". Example: fids [5, 5] leaves one file, so fileId is kept.
            if (files.size() != 1) {
                requestedFileId = null;
            }
            String fileId = requestedFileId == null ? "" : requestedFileId;
            int accountType = params.optInt("accountType", -1);
            String accountId = params.optString("accountId");
            // generateMinutesForFiles runs GenerateMinuteAction for the files;
            // GenerateMinuteCallback builds the reply from the fids list.
            FileSyncUtilsKt.generateMinutesForFiles(files, new GenerateMinuteAction(dinger, fileId, options, accountType, accountId),
                    new GenerateMinuteCallback(fids, responder));
            return;
        }
        responder.onErrorCode(2, "deviceId or fid is invalid");
    }

    /**
     * Never replies an error: a missing service, session or sync state is reported as
     * FileSyncState.EMPTY.
     */
    @JsApiMethod
    public final void getBatchSyncStatus(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        CloudFileService dinger = AppState.cloudFileService;
        DingerSession currentSession;
        FileSyncState fileSyncState;
        if (dinger == null || (currentSession = dinger.getActiveSession()) == null
                || (fileSyncState = currentSession.getFileService().getSyncState()) == null) {
            fileSyncState = FileSyncState.EMPTY;
        }
        responder.onSuccess(FileSyncUtilsKt.buildBatchSyncStatusJson(fileSyncState));
    }

    /**
     * With uuidType "minutesId" the file is found through getDeviceFile by minutesId; otherwise
     * deviceId and fid come from params. An unknown file replies error 5.
     */
    @JsApiMethod
    public final void getDingerFileSize(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return;
        }
        DingerFileIdentity identity;
        if (KEY_MINUTES_ID.equals(params.optString("uuidType"))) {
            String minutesId = params.optString("minutesId");
            ManagedMinutesFile file = dinger.getDeviceFile(minutesId);
            if (file != null) {
                identity = new DingerFileIdentity(file.deviceId, file.fid);
            } else {
                identity = null;
            }
        } else {
            String deviceId = params.optString("deviceId");
            identity = FileSyncUtilsKt.parseFileIdentity(params, deviceId);
        }
        if (identity == null) {
            responder.onErrorCode(5, "file not found");
            return;
        }
        // The mp3 and wav flags go to findDeviceFile; a null result also replies error 5.
        DingerFileExportSizes exportSizes = dinger.findDeviceFile(identity.deviceId, identity.fid,
                params.optBoolean("mp3", false), params.optBoolean("wav", false));
        if (exportSizes == null) {
            responder.onErrorCode(5, "file not found or export type invalid");
            return;
        }
        JSONObject result = new JSONObject();
        // Only the sizes findDeviceFile returned go into the reply. Example: mp3Bytes 2048 and
        // wavBytes null reply {"mp3": 2048}.
        Number mp3Bytes = exportSizes.mp3Bytes;
        if (mp3Bytes != null) {
            result.put("mp3", mp3Bytes.longValue());
        }
        Number wavBytes = exportSizes.wavBytes;
        if (wavBytes != null) {
            result.put("wav", wavBytes.longValue());
        }
        responder.onSuccess(result);
    }

    /**
     * The identity is read from the "data" object when present, else from params, with the
     * top-level deviceId passed along. A record the service already has is replied at once;
     * otherwise syncDeviceFile fetches it and FileInfoCallback replies.
     */
    @JsApiMethod
    public final void getFileInfo(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return;
        }
        JSONObject data = params.optJSONObject("data");
        JSONObject source = data == null ? params : data;
        String deviceId = params.optString("deviceId");
        DingerFileIdentity identity = FileSyncUtilsKt.parseFileIdentity(source, deviceId);
        ManagedMinutesFile file = dinger.findBoundDevice(identity.deviceId, identity.fid);
        if (file != null) {
            JSONObject fileJson = FileSyncUtilsKt.fileToH5Json(file, new LocalResourceRef(getWebView()));
            responder.onSuccess(fileJson);
            return;
        }
        dinger.syncDeviceFile(identity.deviceId, identity.fid, new FileInfoCallback(responder, this));
    }

    /**
     * Two modes: isUnbindFiles queries cloud files asynchronously with FileListCallback, while the
     * default reads one page of the service's local query synchronously and replies it at once.
     */
    @JsApiMethod
    public final void getFileList(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return;
        }
        if (params.optBoolean("isUnbindFiles", false)) {
            // A missing cursor stays null, and a blank accountId is sent as null.
            Long cursor = FileSyncUtilsKt.optLongOrNull(params, "cursor");
            int pageSize = params.optInt("pageSize", 100);
            boolean excludeMinutes = params.optBoolean("excludeMinutes", false);
            Integer accountType = FileSyncUtilsKt.optIntOrNull(params, "accountType");
            String accountId = params.optString("accountId");
            dinger.queryGroupFiles(cursor, pageSize, excludeMinutes, accountType, StringsKt.isBlank(accountId) ? null : accountId,
                    new FileListCallback(responder));
            return;
        }
        String deviceId = params.optString("deviceId");
        long cursor = params.optLong("cursor", 0L);
        int pageSize = params.optInt("pageSize", 100);
        boolean isRecycle = params.optBoolean("isRecycle", false);
        // groupId defaults to -1 here; pageSize defaults to 100 in both modes.
        long groupId = params.optLong("groupId", -1L);
        boolean hasAudioFile = params.optBoolean("hasAudioFile", false);
        boolean excludeMinutes = params.optBoolean("excludeMinutes", false);
        boolean enableServerMerge = params.optBoolean("enableServerMerge", false);
        DingerFilePage page = dinger.queryFiles(new DingerFileQuery(deviceId, cursor, pageSize, isRecycle, groupId, false,
                hasAudioFile, excludeMinutes, enableServerMerge, false, 544, null));
        JSONObject result = new JSONObject();
        Iterable<ManagedMinutesFile> pageFiles = (Iterable) page.fileList;
        ArrayList<Object> fileJsonList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pageFiles, 10));
        // Each file's paths are mapped to web view resources through a FileListResourceRef on the
        // plugin's web view.
        for (ManagedMinutesFile file : pageFiles) {
            LiteWebView view = getWebView();
            fileJsonList.add(FileSyncUtilsKt.fileToH5Json(file, new FileListResourceRef(view)));
        }
        // The reply carries the page's cursorPosition and isHasMore for requesting the next page.
        JSONObject payload = result.put("fileList", new JSONArray(fileJsonList)).put("cursor", page.cursorPosition)
                .put("hasMore", page.isHasMore);
        responder.onSuccess(payload);
    }

    /**
     * Reads a page of files from the connected device; the reply comes from
     * FileListFromDingerCallback, which also reads onlyUnsynced from params.
     */
    @JsApiMethod
    public final void getFileListFromDinger(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        DingerSession dingerSession = resolveSession(params, responder);
        if (dingerSession == null) {
            return;
        }
        long cursor = params.optLong("cursor", 0L);
        // cursor defaults to 0 and pageSize to 100.
        int pageSize = params.optInt("pageSize", 100);
        FileListFromDingerCallback callback = new FileListFromDingerCallback(responder, params);
        dingerSession.getFileService().fetchFilePage(cursor, pageSize, callback);
    }

    @JsApiMethod
    public final void getFileUploadStatus(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return;
        }
        String deviceId = params.optString("deviceId");
        DingerFileIdentity identity = FileSyncUtilsKt.parseFileIdentity(params, deviceId);
        // Needs a deviceId for which StringsKt.isBlank fails and a fid above 0; otherwise error 2.
        if (!StringsKt.isBlank(identity.deviceId)) {
            long fid = identity.fid;
            if (fid > 0L) {
                ManagedMinutesFile file = dinger.findBoundDevice(identity.deviceId, fid);
                if (file == null) {
                    responder.onErrorCode(5, "file does not exist");
                    return;
                }
                // The upload state is looked up with the record's own deviceId and fid; when
                // hasLocalFile fails for the record and state, error 5 is replied.
                FileUploadState uploadState = dinger.getFileInfo(new DingerFileIdentity(file.deviceId, file.fid));
                if (!FileSyncUtilsKt.hasLocalFile(file, uploadState)) {
                    responder.onErrorCode(5, "local file does not exist");
                    return;
                }
                JSONObject statusJson = FileSyncUtilsKt.buildFileUploadStatusJson(file, uploadState);
                responder.onSuccess(statusJson);
                return;
            }
        }
        responder.onErrorCode(2, "deviceId or fid is invalid");
    }

    /**
     * Undoes onCreate and bindSession: stops audio still in currentPath with reason page_destroyed
     * and clears it, detaches the sync state listener, drops the session and removes the service
     * listeners when the service exists.
     */
    @Override
    public void onDestroy() {
        DingerAudioPlayer player = DingerAudioPlayer.instance;
        player.removeListener(this.audioEventListener);
        if (!StringsKt.isBlank(this.currentPath)) {
            player.stop(this.currentPath, STOP_REASON_PAGE_DESTROYED, false);
            this.currentPath = "";
        }
        DingerSession dingerSession = this.session;
        if (dingerSession != null) {
            dingerSession.getFileService().removeStateListener(this.fileSyncStateListener);
        }
        this.session = null;
        CloudFileService dinger = AppState.cloudFileService;
        if (dinger != null) {
            dinger.removeSessionListener(this.sessionListener);
            dinger.removeStatusListener(this.uploadStateListener);
            dinger.removeFileStateObserver(this.cloudFileListener);
        }
    }

    /**
     * When the player holds a cached snapshot that is playing or paused, a TIME_UPDATE event built
     * from that snapshot is published, so the page receives the current playback state on start.
     */
    @Override
    public void onStart() {
        PlayerState3 snapshot = DingerAudioPlayer.instance.snapshot();
        if (snapshot.cached) {
            PlaybackStatus playbackStatus = snapshot.status;
            if (playbackStatus == PlaybackStatus.PLAYING || playbackStatus == PlaybackStatus.PAUSED) {
                publishAudioEvent(new PlayerEvent(EventType2.TIME_UPDATE, snapshot, null, 0, null, 28, null));
            }
        }
    }

    /**
     * Needs a non-blank deviceId and a fid above 0, else error 2; the reply's generating value is
     * what isFileDownloaded returns for that identity.
     */
    @JsApiMethod
    public final void isGenerating(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return;
        }
        String deviceId = params.optString("deviceId");
        DingerFileIdentity identity = FileSyncUtilsKt.parseFileIdentity(params, deviceId);
        AppLogger.info(LOG_TAG + "." + LOG_SUB_TAG_GENERATE,
                "[bug86562077] isGenerating from H5 deviceId=" + identity.deviceId + " fid=" + identity.fid);
        if (!StringsKt.isBlank(identity.deviceId) && identity.fid > 0L) {
            JSONObject result = new JSONObject().put("generating", dinger.isFileDownloaded(identity));
            responder.onSuccess(result);
            return;
        }
        responder.onErrorCode(2, "deviceId or fid is invalid");
    }

    /**
     * Requires fid above 0 and a non-blank deviceId and fileName; with hasCloudStorage a fileId is
     * also required, without it a localPath. Any miss replies error 2. Example: hasCloudStorage
     * false with a blank localPath fails.
     */
    @JsApiMethod
    public final void navToClip(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        long fid = params.optLong("fid");
        String deviceId = params.optString("deviceId");
        String localPath = params.optString("localPath");
        String fileName = params.optString("fileName");
        boolean hasCloudStorage = params.optBoolean("hasCloudStorage", false);
        String fileId = params.optString("fileId");
        if (fid > 0L) {
            if (!StringsKt.isBlank(deviceId)) {
                if (!StringsKt.isBlank(fileName)) {
                    if (hasCloudStorage) {
                        if (StringsKt.isBlank(fileId)) {
                            responder.onErrorCode(2, "params invalid");
                            return;
                        }
                    }
                    if (!hasCloudStorage) {
                        if (StringsKt.isBlank(localPath)) {
                            responder.onErrorCode(2, "params invalid");
                            return;
                        }
                    }
                    DingerClipActivity.Companion companion = DingerClipActivity.Companion;
                    Context context = getWebView().getContext();
                    boolean isSmartClipped = params.optBoolean("isSmartClipped", false);
                    boolean isEncrypted = params.optBoolean("isEncrypted", false);
                    Integer accountType = FileSyncUtilsKt.optIntOrNull(params, "accountType");
                    String accountId = params.optString("accountId");
                    // The reply is sent from onNavToClipResult when the clip activity returns a
                    // result, not here.
                    launchForResult(companion.createIntent(context, fid, deviceId, localPath, fileName, isSmartClipped, isEncrypted,
                                    fileId, accountType, StringsKt.isBlank(accountId) ? null : accountId),
                            (resultCode, intent) -> onNavToClipResult(responder, resultCode, intent));
                    return;
                }
            }
        }
        responder.onErrorCode(2, "params invalid");
    }

    /**
     * Counts files per requested group id on one device. Two queries run once, one for normal
     * files and one for recycled files, and every id in groupIds is counted from them; the reply
     * maps each id string to its count.
     */
    @JsApiMethod
    public final void queryFileCount(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        try {
            CloudFileService dinger = requireDinger(responder);
            if (dinger == null) {
                return;
            }
            String deviceId = params.optString("deviceId");
            JSONArray groupIds = params.optJSONArray("groupIds");
            // Needs a non-blank deviceId and a non-empty groupIds array, else error 2.
            if (!StringsKt.isBlank(deviceId) && groupIds != null && groupIds.length() != 0) {
                // The two queries differ in the recycle flag, false here and true in the next one.
                List<ManagedMinutesFile> files = FileSyncUtilsKt.queryAllFiles(dinger,
                        new DingerFileQuery(deviceId, 0L, 0, false, 0L, false, false, false, false, false, 1022, null));
                List<ManagedMinutesFile> recycledFiles = FileSyncUtilsKt.queryAllFiles(dinger,
                        new DingerFileQuery(deviceId, 0L, 0, true, 0L, false, false, false, false, false, 1014, null));
                JSONObject result = new JSONObject();
                int length = groupIds.length();
                for (int index = 0; index < length; index++) {
                    String groupId = groupIds.optString(index);
                    int count = 0;
                    // "-1" counts every non-recycled file.
                    if ("-1".equals(groupId)) {
                        count = files.size();
                    } else if (GROUP_ID_RECYCLE.equals(groupId)) {
                        count = recycledFiles.size();
                    } else if (GROUP_ID_STATUS_ZERO.equals(groupId)) {
                        for (ManagedMinutesFile file : files) {
                            // The ++count < 0 test raises through CollectionsKt.throwCountOverflow
                            // if the int count wraps past Integer.MAX_VALUE.
                            if (file.minutesStatus == 0 && ++count < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    } else if (GROUP_ID_MARKED.equals(groupId)) {
                        for (ManagedMinutesFile file : files) {
                            if (file.needRedDot && ++count < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    } else if ("0".equals(groupId)) {
                        // files without a group carry the group id 0
                        for (ManagedMinutesFile file : files) {
                            Long parsedGroupId = StringsKt.toLongOrNull(file.groupId);
                            if (parsedGroupId != null && parsedGroupId.longValue() == 0L && ++count < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    } else {
                        for (ManagedMinutesFile file : files) {
                            // Any other id counts files whose groupId string equals it exactly.
                            // Example: "12" matches groupId "12" but not "012".
                            if (Objects.equals(file.groupId, groupId) && ++count < 0) {
                                CollectionsKt.throwCountOverflow();
                                throw null;
                            }
                        }
                    }
                    // A repeated id in groupIds is counted again and overwrites the same key.
                    result.put(groupId, count);
                }
                responder.onSuccess(result);
                return;
            }
            responder.onErrorCode(2, "deviceId or groupIds is empty");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only path is mapped to a web view resource; audioPath and doaPath are replied as stored. An
     * unknown minutesId replies error 5.
     */
    @JsApiMethod
    public final void queryPathByMinute(@NotNull JSONObject params, @NotNull ResultCallback9 responder) throws JSONException {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return;
        }
        String minutesId = params.optString("minutesId");
        MinutesAudioPath audioPath = dinger.queryPathByMinutesId(minutesId);
        if (audioPath == null) {
            responder.onErrorCode(5, "minutesId query failed");
            return;
        }
        JSONObject result = new JSONObject().put("minutesId", audioPath.minutesId)
                .put("path", getWebView().resolveLocalResource(audioPath.path)).put("audioPath", audioPath.audioPath)
                .put("doaPath", audioPath.doaPath);
        responder.onSuccess(result);
    }

    @JsApiMethod
    public final void renameFile(@NotNull JSONObject params, @NotNull ResultCallback9 responder) {
        CloudFileService dinger = requireDinger(responder);
        if (dinger == null) {
            return;
        }
        JSONObject data = params.optJSONObject("data");
        String rawTitle = params.optString("title");
        String title = StringsKt.trim(rawTitle).toString();
        // Needs a data object and a title that is still non-empty after StringsKt.trim; otherwise
        // error 2.
        if (data != null && title.length() != 0) {
            String deviceId = params.optString("deviceId");
            DingerFileIdentity identity = FileSyncUtilsKt.parseFileIdentity(data, deviceId);
            // The trimmed title is sent, and RenameCallback replies once the service finishes.
            dinger.renameDeviceFile(identity.deviceId, identity.fid, title, new RenameCallback(responder));
            return;
        }
        responder.onErrorCode(2, "params invalid");
    }

    /**
     * Rethrows any Throwable unchanged; the generic cast lets checked exceptions such as
     * JSONException leave methods that do not declare them.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {}
    }
}
