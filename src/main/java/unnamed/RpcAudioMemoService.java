/*
 * Implements the audio memo operations over the assistant RPC service: listing, creating from
 * uploaded audio, updating text and deleting. List queries are answered first from a per-account
 * cache on an executor and then from the server. Each successful change clears the cached pages of
 * the queries seen so far and notifies the registered listeners. Creation is handed to an
 * AudioMemoCreateCoordinator, which calls back into the upload-then-create path and is told to
 * recover when the connection becomes ready. A volatile closed flag, set by close, makes later
 * calls fail fast and silences several late callbacks.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.selrovel.idl.service.ResultError;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.CreateAudioMemoReqModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.DeleteMissionReqModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.GetMissionListReqModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.GetMissionListRspModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.MissionInfoModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.UpdateMissionReqModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.model.UpdateMissionRspModel;
import com.obtaren.qwnote.dinger.audiomemo.rpc.service.DingerAiAssistantI;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.io.FilesKt;
import kotlin.ranges.RangesKt;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import com.alibaba.fastjson.JSONObject;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Audio memo service backed by the assistant RPC, with a per-account cache of list responses. */
@SourceDebugExtension({"SMAP\nRpcAudioMemoService.kt\nKotlin\n*S Kotlin\n*F\n+ 1 RpcAudioMemoService.kt\ncom/obtaren/qwnote/dinger/audiomemo/RpcAudioMemoService\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,745:1\n1#2:746\n1855#3,2:747\n1855#3,2:749\n*S KotlinDebug\n*F\n+ 1 RpcAudioMemoService.kt\ncom/obtaren/qwnote/dinger/audiomemo/RpcAudioMemoService\n*L\n538#1:747,2\n544#1:749,2\n*E\n"})
public final class RpcAudioMemoService implements unnamed.AudioMemoService {

    public final EventCallback fileUploader;

    public final DingerAiAssistantI assistantService;

    // Stores serialized list responses keyed by account scope, page size and filter, and also
    // supplies the current account id used as that scope.
    public final ListCacheStore listCacheStore;

    // Runs cache reads and writes; with the direct executor they run on the calling thread.
    public final Executor executor;

    // When true, the constructor registers the push listener and a connection-state subscription,
    // and close unregisters the push listener; Companion.create passes false.
    public final boolean observePushes;

    // Volatile because it is read by tasks on the executor and by RPC callbacks, which may run on
    // threads other than the one that calls close.
    public volatile boolean closed;
    // Copy-on-write, so notifyListeners iterates a snapshot while listeners are added or removed
    // concurrently.
    public final CopyOnWriteArrayList<AudioMemoChangeListener> listeners;

    // Every distinct list query issued so far; clearCachedQueries walks it to know which cache
    // entries to drop.
    public final CopyOnWriteArraySet<ListQuery> activeQueries;

    // Kept in a field so close can unregister the same instance it registered.
    public final Function0<Unit> pushListener;

    public final AudioMemoCreateCoordinator createCoordinator;

    // Non-null only while subscribed to connection state; close cancels it and resets it to null.
    public SyncRegistration connectionSubscription;

    public static final int REQUEST_TYPE_PLAIN = 0;

    public static final int REQUEST_TYPE_CONTENT = 1;

    @NonNull

    public static final String DEFAULT_AUDIO_EXTENSION = "ogg";

    @NonNull

    public static final String LIST_FAILED_CODE = "audio_memo_list_failed";

    @NonNull

    public static final String UPLOAD_FAILED_CODE = "audio_memo_upload_failed";

    @NonNull

    public static final String CHECKPOINT_FAILED_CODE = "audio_memo_checkpoint_failed";

    @NonNull

    public static final String CREATE_FAILED_CODE = "audio_memo_create_failed";

    @NonNull

    public static final String DELETE_FAILED_CODE = "audio_memo_delete_failed";

    @NonNull

    public static final String UPDATE_FAILED_CODE = "audio_memo_update_failed";

    @NonNull

    public static final String DELETE_INVALID_REQUEST_CODE = "audio_memo_delete_invalid_request";

    @NonNull

    public static final String UPDATE_INVALID_REQUEST_CODE = "audio_memo_update_invalid_request";

    @NonNull

    public static final String INVALID_DURATION_CODE = "audio_memo_invalid_duration";

    @NonNull

    public static final String INVALID_AUDIO_CODE = "audio_memo_invalid_audio";

    @NonNull

