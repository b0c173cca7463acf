/*
 * Loads pages of minutes items from a remote data source and keeps a JSON cache of the raw
 * responses, split by scope. queryMinutesValidated checks a query, and dispatchQuery sends it by
 * keyword to one of three request builders. wrapCallback wraps the caller's callback so the raw
 * response is cached through cacheResponse and converted by toPage or toCollectedPage.
 * queryMinutes answers from the cache alone, through readCache and the key from cacheKey.
 * deleteTask and cacheTask change the remote task or its cached copy. The cache work these methods
 * start runs on cacheExecutor, using the scope key read when the method was called.
 */
package unnamed;

import com.alibaba.fastjson.JSONException;
import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;
import com.obtaren.qwnote.paas.home.rpc.model.DeleteMinutesTaskRequest;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesDataListRspModel;
import com.obtaren.qwnote.paas.home.rpc.model.FetchMinutesListByTagReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesReqModel;
import com.obtaren.qwnote.paas.home.rpc.model.QueryCollectedMinutesRspModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import androidx.annotation.NonNull;

@kotlin.jvm.internal.SourceDebugExtension("""
    SMAP
    MinutesListRepository.kt
    Kotlin
    *S Kotlin
    *F
    + 1 MinutesListRepository.kt
    com/obtaren/qwnote/paas/home/data/MinutesListRepository
    + 2 fake.kt
    kotlin/jvm/internal/FakeKt
    + 3 _Collections.kt
    kotlin/collections/CollectionsKt___CollectionsKt
    *L
    1#1,261:1
    1#2:262
    1549#3:263
    1620#3,3:264
    1549#3:267
    1620#3,3:268
    *S KotlinDebug
    *F
    + 1 MinutesListRepository.kt
    com/obtaren/qwnote/paas/home/data/MinutesListRepository
    *L
    234#1:263
    234#1:264,3
    242#1:267
    242#1:268,3
    *E
    """)
public final class MinutesListRepository implements PortalTaskService {

    /**
     * Tab id for the creator's own list. queryCreated sends each tab id that dispatchQuery routes
     * to it as belongingConditionId.
     */
    @NonNull
    public static final String CREATED_TAB = "created";

    /**
     * Same code as the "-3" that deleteTask and queryMinutesValidated report for a missing uuid, a
     * blank tab id or a bad page size.
     */
    @NonNull
    public static final String ERROR_CODE_INVALID_PARAM = "-3";

    public static final int NO_LIMIT = -1;

    /**
     * Executor given to repositories built with the single-argument constructor.
     */
    @NonNull
    public static final Executor DEFAULT_EXECUTOR = new DirectExecutor(0);

    /**
     * Remote side for the list, collected, by-tag and delete requests; each answers through a
     * ResultCallback20.
     */
    @NonNull
    public final MinutesDataSource gateway;

    /**
     * Keeps JSON payloads by scope and request key, and supplies the current scope key.
     */
    @NonNull
    public final MinutesListCacheStore cacheStore;

    /**
     * Runs every cache read, write, update and clear started by this class.
     */
    @NonNull
    public final Executor cacheExecutor;

    @NonNull
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker) null);

    public MinutesListRepository(MinutesDataSource minutesGateway, MinutesListCacheStore cacheStore,
                                 Executor executor) {
        this.gateway = minutesGateway;
        this.cacheStore = cacheStore;
        this.cacheExecutor = executor;
    }

    /**
     * The marker argument is ignored; Companion.create builds through this overload.
     */
    public /* synthetic */ MinutesListRepository(MinutesDataSource minutesGateway, MinutesListCacheStore cacheStore,
                                                 Executor executor, DefaultConstructorMarker marker) {
        this(minutesGateway, cacheStore, executor);
    }

    /**
     * The lambda reads AppState.accountId each time it is invoked, not once at construction, so
     * the scope it gives follows the current value.
     */
    public MinutesListRepository(@NonNull MinutesDataSource minutesGateway) {
        this(minutesGateway, new DatabaseMinutesListCacheStore(() -> AppState.accountId), DEFAULT_EXECUTOR);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A null argument throws before any repository is built.
         */
        @NonNull
        public final MinutesListRepository create(@NonNull MinutesDataSource minutesGateway,
                                                  @NonNull MinutesListCacheStore cacheStore, @NonNull Executor executor) {
            Intrinsics.checkNotNullParameter(minutesGateway, "gateway");
            Intrinsics.checkNotNullParameter(cacheStore, "cacheStore");
            Intrinsics.checkNotNullParameter(executor, "cacheExecutor");
            return new MinutesListRepository(minutesGateway, cacheStore, executor, null);
        }
    }

    public static final Executor getCacheExecutor(MinutesListRepository repository) {
        return repository.cacheExecutor;
    }

    public static final MinutesListCacheStore getCacheStore(MinutesListRepository repository) {
        return repository.cacheStore;
    }

    public static final ListPage convertFetchResponse(MinutesListRepository repository,
                                                         FetchMinutesDataListRspModel model,
                                                         boolean checkOwnerInfo) {
        return repository.toPage(model, checkOwnerInfo);
    }

    public static final ListPage convertCollectedResponse(MinutesListRepository repository,
                                                             QueryCollectedMinutesRspModel model) {
        return repository.toCollectedPage(model);
    }

    public static final void cacheQueryResult(MinutesListRepository repository, String scope,
                                              ListQuery query, Object result) {
        repository.cacheResponse(scope, query, result);
    }

    /**
     * Runs on cacheExecutor. On a cache miss or an unreadable entry, readCache gives null and
     * onSuccess receives null, so callers of queryMinutes must accept a null page.
     */
    public static final void deliverCachedQuery(ResultCallback<ListPage> callback,
                                                MinutesListRepository repository,
                                                String cacheScope, ListQuery query) {
        callback.onSuccess(repository.readCache(cacheScope, query));
    }

    /**
     * TaskPayloadUpdater swaps payload into cached item lists wherever an item's uuid equals
     * taskUuid.
     */
    public static final void updateCachedItem(MinutesListRepository repository, String cacheScope,
                                              String taskUuid, String payload) {
        repository.cacheStore.update(cacheScope, new TaskPayloadUpdater(taskUuid, payload));
    }

    public static final void writeQueryCache(MinutesListRepository repository, String cacheScope,
                                             ListQuery query, String payload) {
        // Writes under the same cacheKey that readCache later looks up for an equal query.
        repository.cacheStore.write(cacheScope, cacheKey(query), payload);
    }

    /**
     * A null or blank uuid fails with code "-3" before any request is made. A missing taskId is
     * sent as 0 and a missing businessType as -1.
     */
    public final void deleteTask(@NonNull PortalTaskModel portalTaskModel, @NonNull final ResultCallback<Unit> callback4) {
        Intrinsics.checkNotNullParameter(portalTaskModel, "item");
        Intrinsics.checkNotNullParameter(callback4, "callback");
        if (portalTaskModel.uuid == null || StringUtils.isBlank(portalTaskModel.uuid)) {
            callback4.onError(new ServiceError("-3", "taskUuid is empty", null, 4, null));
            return;
        }
        DeleteMinutesTaskRequest deleteMinutesTaskRequest = new DeleteMinutesTaskRequest();
        Long l = portalTaskModel.taskId;
        if (l == null) {
            l = 0L;
        }
        deleteMinutesTaskRequest.taskId = l;
        String uuid = portalTaskModel.uuid;
        if (uuid == null) {
            uuid = "";
        }
        deleteMinutesTaskRequest.uuid = uuid;
        Integer num = portalTaskModel.businessType;
        if (num == null) {
            num = -1;
        }
        deleteMinutesTaskRequest.bizType = num;
        // The scope is captured now, so the clear after success targets the scope that was current
        // when the delete began, even if the store's scope key changes in between.
        final String currentScope = this.cacheStore.getScopeKey();
        this.gateway.deleteTask(deleteMinutesTaskRequest, new ResultCallback20<Unit>() {
            @Override
            public void onSuccess(@NonNull Unit unit) {
                Intrinsics.checkNotNullParameter(unit, "result");
                // Any cached page in this scope might hold the deleted task, so the whole scope is
                // cleared. onSuccess runs once execute returns; with an asynchronous executor that
                // can come before the clear finishes.
                MinutesListRepository.getCacheExecutor(MinutesListRepository.this)
                    .execute(() -> removeCachedScope(MinutesListRepository.this, currentScope));
                callback4.onSuccess(Unit.INSTANCE);
            }

            @Override
            public void onError(@NonNull ServiceError apiError) {
                Intrinsics.checkNotNullParameter(apiError, "error");
                callback4.onError(apiError);
            }

            public static void removeCachedScope(MinutesListRepository minutesListRepository,
                                                 String cacheScope) {
                Intrinsics.checkNotNullParameter(minutesListRepository, "this$0");
                Intrinsics.checkNotNullParameter(cacheScope, "$cacheScope");
                minutesListRepository.cacheStore.clear(cacheScope);
            }

            public static void removeCached(MinutesListRepository minutesListRepository,
                                            String cacheScope) {
                removeCachedScope(minutesListRepository, cacheScope);
            }
        });
    }

    /**
     * No network request is made; the cached page, or null, reaches the callback from within
     * cacheExecutor.
     */
    public final void queryMinutes(@NonNull ListQuery minutesQuery,
                                   @NonNull ResultCallback<ListPage> callback) {
        Intrinsics.checkNotNullParameter(minutesQuery, "query");
        Intrinsics.checkNotNullParameter(callback, "callback");
        String currentScope = this.cacheStore.getScopeKey();

        this.cacheExecutor.execute(() -> deliverCachedQuery(callback, this, currentScope, minutesQuery));
    }

    /**
     * A blank keyword, which is the tab id, or a pageSize of zero or less fails with code "-3",
     * and nothing is sent. For example, pageSize 0 yields "pageSize must be greater than zero".
     */
    public final void queryMinutesValidated(@NonNull final ListQuery minutesQuery,
                                            @NonNull final ResultCallback<ListPage> callback) {
        Intrinsics.checkNotNullParameter(minutesQuery, "query");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (StringUtils.isBlank(minutesQuery.keyword)) {
            callback.onError(new ServiceError("-3", "tabId is empty", null, 4, null));
            return;
        }
        if (minutesQuery.pageSize <= 0) {
            callback.onError(new ServiceError("-3", "pageSize must be greater than zero", null, 4, null));
            return;
        }
        dispatchQuery(this.cacheStore.getScopeKey(), minutesQuery, callback);
    }

    /**
     * "created", "shared" and "noLimit" go to queryCreated, "collected" goes to queryCollected,
     * and any other keyword is taken as a tag id. A switch on a null String throws
     * NullPointerException, so keyword must be non-null here.
     */
    public final void dispatchQuery(String scope, ListQuery minutesQuery, ResultCallback<ListPage> callback) {
        String tabId = minutesQuery.keyword;
        switch (tabId) {
            case "created":
            case "shared":
            case "noLimit":
                queryCreated(scope, minutesQuery, callback);
                break;
            case "collected":
                queryCollected(scope, minutesQuery, callback);
                break;
            default:
                queryByTag(scope, minutesQuery, callback);
                break;
        }
    }

    /**
     * pageToken is sent as the offset. The response is converted with checkOwnerInfo true, so the
     * guide-page and record-bubble flags can survive into the page.
     */
    public final void queryCreated(final String scope,
                                   final ListQuery minutesQuery,
                                   final ResultCallback<ListPage> callback) {
        FetchMinutesDataListReqModel fetchMinutesDataListReqModel = new FetchMinutesDataListReqModel();
        fetchMinutesDataListReqModel.pageSize = minutesQuery.pageSize;
        fetchMinutesDataListReqModel.offset = minutesQuery.pageToken;
        fetchMinutesDataListReqModel.belongingConditionId = minutesQuery.keyword;
        fetchMinutesDataListReqModel.sourceConditionIdList = minutesQuery.types;

        this.gateway.fetchMinutesDataList(fetchMinutesDataListReqModel, wrapCallback(scope, minutesQuery, callback,
            (FetchMinutesDataListRspModel model) -> convertFetchResponse(this, model, true)));
    }

    /**
     * No keyword is sent, so this list is narrowed only by page and source types. toCollectedPage
     * never sets the bubble flags.
     */
    public final void queryCollected(final String scope,
                                     final ListQuery minutesQuery,
                                     final ResultCallback<ListPage> callback) {
        QueryCollectedMinutesReqModel queryCollectedMinutesReqModel = new QueryCollectedMinutesReqModel();
        queryCollectedMinutesReqModel.pageSize = minutesQuery.pageSize;
        queryCollectedMinutesReqModel.offset = minutesQuery.pageToken;
        queryCollectedMinutesReqModel.sourceConditionIdList = minutesQuery.types;

        this.gateway.queryCollectedMinutes(queryCollectedMinutesReqModel, wrapCallback(scope, minutesQuery, callback,
            (QueryCollectedMinutesRspModel model) -> convertCollectedResponse(this, model)));
    }

    /**
     * The keyword travels as tagId. The response has the created-list shape but is converted with
     * checkOwnerInfo false, so both bubble flags come out false.
     */
    public final void queryByTag(final String scope,
                                 final ListQuery minutesQuery,
                                 final ResultCallback<ListPage> callback) {
        FetchMinutesListByTagReqModel fetchMinutesListByTagReqModel = new FetchMinutesListByTagReqModel();
        fetchMinutesListByTagReqModel.pageSize = minutesQuery.pageSize;
        fetchMinutesListByTagReqModel.offset = minutesQuery.pageToken;

        fetchMinutesListByTagReqModel.tagId = minutesQuery.keyword;
        fetchMinutesListByTagReqModel.sourceConditionIdList = minutesQuery.types;

        this.gateway.fetchMinutesListByTag(fetchMinutesListByTagReqModel, wrapCallback(scope, minutesQuery, callback,
            (FetchMinutesDataListRspModel model) -> convertFetchResponse(this, model, false)));
    }

    /**
     * Source is the raw response type the gateway delivers, and Target is what the caller
     * receives. The raw Source is cached under scope and query before conversion.
     */
    public final <Source, Target> ResultCallback20<Source> wrapCallback(final String scope,
                                                                 final ListQuery minutesQuery,
                                                                 ResultCallback<Target> genericCallback,
                                                                 Function1<? super Source, ? extends Target> builderAction) {
        return new ConvertingCallback<>(this, scope, minutesQuery, genericCallback, builderAction);
    }

    /**
     * The cache store's key for a query: its folder, its page (blank for the first one, whose
     * token is "0") and its source types.
     */
    static MinutesListRequest cacheKey(ListQuery query) {
        // A null pageToken also maps to the blank first-page key, so a null token and FIRST_PAGE
        // share one entry.
        String page = query.pageToken == null || ListQuery.FIRST_PAGE.equals(query.pageToken) ? "" : query.pageToken;
        // A null keyword falls back to "noLimit", as in readCache. Null types become an empty
        // list, so null and empty type lists share one key.
        return new MinutesListRequest(query.keyword == null ? "noLimit" : query.keyword, page, 0,
                query.types == null ? Collections.<String>emptyList() : query.types);
    }

    /**
     * Returns null on a miss or when the JSON parses to null. The parse type is chosen by the same
     * keyword routing as dispatchQuery, so each entry is read back as the response class it was
     * cached from.
     */
    public final ListPage readCache(String cacheScope, ListQuery query) {
        String json = cacheStore.read(cacheScope, cacheKey(query));
        if (json == null) {
            return null;
        }
        try {
            // Without this default, switching on a null keyword would throw NullPointerException.
            String tabId = query.keyword == null ? "noLimit" : query.keyword;
            switch (tabId) {
                case CREATED_TAB:
                case "shared":
                case "noLimit": {
                    FetchMinutesDataListRspModel model = JsonUtils3.parseObjectAs(json, FetchMinutesDataListRspModel.class);
                    return model == null ? null : toPage(model, true);
                }
                case "collected": {
                    QueryCollectedMinutesRspModel model = JsonUtils3.parseObjectAs(json, QueryCollectedMinutesRspModel.class);
                    return model == null ? null : toCollectedPage(model);
                }
                default: {
                    FetchMinutesDataListRspModel model = JsonUtils3.parseObjectAs(json, FetchMinutesDataListRspModel.class);
                    return model == null ? null : toPage(model, false);
                }
            }
        } catch (JSONException e) {
            // The malformed entry is removed, so later reads miss cleanly instead of failing to
            // parse again. Only JSONException is handled here.
            cacheStore.remove(cacheScope, cacheKey(query));
            return null;
        }
    }

    /**
     * Wraps each item in a MinutesItem, keeping order. A missing offset becomes "". Each flag is
     * true only when checkOwnerInfo is set and the response field is exactly true; for example,
     * needJumpToGuidePage null with checkOwnerInfo true gives false.
     */
    public final ListPage toPage(FetchMinutesDataListRspModel rspModel, boolean checkOwnerInfo) {
        List<PortalTaskModel> items = rspModel.itemList != null ? rspModel.itemList : EmptyList.INSTANCE;
        List<MinutesItem> minutesItems = new ArrayList<>(IterablesKt.sizeOrDefault(items, 10));
        for (Iterator<PortalTaskModel> it = items.iterator(); it.hasNext(); ) {
            minutesItems.add(new MinutesItem(it.next()));
        }
        String offset = rspModel.offset != null ? rspModel.offset : "";
        // A missing hasMore is read as "more pages", so callers keep paging until the server sends
        // false.
        boolean hasMore = rspModel.hasMore != null ? rspModel.hasMore : true;
        boolean bubble = checkOwnerInfo && Intrinsics.areEqual(rspModel.needJumpToGuidePage, true);
        boolean showRecord = checkOwnerInfo && Intrinsics.areEqual(rspModel.needShowRecordMinutesBubble, true);
        return new ListPage(minutesItems, offset, 0L, hasMore, bubble, showRecord, 4, null);
    }

    /**
     * Items, offset and hasMore are handled as in toPage, but both bubble flags are always false.
     */
    public final ListPage toCollectedPage(QueryCollectedMinutesRspModel collectedRspModel) {
        List<PortalTaskModel> items = collectedRspModel.itemList != null
            ? collectedRspModel.itemList
            : EmptyList.INSTANCE;
        List<MinutesItem> minutesItems = new ArrayList<>(IterablesKt.sizeOrDefault(items, 10));
        for (Iterator<PortalTaskModel> it = items.iterator(); it.hasNext(); ) {
            minutesItems.add(new MinutesItem(it.next()));
        }
        String offset = collectedRspModel.offset != null ? collectedRspModel.offset : "";
        boolean hasMore = collectedRspModel.hasMore != null ? collectedRspModel.hasMore : true;
        return new ListPage(minutesItems, offset, 0L, hasMore, false, false, 52, null);
    }

    /**
     * A null or blank uuid, or a failure to serialize the item, skips the update without any
     * signal. The JSON is built now on the calling thread, and only the store update waits for
     * cacheExecutor.
     */
    public final void cacheTask(@NonNull PortalTaskModel item) {
        Intrinsics.checkNotNullParameter(item, "item");
        String taskUuid = item.uuid;
        if (taskUuid == null || StringUtils.isBlank(taskUuid)) {
            return;
        }
        final String scope = cacheStore.getScopeKey();
        String json;
        try {
            json = JsonUtils3.toJsonString(item);
        } catch (JSONException e) {
            return;
        }
        final String payload = json;
        cacheExecutor.execute(() -> updateCachedItem(this, scope, taskUuid, payload));
    }

    /**
     * Serialization runs synchronously, so a JSONException only drops this cache write and the
     * caller's callback is unaffected. The write itself is deferred to cacheExecutor.
     */
    public final void cacheResponse(String scope, ListQuery query, Object response) {
        String cacheServer;
        try {
            cacheServer = JsonUtils3.toJsonString(response);
        } catch (JSONException e) {
            return;
        }
        final String payload = cacheServer;
        cacheExecutor.execute(() -> writeQueryCache(this, scope, query, payload));
    }
}