    public static final String SERVICE_CLOSED_CODE = "audio_memo_service_closed";

    @NonNull

    public static final String LIST_EMPTY_MESSAGE = "audio memo list rpc response is empty";

    @NonNull

    public static final String UPLOAD_INVALID_RESPONSE_MESSAGE = "audio memo upload response is invalid";

    @NonNull

    public static final String UPLOAD_FAILED_MESSAGE = "audio memo upload failed";

    @NonNull

    public static final String CHECKPOINT_FAILED_MESSAGE = "audio memo upload checkpoint cannot be persisted";

    @NonNull

    public static final String CREATE_MISSING_ID_MESSAGE = "createAudioMemo response has no audio memo id";

    @NonNull

    public static final String DELETE_EMPTY_IDS_MESSAGE = "audio memo ids must not be empty";

    @NonNull

    public static final String DELETE_INVALID_RESPONSE_MESSAGE = "deleteMission response is invalid";

    @NonNull

    public static final String EMPTY_ID_MESSAGE = "audio memo id must not be empty";

    @NonNull

    public static final String UPDATE_INVALID_RESPONSE_MESSAGE = "updateMission response is invalid";

    @NonNull

    public static final String INVALID_DURATION_MESSAGE = "audio memo duration is invalid";

    @NonNull

    public static final String INVALID_AUDIO_MESSAGE = "audio memo file is missing or empty";

    @NonNull

    public static final String SERVICE_CLOSED_MESSAGE = "audio memo service is closed";

    @NonNull

    public static final String THREAD_NAME = "AudioMemoListCache";

    public static final int DEFAULT_PAGE_SIZE = 3;

    // Bounds that queryList applies to the requested page size through coerceIn.
    public static final int MIN_PAGE_SIZE = 1;

    public static final int MAX_PAGE_SIZE = 100;

    public static final int DIRECTION_FORWARD = 0;

    // Key that extractText reads from JSON memo content.
    @NonNull

    public static final String TEXT_FIELD = "text";

    public static final int DIRECTION_BACKWARD = 0;
    @NonNull

    public static final RpcAudioMemoService.Companion Companion = new RpcAudioMemoService.Companion();

    // One shared thread for the default constructors, so cache reads and writes from all such
    // services run one at a time, in submission order.
    public static final ExecutorService CACHE_EXECUTOR = Executors.newSingleThreadExecutor(RpcAudioMemoService::createCacheThread);

    // Runs each task inline on the calling thread; createWithDefaults picks it for bit 128, which
    // makes cache access synchronous.
    @NonNull
    public static final Executor DIRECT_EXECUTOR = Runnable::run;

    public static final Thread newCacheThread(Runnable runnable) {
        return new Thread(runnable, THREAD_NAME);
    }
    
    // Only a change to READY triggers scheduleRecovery(true) on the coordinator; other states are
    // ignored, and cancelOperations makes the same call with false.
    public static final void onConnectionStateChanged(RpcAudioMemoService this$0, ConnectionState3 state) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(state, "state");
        if (state == ConnectionState3.READY) {
            this$0.createCoordinator.scheduleRecovery(true);
        }
    }
    
    // Adapter the coordinator calls to run one create task. It rebuilds the request from the task
    // and passes the task's stored media id; when that id is non-blank, uploadAndCreate skips the
    // upload.
    public static final void createUploadedAudioMemoFromTask(RpcAudioMemoService this$0, AudioMemoCreateTask task, Function1<? super String, Boolean> onMediaUploaded, final ResultCallback3 callback) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(onMediaUploaded, "onMediaUploaded");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this$0.createUploadedAudioMemo(task.createUploadRequest(), task.mediaId, onMediaUploaded, callback);
    }

    // The create coordinator's runner and completion handler both hold this instance. With
    // observePushes set, the push listener and connection subscription are registered as the last
    // steps of construction.
    public RpcAudioMemoService(EventCallback fileUploader, DingerAiAssistantI assistantService, ListCacheStore listCacheStore, ItemStore createTaskStore, DelayedExecutor createTaskScheduler, Function1<? super Integer, Long> createRetryDelayMs, Function1<? super String, Boolean> isRetryableCreateFailure, Executor executor, boolean observePushes) {
        this.fileUploader = fileUploader;
        this.assistantService = assistantService;
        this.listCacheStore = listCacheStore;
        this.executor = executor;
        this.observePushes = observePushes;
        this.listeners = new CopyOnWriteArrayList();
        this.activeQueries = new CopyOnWriteArraySet();
        this.pushListener = new AudioMemoListPushedHandler(this);
        this.createCoordinator = new AudioMemoCreateCoordinator(createTaskStore, (task, onMediaUploaded, callback)
                -> createUploadedAudioMemoFromTask(this, task, onMediaUploaded, callback), createTaskScheduler, null, createRetryDelayMs, isRetryableCreateFailure, new CreateTaskCompletedHandler(this), 8, null);
        if (observePushes) {
            PushRegistry.INSTANCE.register(this.pushListener);
            this.connectionSubscription = LiteRpc.getInstance().subscribeConnectionState(state -> onConnectionStateChanged(this, state));
        }
    }

    // Each set bit of defaultsMask swaps an argument for a default. Bit 1 replaces
    // assistantService with the one found through ServiceLookup, and bit 2 replaces
    // accountIdProvider with AccountIdProvider.INSTANCE; for example, mask 3 uses both defaults.
    public RpcAudioMemoService(DingerAiAssistantI assistantService, Function0 accountIdProvider, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? ServiceLookup.fetchService(LiteRpc.Companion, DingerAiAssistantI.class) : assistantService,
                (defaultsMask & 2) != 0 ? AccountIdProvider.INSTANCE : accountIdProvider);
    }

    // Wires the default collaborators: Uploader, an account-scoped list cache and task store built
    // from accountIdProvider, the default scheduler and retry rules, and the shared single-thread
    // cache executor. Push observation is turned on.
    public RpcAudioMemoService(@NonNull DingerAiAssistantI assistantService, @NonNull Function0<String> accountIdProvider) {
        this(Uploader.INSTANCE, assistantService, new AccountListCacheStore(accountIdProvider), new AudioMemoUploadTaskStore(accountIdProvider), DefaultAudioMemoTaskScheduler.INSTANCE, CreateRetryDelayProvider.INSTANCE, RetryableFailureChecker.INSTANCE, CACHE_EXECUTOR, true);
    }

    // Trims the id and rejects an empty result before any RPC; content is sent as given. Failures
    // and invalid responses go to listener.onContentChanged with a code and message, while a
    // converted memo goes to onUpdate.
    @Override
    public void updateAudioMemo(@NonNull String audioMemoId, @NonNull String content, @NonNull final ContentListener listener) {
        Intrinsics.checkNotNullParameter(audioMemoId, "audioMemoId");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(listener, "callback");
        if (this.closed) {
            listener.onContentChanged("audio_memo_service_closed", "audio memo service is closed");
            return;
        }
        // For example, "  m1 " becomes "m1", while "   " becomes empty and is rejected.
        String missionId = StringsKt.trim((CharSequence) audioMemoId).toString();
        if (missionId.length() == 0) {
            listener.onContentChanged("audio_memo_update_invalid_request", "audio memo id must not be empty");
            return;
        }

        UpdateMissionReqModel request = new UpdateMissionReqModel();
        request.missionId = missionId;
        request.content = content;

        assistantService.updateMission(request, new RpcCallback<UpdateMissionRspModel>() {

            @Override
            public void onError(@NonNull String code, @NonNull String reason, @Nullable Throwable cause) {
                Intrinsics.checkNotNullParameter(code, "code");
                Intrinsics.checkNotNullParameter(reason, "reason");
                ResultError error = new ResultError(code, reason);
                // Same fallback chain as reportError, using audio_memo_update_failed for the code
                // and, last of all, for the message.
                String errorCode = error.code;
                if (errorCode == null || StringUtils6.isBlank(errorCode)) {
                    errorCode = "audio_memo_update_failed";
                }
                String message = error.reason;
                if (message == null || StringUtils6.isBlank(message)) {
                    String causeMessage = cause != null ? cause.getMessage() : null;
                    message = causeMessage != null && !StringUtils6.isBlank(causeMessage) ? causeMessage : "audio_memo_update_failed";
                }
                listener.onContentChanged(errorCode, message);
            }

            @Override
            public void onSuccess(@Nullable UpdateMissionRspModel result) {
                AudioMemo updated = null;
                MissionInfoModel missionInfo = result != null ? result.missionInfo : null;
                // A response with no mission info, or with mission info that toAudioMemo rejects
                // for a blank id, is reported as an invalid response.
                if (missionInfo != null) {
                    updated = RpcAudioMemoService.this.toAudioMemo(missionInfo);
                }
                if (updated == null) {
                    listener.onContentChanged(UPDATE_FAILED_CODE, UPDATE_INVALID_RESPONSE_MESSAGE);
                    return;
                }
                // Cleared before the caller and listeners react, so their next list query cannot
                // show the old text from a cached page.
                clearCachedQueries();
                listener.onUpdate(updated);
                notifyListeners();
            }

        });
    }

    // Calls scheduleRecovery(false) on the create coordinator; the connection-ready handler makes
    // the same call with true.
    @Override
    public void cancelOperations() {
        this.createCoordinator.scheduleRecovery(false);
    }

    // Hands the request and callback to the create coordinator, which is wired in the constructor
    // to call back into createUploadedAudioMemoFromTask.
    @Override
    public void queryAudioMemos(@NonNull CreateRequest request, @NonNull ResultCallback3 callback) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.createCoordinator.create(request, callback);
    }

    // Checks the request, then picks upload parameters by subtype. LocalCreateRequest sends its
    // content as the ASR text with audio type 0, and RemoteCreateRequest sends no text with audio
    // type 1.
    public final void createUploadedAudioMemo(CreateRequest request, String uploadedMediaId, Function1<? super String, Boolean> onMediaUploaded, ResultCallback3 callback) {
        if (validateRequest(request, callback)) {
            if (request instanceof LocalCreateRequest) {
                uploadAndCreate(request, request.getAudioPath(), request.getContent(), 0, uploadedMediaId, onMediaUploaded, callback);
            } else if (request instanceof RemoteCreateRequest) {
                uploadAndCreate(request, request.getAudioPath(), null, 1, uploadedMediaId, onMediaUploaded, callback);
            }
        }
    }

    // A non-blank uploadedMediaId goes straight to submitCreate without touching the file.
    // Otherwise the file must exist and be non-empty, and the upload callback continues the flow.
    public final void uploadAndCreate(final CreateRequest request, final String fileName, final String asrText, final int audioType, String uploadedMediaId, Function1<? super String, Boolean> onMediaUploaded, final ResultCallback3 callback) {
        if (!StringUtils6.isBlank(uploadedMediaId)) {
            submitCreate(request, uploadedMediaId, asrText, audioType, callback);
            return;
        }
        File file = resolveAudioFile(request, callback);
        if (file == null) {
            return;
        }
        String extension = FilesKt.getExtension(file);
        if (StringUtils6.isBlank(extension)) {
            // When the file has no extension, this takes the text after the last '.' in the path's
            // last segment, or "ogg" when there is no dot; for example, "memos/rec01" gives "ogg".
            extension = StringsKt.substringAfterLast(StringsKt.substringAfterLast(fileName, '/', fileName), '.', "ogg");
        }
        this.fileUploader.onEvent("qwennote_audiomemo", new FileUploadInfo(file.getAbsolutePath(), FilesKt.getNameWithoutExtension(file), extension), new AudioMemoUploadCallback(callback, onMediaUploaded, this, request, asrText, audioType));
    }

    // The media id is sent in the audioUrl field and the ASR text only when non-null; duration and
    // audio type are set on every request.
    public final void submitCreate(CreateRequest request, String audioUrl, String asrText, int audioType, final ResultCallback3 callback) {
        CreateAudioMemoReqModel createRequest = new CreateAudioMemoReqModel();
        String resolvedMediaId = audioUrl;
        if (resolvedMediaId != null) {
            createRequest.audioUrl = resolvedMediaId;
        }
        String resolvedText = asrText;
        if (resolvedText != null) {
            createRequest.asrText = resolvedText;
        }
        createRequest.durationMs = Long.valueOf(request.getDurationMs());
        createRequest.audioType = audioType;
        this.assistantService.createAudioMemo(createRequest, new CreateAudioMemoCallback(callback, request, this));
    }

    // Requests a page of 3 with no filter, the same cache key as listAudioMemosUnfiltered with
    // page size 3.
    @Override
    public void refreshAudioMemos(@NonNull AudioMemoListCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        queryList(3, null, callback);
    }

    @Override
    public void listAudioMemos(int pageSize, boolean excludeEmptyItems, @NonNull AudioMemoListCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The boxed flag becomes part of the query key, so false and null are separate cache
        // entries.
        queryList(pageSize, Boolean.valueOf(excludeEmptyItems), callback);
    }

    @Override
    public void listAudioMemosUnfiltered(int pageSize, @NonNull AudioMemoListCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        queryList(pageSize, null, callback);
    }

    @Override
    public void removeAudioMemoListener(@NonNull AudioMemoChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }

    // Ignored after close, so a closed service gains no listeners; addIfAbsent keeps one entry per
    // listener.
    @Override
    public void addAudioMemoListener(@NonNull AudioMemoChangeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        if (this.closed) {
            return;
        }
        this.listeners.addIfAbsent(listener);
    }

    // Ids are trimmed, emptied ones dropped and duplicates removed in first-seen order; for
    // example, [" a ", "a", " ", "b"] becomes [a, b].
    @Override
    public void deleteAudioMemos(@NonNull List<String> audioMemoIds, @NonNull final AudioMemoDeleteCallback callback) {
        Intrinsics.checkNotNullParameter(audioMemoIds, "audioMemoIds");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (this.closed) {
            callback.onError(SERVICE_CLOSED_CODE, SERVICE_CLOSED_MESSAGE);
            return;
        }

        List<String> ids = SequencesKt.toList(SequencesKt.distinct(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(audioMemoIds), StringTrimmer.INSTANCE), NotEmptyPredicate.INSTANCE)));
        // An empty list after normalization is rejected locally, so the server is never asked to
        // delete nothing.
        if (ids.isEmpty()) {
            callback.onError(DELETE_INVALID_REQUEST_CODE, DELETE_EMPTY_IDS_MESSAGE);
            return;
        }
        DeleteMissionReqModel deleteRequest = new DeleteMissionReqModel();
        deleteRequest.missionIds = ids;
        this.assistantService.deleteMission(deleteRequest, new DeleteMissionCallback(callback, this));
    }

    // Sets closed first, so later checks of the flag in queries, notifications and list callbacks
    // see it. It then stops the coordinator, cancels the subscription, unregisters the push
    // listener if it was registered, and drops all listeners.
    @Override
    public void close() {
        this.closed = true;
        this.createCoordinator.close();
        SyncRegistration registration = this.connectionSubscription;
        if (registration != null) {
            registration.cancel();
        }
        this.connectionSubscription = null;
        if (this.observePushes) {
            PushRegistry.INSTANCE.unregister(this.pushListener);
        }
        this.listeners.clear();
    }

    // Records the query and leaves the cache read and remote fetch to the executor. Page size is
    // clamped to 1..100: 0 becomes 1, 250 becomes 100 and 20 stays 20.
    public final void queryList(int pageSize, Boolean excludeEmptyItems, AudioMemoListCallback callback) {
        if (this.closed) {
            callback.onError(new IllegalStateException(SERVICE_CLOSED_MESSAGE));
            return;
        }
        final int safePageSize = RangesKt.coerceIn(pageSize, 1, 100);
        final ListQuery query = new ListQuery(safePageSize, excludeEmptyItems);
        this.activeQueries.add(query);

        // Read on the calling thread, so the results are read and cached under the account that
        // was current when the query was made.
        final String cacheScope = this.listCacheStore.getAccountId();
        this.executor.execute(() -> queryListCached(this, cacheScope, query, callback));
    }

    // Asks for the first page with an empty cursor and direction 0. hadCache is passed on so the
    // callback stays quiet on failure once a cached list was delivered.
    public final void fetchRemote(String cacheScope, ListQuery query, AudioMemoListCallback callback, boolean hadCache) {
        GetMissionListReqModel listRequest = new GetMissionListReqModel();
        listRequest.cursor = "";
        listRequest.pageSize = query.pageSize;
        listRequest.direction = 0;
        listRequest.excludeEmptyItems = query.excludeEmptyItems;
        this.assistantService.getMissionList(listRequest, new GetMissionListCallback(hadCache, this, callback, cacheScope, query));
    }

    // Skipped once closed; iterates a snapshot of the listener list, so a listener that adds or
    // removes listeners while being called does not disturb the loop.
    public final void notifyListeners() {
        if (this.closed) {
            return;
        }
        Iterator<AudioMemoChangeListener> it2 = this.listeners.iterator();
        while (it2.hasNext()) {
            it2.next().onAudioMemosChanged();
        }
    }

    // Drops cached pages for the current account before telling listeners, so a reload they start
    // finds no cached page and waits for the server.
    public final void refreshAfterPush() {
        if (this.closed) {
            return;
        }
        clearCachedQueries();
        notifyListeners();
    }

    // Same steps as refreshAfterPush, run through the handler given to the create coordinator.
    public final void refreshAfterCreate() {
        if (this.closed) {
            return;
        }
        clearCachedQueries();
        notifyListeners();
    }

    // Reduces an RPC failure to a code and message for a ResultCallback3. For example, code "",
    // reason "" and a cause saying "io error" with fallback audio_memo_create_failed give
    // audio_memo_create_failed and io error.
    public final void reportError(ResultCallback3 callback, ResultError error, Throwable cause, String fallbackCode) {
        String code = error != null ? error.code : null;
        if (code == null || StringUtils6.isBlank(code)) {
            code = fallbackCode;
        }
        String message = error != null ? error.reason : null;
        if (message == null || StringUtils6.isBlank(message)) {
            String causeMessage = cause != null ? cause.getMessage() : null;
            message = causeMessage != null && !StringUtils6.isBlank(causeMessage) ? causeMessage : fallbackCode;
        }
        callback.onPair(code, message);
    }

    // Removes the cached entry of every query seen so far under the account current at call time;
    // entries stored under other accounts are not touched.
    public final void clearCachedQueries() {
        String cacheScope = this.listCacheStore.getAccountId();
        Iterator<ListQuery> it2 = this.activeQueries.iterator();
        while (it2.hasNext()) {
            ListQuery query = it2.next();
            this.listCacheStore.remove(cacheScope, query.pageSize, query.excludeEmptyItems);
        }
    }

    // Returns the file only if it is a regular file with at least one byte. Otherwise it reports
    // INVALID_AUDIO_CODE and returns null, telling the caller to stop because the callback has
    // already been answered.
    public final File resolveAudioFile(CreateRequest request, ResultCallback3 callback) {
        File local = new File(request.getAudioPath());
        if (local.isFile() && local.length() > 0) {
            return local;
        }
        callback.onPair(INVALID_AUDIO_CODE, INVALID_AUDIO_MESSAGE);
        return null;
    }

    // Returns true only when the service is open and the duration is not negative: 0 passes and -1
    // is reported as INVALID_DURATION_CODE. On false, the callback has already received the error.
    public final boolean validateRequest(CreateRequest request, ResultCallback3 callback) {
        if (this.closed) {
            callback.onPair(SERVICE_CLOSED_CODE, SERVICE_CLOSED_MESSAGE);
            return false;
        }

        if (request.getDurationMs() >= 0) {
            return true;
        }
        callback.onPair(INVALID_DURATION_CODE, INVALID_DURATION_MESSAGE);
        return false;
    }

    // Serializes on the calling thread, and a JSONException means the response is simply not
    // cached; the store write runs on the executor.
    public final void cacheListPayload(String cacheScope, ListQuery query, GetMissionListRspModel result) {
        String payload;
        try {
            payload = JsonUtils3.toJsonString(result);
        } catch (JSONException ignored) {
            return;
        }
        this.executor.execute(() -> writeCachedPayload(this, cacheScope, query, payload));
    }

    // Builds the exception for list callbacks. Only the reason is used, falling back to the
    // cause's message and then to fallbackCode, and the cause is kept as the exception's cause.
    public final Throwable buildFailure(ResultError error, Throwable cause, String fallbackCode) {
        String reason = error != null ? error.reason : null;
        if (reason == null || StringUtils6.isBlank(reason)) {
            String causeMessage = cause != null ? cause.getMessage() : null;
            reason = causeMessage != null && !StringUtils6.isBlank(causeMessage) ? causeMessage : fallbackCode;
        }
        return new IllegalStateException(reason, cause);
    }

    // Returns null when there is no entry, when it parses to null or when it fails to parse. A
    // JSONException also deletes the entry, so the next read does not hit it again.
    public final List<AudioMemo> readCachedResponse(String cacheScope, ListQuery query) {
        String cached = this.listCacheStore.readPayload(cacheScope, query.pageSize, query.excludeEmptyItems);
        if (cached != null) {
            try {
                GetMissionListRspModel parsed = JsonUtils3.parseObjectAs(cached, GetMissionListRspModel.class);
                if (parsed != null) {
                    return toAudioMemos(parsed);
                }
            } catch (JSONException ignored) {
                this.listCacheStore.remove(cacheScope, query.pageSize, query.excludeEmptyItems);
            }
        }
        return null;
    }

    // A null mission list counts as empty. Records of a type other than null or 0 are skipped, and
    // records that toAudioMemo rejects are dropped instead of failing the list.
    public final List<AudioMemo> toAudioMemos(GetMissionListRspModel result) {
        List<MissionInfoModel> missionList = result.missionList;
        return SequencesKt.toList(SequencesKt.mapNotNull(SequencesKt.filter(CollectionsKt.asSequence((Iterable) (missionList == null ? EmptyList.INSTANCE : missionList)), MissionTypeFilter.INSTANCE), mission -> toAudioMemo((MissionInfoModel) mission)));
    }

    // Returns null for a record whose id is missing or blank. Text comes from content, or from
    // input when content yields blank text; a missing create time or duration becomes 0, and a
    // missing audio URL becomes "".
    public final AudioMemo toAudioMemo(MissionInfoModel info) {
        String id = info.missionId != null ? info.missionId : "";
        String extractedText = extractText(info.content);
        if (StringUtils6.isBlank(extractedText)) {
            extractedText = extractText(info.input);
        }
        if (StringUtils6.isBlank(id)) {
            return null;
        }
        return new AudioMemo(id, extractedText, info.createTime != null ? info.createTime.longValue() : 0L, null, info.audioUrl != null ? info.audioUrl : "", info.durationMs != null ? info.durationMs.longValue() : 0L, null, 72, null);
    }

    // Null or blank input gives "". A parsed object gives its text field, or "" when that field or
    // the object is null; input that makes parsing throw JSONException is returned unchanged. For
    // example, {"text":"buy milk"} gives buy milk.
    public final String extractText(String raw) {
        if (raw == null) {
            raw = "";
        }
        if (StringUtils6.isBlank(raw)) {
            return "";
        }
        try {
            JSONObject json = JsonUtils3.parseObject(raw);
            String parsed = json != null ? json.getString("text") : null;
            if (parsed == null) {
                return "";
            }
            raw = parsed;
        } catch (JSONException ignored) {
            // Not JSON: the raw text is used as is.
        }
        return raw;
    }

    // Each static method from here to toAudioMemosOf forwards to one instance method on the given
    // service; several of the callback classes reach the service through them.
    public static final Throwable buildFailureOf(RpcAudioMemoService service, ResultError error, Throwable cause, String fallbackCode) {
        return service.buildFailure(error, cause, fallbackCode);
    }

    public static final void cacheListResponseOf(RpcAudioMemoService service, String cacheScope, ListQuery query, GetMissionListRspModel result) {
        service.cacheListPayload(cacheScope, query, result);
    }

    public static final void submitCreateOf(RpcAudioMemoService service, CreateRequest request, String audioUrl, String asrText, int audioType, ResultCallback3 callback) {
        service.submitCreate(request, audioUrl, asrText, audioType, callback);
    }

    public static final boolean isClosedOf(RpcAudioMemoService service) {
        return service.closed;
    }

    public static final void clearCachedQueriesOf(RpcAudioMemoService service) {
        service.clearCachedQueries();
    }

    public static final void notifyListenersOf(RpcAudioMemoService service) {
        service.notifyListeners();
    }

    public static final void refreshAfterPushOf(RpcAudioMemoService service) {
        service.refreshAfterPush();
    }

    public static final void refreshAfterCreateOf(RpcAudioMemoService service) {
        service.refreshAfterCreate();
    }

    public static final void reportErrorOf(RpcAudioMemoService service, ResultCallback3 callback, ResultError error, Throwable cause, String fallbackCode) {
        service.reportError(callback, error, cause, fallbackCode);
    }

    public static final AudioMemo toAudioMemoOf(RpcAudioMemoService service, MissionInfoModel info) {
        return service.toAudioMemo(info);
    }

    public static final List toAudioMemosOf(RpcAudioMemoService service, GetMissionListRspModel result) {
        return service.toAudioMemos(result);
    }

    public static final Executor getDirectExecutor() {
        return DIRECT_EXECUTOR;
    }

    // Thread factory for CACHE_EXECUTOR, giving its thread the name in THREAD_NAME.
    public static Thread createCacheThread(Runnable runnable) {
        return newCacheThread(runnable);
    }

    // Runs on the executor; cacheListPayload serialized the payload beforehand on the calling
    // thread.
    public static final void writeCachedPayload(RpcAudioMemoService this$0, String cacheScope, ListQuery query, String payload) {
        this$0.listCacheStore.write(cacheScope, query.pageSize,
                query.excludeEmptyItems, payload);
    }

    // A cached list, if any, is delivered first, and then the server is asked. A caller with a
    // cached page gets onLoaded twice, cached and then fresh, while a caller without one gets only
    // the server result or an error. Both steps are skipped once closed.
    public static final void queryListCached(RpcAudioMemoService this$0, String cacheScope, ListQuery query, AudioMemoListCallback callback) {
        List<AudioMemo> cached = this$0.readCachedResponse(cacheScope, query);
        boolean hadCache = cached != null;
        if (cached != null && !this$0.closed) {
            callback.onLoaded(cached);
        }
        if (!this$0.closed) {
            this$0.fetchRemote(cacheScope, query, callback, hadCache);
        }
    }

    // One list query: the page size and the filter (null for the unfiltered list). It keys the
    // cache entries that clearCachedQueries drops.
    public static final class ListQuery {
        public final int pageSize;
        /**
         * Null means no filter was given; null, true and false are three separate keys.
         */
        public final Boolean excludeEmptyItems;

        public ListQuery(int pageSize, Boolean excludeEmptyItems) {
            this.pageSize = pageSize;
            this.excludeEmptyItems = excludeEmptyItems;
        }

        /**
         * Value equality lets activeQueries keep one entry per page size and filter pair; for
         * example, two listAudioMemos(20, true) calls add one query.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof ListQuery && ((ListQuery) other).pageSize == this.pageSize
                    && java.util.Objects.equals(((ListQuery) other).excludeEmptyItems, this.excludeEmptyItems);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(this.pageSize, this.excludeEmptyItems);
        }
    }

    public static final class Companion {
        public Companion() {
        }
        /**
         * Builds a service from supplied collaborators with push observation off. No push or
         * connection registration happens, and close has nothing to unregister.
         */
        @NonNull
        public final RpcAudioMemoService create(@NonNull EventCallback fileUploader, @NonNull DingerAiAssistantI assistantService, @NonNull ListCacheStore listCacheStore, @NonNull ItemStore createTaskStore, @NonNull DelayedExecutor createTaskScheduler, @NonNull Function1<? super Integer, Long> createRetryDelayMs, @NonNull Function1<? super String, Boolean> isRetryableCreateFailure, @NonNull Executor cacheExecutor) {
            Intrinsics.checkNotNullParameter(fileUploader, "fileUploader");
            Intrinsics.checkNotNullParameter(assistantService, "assistantService");
            Intrinsics.checkNotNullParameter(listCacheStore, "listCacheStore");
            Intrinsics.checkNotNullParameter(createTaskStore, "createTaskStore");
            Intrinsics.checkNotNullParameter(createTaskScheduler, "createTaskScheduler");
            Intrinsics.checkNotNullParameter(createRetryDelayMs, "createRetryDelayMs");
            Intrinsics.checkNotNullParameter(isRetryableCreateFailure, "isRetryableCreateFailure");
            Intrinsics.checkNotNullParameter(cacheExecutor, "cacheExecutor");
            return new RpcAudioMemoService(fileUploader, assistantService, listCacheStore, createTaskStore, createTaskScheduler, createRetryDelayMs, isRetryableCreateFailure, cacheExecutor, false);
        }

        /**
         * Each set bit replaces one argument: 4 the cache store, 8 the task store, 16 the
         * scheduler, 32 the retry delay, 64 the retry rule and 128 the executor. For example, mask
         * 132 gives NoopListCacheStore.INSTANCE and the direct executor and keeps the other
         * arguments.
         */
        public static RpcAudioMemoService createWithDefaults(RpcAudioMemoService.Companion companion, EventCallback eventCallback, DingerAiAssistantI dingerAiAssistantI, ListCacheStore listCacheStore, ItemStore itemStore, DelayedExecutor delayedExecutor, Function1 createRetryDelayMs, Function1 isRetryableCreateFailure, Executor executor, int mask, Object unused) {
            if ((mask & 4) != 0) {
                listCacheStore = NoopListCacheStore.INSTANCE;
            }
            if ((mask & 8) != 0) {
                itemStore = new InMemoryItemStore();
            }
            if ((mask & 16) != 0) {
                delayedExecutor = DefaultAudioMemoTaskScheduler.INSTANCE;
            }
            if ((mask & 32) != 0) {
                createRetryDelayMs = DefaultRetryDelayProvider.INSTANCE;
            }
            if ((mask & 64) != 0) {
                isRetryableCreateFailure = DefaultRetryableFailureChecker.INSTANCE;
            }
            if ((mask & 128) != 0) {
                executor = RpcAudioMemoService.getDirectExecutor();
            }
            return companion.create(eventCallback, dingerAiAssistantI, listCacheStore, itemStore, delayedExecutor, createRetryDelayMs, isRetryableCreateFailure, executor);
        }
    }
}
