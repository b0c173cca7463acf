/*
 * Drives a minutes search page where a keyword and a selected filter start a search. Its first
 * page, later pages and per-item refreshes merge into one ordered map of loaded models, which is
 * published as SearchUiState. Three atomic counters invalidate late callbacks:
 * filterRequestCounter for tag loads, searchGeneration per search, and listGeneration per
 * tag-folder crawl. For a tag filter the list service is first paged through to collect member
 * uuids, and search results are then kept only if their uuid is in that set. currentSession and
 * the three maps are shared with async callbacks and are touched under lock, while UI state is
 * mostly posted after the lock is released.
 */
package com.obtaren.qwnote.saas.home;

import androidx.lifecycle.LiveData;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.NoWhenBranchMatchedException;

import unnamed.BaseViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import unnamed.ListPage;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListQuery;
import unnamed.MinutesItem;
import unnamed.AppState;
import unnamed.MinutesItemListener;
import unnamed.MinutesListService;
import unnamed.MutableState;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ResultCallback;
import unnamed.ResultCallback20;
import unnamed.Event;
import unnamed.SearchPage;
import unnamed.SearchQuery;
import unnamed.SearchService;
import kotlin.sequences.SequencesKt;
import unnamed.ServiceError;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.SourceDebugExtension;
import kotlin.text.StringsKt;
import unnamed.TagService;
import kotlin.Unit;

/**
 * ViewModel for the minutes search and filter page.
 *
 * Consecutive search requests use a generation counter so that only the latest
 * response can update the UI. Pagination remains serialized by the current
 * session and rejects results that no longer match the live generation.
 *
 * @property searchServiceProvider Supplies the current minutes SearchService.
 * @property listServiceProvider Supplies the current minutes ListService used for tag folders.
 * @property tagServiceProvider Supplies the current minutes TagService.
 */
@SourceDebugExtension("SMAP\nMinutesSearchViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesSearchViewModel.kt\ncom/obtaren/qwnote/saas/home/MinutesSearchViewModel\n+ 2 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n+ 3 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 4 _Sequences.kt\nkotlin/sequences/SequencesKt___SequencesKt\n*L\n1#1,576:1\n1549#2:577\n1620#2,2:578\n1622#2:581\n1855#2,2:584\n1#3:580\n1295#4,2:582\n*S KotlinDebug\n*F\n+ 1 MinutesSearchViewModel.kt\ncom/obtaren/qwnote/saas/home/MinutesSearchViewModel\n*L\n434#1:577\n434#1:578,2\n434#1:581\n534#1:584,2\n522#1:582,2\n*E\n")
public final class MinutesSearchViewModel extends BaseViewModel {

    /**
     * 服务不可用时使用的本地错误码。
     */
    @Deprecated
    @NotNull
    public static final String UNAVAILABLE_CODE = "-1";
    @Deprecated
    @NotNull
    public static final String UNAVAILABLE_MESSAGE = "minutes tag service is unavailable";
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Session whose rows are in loadedItems. It is null from the start of a new search until that
     * search's first page arrives, and again after onCleared.
     */
    @Nullable
    public SearchSession currentSession;
    @NotNull
    public final Function0<SearchService> searchServiceProvider;
    @NotNull
    public final Function0<MinutesListService> listServiceProvider;
    @NotNull
    public final Function0<TagService> tagServiceProvider;
    /**
     * Loads one task model by uuid and reports through the callback. Only onMinutesItemUpdated
     * uses it.
     */
    @NotNull
    public final Function2<String, ResultCallback20<PortalTaskModel>, Unit> portalTaskLoader;
    @NotNull
    public final MutableState<List<Selection2>> filtersState;
    @NotNull
    public final MutableState<Selection2> selectedFilterState;
    @NotNull
    public final MutableState<SearchUiState> searchState;
    @NotNull
    public final MutableState<Event<ServiceError>> filtersResultState;
    /**
     * Incremented by every loadFilters call and by onCleared. A LoadFiltersCallback applies its
     * result only while its id still equals this value.
     */
    @NotNull
    public final AtomicInteger filterRequestCounter;
    /**
     * Incremented by every search and by onCleared. Each callback captures the value it started
     * with and checks it through isCurrentSearch.
     */
    @NotNull
    public final AtomicInteger searchGeneration;
    /**
     * Incremented by search, by each successful first folder page and by onCleared, so only the
     * newest folder crawl keeps paging.
     */
    @NotNull
    public final AtomicInteger listGeneration;
    @NotNull
    public final Object lock;
    /**
     * uuid to model for the current session. Insertion order becomes the order of published items,
     * and a repeated uuid keeps its first position.
     */
    @NotNull
    public final LinkedHashMap<String, PortalTaskModel> loadedItems;
    /**
     * Item objects handed to the UI, kept across publishes so the same uuid maps to the same
     * object. buildItems prunes it to the uuids still loaded.
     */
    @NotNull
    public final LinkedHashMap<String, MinutesItem> itemsByUuid;
    /**
     * Per uuid, how many refreshes have been started. Only the refresh holding the latest count
     * may apply its result.
     */
    @NotNull
    public final LinkedHashMap<String, Integer> itemUpdateCounts;
    @NotNull
    public final MinutesItemListener portalTaskListener;
    /**
     * Last trimmed keyword, reused by refresh, searchIfIdle and selectFilter. Volatile because
     * search writes it while other callers read it.
     */
    @NotNull
    public volatile String keyword;
    @NotNull
    public final LiveData<List<Selection2>> filtersLiveData;
    @NotNull
    public final LiveData<Selection2> selectedFilterLiveData;
    @NotNull
    public final LiveData<SearchUiState> searchStateLiveData;
    @NotNull
    public final LiveData<Event<ServiceError>> filtersResultLiveData;

    /**
     * Default wiring: each provider reads its service from AppState at call time, so a service set
     * later is used by the next request.
     */
    public MinutesSearchViewModel() {
        this(SearchServiceProvider.INSTANCE, ListServiceProvider.INSTANCE, TagServiceProvider.INSTANCE,
                SearchPortalTaskLoader.INSTANCE);
    }

    /**
     * Runs when AppState reports an update for a uuid. Only uuids that are both loaded and backed
     * by an item are refreshed. The count is bumped under the lock and captured with the item,
     * then the model is loaded outside the lock. For example, two updates give counts 1 and 2. If
     * the response for 1 arrives after 2 was started, the count check drops it.
     */
    private final void onMinutesItemUpdated(String uuid) {
        PortalTaskRefreshRequest request;
        synchronized (lock) {
            if (!loadedItems.containsKey(uuid)) {
                return;
            }
            MinutesItem item = itemsByUuid.get(uuid);
            if (item == null) {
                return;
            }
            Integer count = itemUpdateCounts.get(uuid);
            // A uuid with no count yet starts at 0, so its first refresh carries 1.
            int generation = (count == null ? Integer.valueOf(0) : count).intValue() + 1;
            Integer boxedGeneration = generation;
            itemUpdateCounts.put(uuid, boxedGeneration);
            request = new PortalTaskRefreshRequest(item, generation);
        }
        // Invoked after leaving the synchronized block, so the lock is not held for the duration
        // of the load.
        portalTaskLoader.invoke(uuid, new ResultCallback20<PortalTaskModel>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                // A failed refresh keeps the row as it is.
            }

            @Override
            public void onSuccess(@NotNull PortalTaskModel value) {
                MinutesItem target;
                synchronized (lock) {
                    MinutesItem current = itemsByUuid.get(uuid);
                    target = null;
                    // A uuid removed from loadedItems by a new search, or pruned from itemsByUuid,
                    // leaves target null, and the result is ignored.
                    if (current != null && loadedItems.containsKey(uuid)) {
                        // Only the latest refresh of the still-shown item may apply its result.
                        if (current == request.minutesItem) {
                            Integer latest = itemUpdateCounts.get(uuid);
                            int generation = request.generation;
                            if (latest == null || latest.intValue() != generation) {
                                current = null;
                            }
                        } else {
                            current = null;
                        }
                        if (current != null) {
                            // The stored model is replaced as well, so the next publish uses the
                            // refreshed data rather than the older page row.
                            loadedItems.put(uuid, value);
                            target = current;
                        }
                    }
                }
                if (target == null) {
                    return;
                }
                // The item is updated outside the lock, like the other UI-facing calls here.
                target.update(value);
            }
        });
    }

    /**
     * Pages through a tag folder recursively. Each page's uuids are added to memberKeys, and the
     * next page is requested only if hasMore is set, the cursor is non-blank, it differs from the
     * current token, and requestedCursors had not yet seen it. A repeated cursor therefore ends
     * the crawl instead of looping. For example, tokens a, then b, then a again: the second a
     * fails the add, and the search starts with the uuids gathered so far. A crawl made stale by a
     * new search or a newer folder load stops without starting a search.
     */
    public final void loadFolderPage(MinutesListService service, ListQuery query, ListPage page,
            Selection2.TagSelection selection, String keyword, int generation, int folderGeneration,
            Set<String> requestedCursors, Set<String> memberKeys) {
        if (!isCurrentFolderRequest(generation, folderGeneration)) {
            return;
        }
        String nextCursor = page.nextPageToken;
        if (page.hasMore && !StringsKt.isBlank(nextCursor) && !nextCursor.equals(query.pageToken)
                && requestedCursors.add(nextCursor)) {
            ListQuery nextQuery = ListQuery.copy$default(query, null, null, nextCursor, page.nextTimestamp, 0, 19, null);
            service.loadPage(nextQuery, new ResultCallback<ListPage>() {
                @Override
                public void onError(@NotNull ServiceError error) {
                    // Any failed folder page ends the whole search: the page switches to Empty if
                    // it is still Loading, and the gathered keys are discarded.
                    onSearchFailed(generation);
                }

                @Override
                public void onSuccess(@NotNull ListPage value) {
                    if (!isCurrentFolderRequest(generation, folderGeneration)) {
                        return;
                    }
                    collectKeys(memberKeys, value.items);
                    // The next call receives nextQuery as its query, so the unchanged-token test
                    // compares against the cursor just used.
                    loadFolderPage(service, nextQuery, value, selection, keyword, generation, folderGeneration,
                            requestedCursors, memberKeys);
                }
            });
            return;
        }
        // Reached once paging ends. The search runs with a snapshot of the collected member uuids.
        startSearch(keyword, generation, selection, CollectionsKt.toSet(memberKeys));
    }

    /**
     * 标签列表只补充业务标签，“收藏”和“全部录音”是 App 内置视图，不依赖标签接口即可展示。
     */
    public final List<Selection2> buildDefaultFilters() {
        return CollectionsKt.listOf(new Selection2[]{Selection2.AllSelection.INSTANCE, Selection2.CollectedSelection.INSTANCE});
    }

    /**
     * Clears the loading flag only for the still-current session. Cursor and hasMore are left
     * unchanged, so a later loadMore retries the same page. Empty is shown only if nothing has
     * been loaded and the UI is still Loading, that is, while the first-page chain has found no
     * matching rows. Rows already shown stay.
     */
    public final void onLoadMoreFailed(SearchSession session) {
        boolean showEmpty;
        synchronized (lock) {
            SearchSession current = this.currentSession;
            showEmpty = false;
            if (current == session && isCurrentSearch(session.generation)) {
                session.loading = false;
                if (loadedItems.isEmpty() && searchState.getValue() instanceof SearchUiState.Loading) {
                    showEmpty = true;
                }
            }
        }
        if (showEmpty) {
            searchState.postValue(SearchUiState.Empty.Empty);
        }
    }

    @NotNull
    public final LiveData<List<Selection2>> getFilters() {
        return filtersLiveData;
    }

    @NotNull
    public final LiveData<SearchUiState> getSearchState() {
        return searchStateLiveData;
    }

    @NotNull
    public final LiveData<Selection2> getSelectedFilter() {
        return selectedFilterLiveData;
    }

    @NotNull
    public final LiveData<Event<ServiceError>> getFiltersResult() {
        return filtersResultLiveData;
    }

    /**
     * Applies a page only while its session is current and still marked loading. The size before
     * merging shows whether the page added any new matching uuid, and a uuid already loaded does
     * not raise the size. For example, with 5 rows loaded, a page of 3 rows of which none match
     * the Collected filter leaves the size at 5. If hasMore is still set, the next page is fetched
     * instead of publishing.
     */
    public final void onLoadMoreSucceeded(SearchLoadMoreRequest request, SearchPage page) {
        boolean loadFurther;
        synchronized (lock) {
            if (!isLoadingMore(request.source)) {
                return;
            }
            int size = loadedItems.size();
            putMatchingItems(loadedItems, page.items, request.source);
            updatePaging(request.source, page, request.query);
            // A page without matching rows fetches the next one straight away.
            loadFurther = loadedItems.size() == size && request.source.hasMore;
        }
        // The next page is requested after releasing the lock, and loadNextPage takes the lock
        // again itself.
        if (loadFurther) {
            loadNextPage();
            return;
        }
        publishResults(request.source);
    }

    /**
     * True only for the current session, with a page request outstanding, in the live generation.
     */
    public final boolean isLoadingMore(SearchSession session) {
        return currentSession == session && session.loading && isCurrentSearch(session.generation);
    }

    public final boolean isCurrentSearch(int generation) {
        return generation == searchGeneration.get();
    }

    /**
     * A folder crawl step is valid only if both its search and its folder load are still the
     * newest.
     */
    public final boolean isCurrentFolderRequest(int generation, int folderGeneration) {
        return isCurrentSearch(generation) && folderGeneration == listGeneration.get();
    }

    /**
     * Each call takes a new request id, which makes any earlier tag callback stale. With no tag
     * service, an unavailable error is posted at once and the current filter list is left as it
     * is.
     */
    public final void loadFilters() {
        int requestId = filterRequestCounter.incrementAndGet();
        TagService service = tagServiceProvider.invoke();
        if (service == null) {
            filtersResultState.postValue(
                    new Event<>(new ServiceError(UNAVAILABLE_CODE, UNAVAILABLE_MESSAGE, null, 4, null)));
            return;
        }
        service.listTags(new LoadFiltersCallback(requestId, this));
    }

    /** The search screen asks again for the tags when it has none yet (a failed or first load). */
    public final void retryFiltersIfEmpty() {
        List<Selection2> filters = filtersState.getValue();
        // The filter list holds the defaults plus tags, so a size no larger than the defaults
        // means no tag has loaded. For example, a list of only All and Collected has size 2, which
        // is not greater than 2, so the tags are loaded again.
        if (filters == null || filters.size() <= buildDefaultFilters().size()) {
            loadFilters();
        }
    }

    /**
     * Runs the first search page. A missing service ends the search as failed. On success the
     * generation is checked before taking the lock, which skips stale pages cheaply, and again
     * inside it, because search may have run in between. A new session then replaces loadedItems
     * with the first page's matching rows, and its paging state is set from the page.
     */
    public final void startSearch(String keyword, int generation, Selection2 selection, Set<String> memberKeys) {
        SearchService service = searchServiceProvider.invoke();
        if (service == null) {
            onSearchFailed(generation);
            return;
        }
        SearchQuery query = new SearchQuery(keyword, null, 0, 6, null);
        service.search(query, new ResultCallback20<SearchPage>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                onSearchFailed(generation);
            }

            @Override
            public void onSuccess(@NotNull SearchPage value) {
                if (!isCurrentSearch(generation)) {
                    return;
                }
                SearchSession session;
                synchronized (lock) {
                    if (!isCurrentSearch(generation)) {
                        return;
                    }
                    session = new SearchSession(keyword, generation, service, query, selection, memberKeys);
                    currentSession = session;
                    loadedItems.clear();
                    putMatchingItems(loadedItems, value.items, session);
                    updatePaging(session, value, query);
                }
                // Called outside the lock, because it may start the next page or publish.
                onFirstPageLoaded(session);
            }
        });
    }

    /**
     * Starts a search only from the initial Idle state. Once loading, results or Empty have been
     * set, later calls do nothing.
     */
    public final void searchIfIdle() {
        if (searchState.getValue() instanceof SearchUiState.Idle) {
            search(keyword);
        }
    }

    public final void loadMore() {
        loadNextPage();
    }

    /**
     * Starts at most one page request per session. It returns without a request if there is no
     * session or cursor, no more pages, a page already loading, or the session is stale. Setting
     * loading under the lock makes concurrent callers return. The query is the session's base
     * query with the stored cursor.
     */
    public final void loadNextPage() {
        SearchLoadMoreRequest request;
        synchronized (lock) {
            SearchSession session = this.currentSession;
            if (session == null) {
                return;
            }
            String cursor = session.cursor;
            if (cursor == null) {
                return;
            }
            if (!session.hasMore || session.loading || !isCurrentSearch(session.generation)) {
                return;
            }
            session.loading = true;
            request = new SearchLoadMoreRequest(session, SearchQuery.copy$default(session.baseQuery, null, cursor, 0, 5, null));
        }
        request.source.service.search(request.query, new ResultCallback20<SearchPage>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                // Failures go through the session captured in the request, so a failure from an
                // older session cannot clear a newer session's flag.
                onLoadMoreFailed(request.source);
            }

            @Override
            public void onSuccess(@NotNull SearchPage value) {
                onLoadMoreSucceeded(request, value);
            }
        });
    }

    /**
     * Loads the first page of the tag's folder from the list service. On success listGeneration is
     * bumped, so any crawl still running from an earlier folder load of this search stops.
     * requestedCursors is seeded with the first page's token, so a later page pointing back to it
     * ends the crawl.
     */
    public final void loadFolderMembers(Selection2.TagSelection selection, String keyword, int generation) {
        MinutesListService service = this.listServiceProvider.invoke();
        if (service == null) {
            onSearchFailed(generation);
            return;
        }
        ListQuery query = new ListQuery(selection.getTagId(), CollectionsKt.listOf("hardware"), null, 0L, 0, 28, null);
        service.loadPage(query, new ResultCallback<ListPage>() {
            @Override
            public void onError(@NotNull ServiceError error) {
                onSearchFailed(generation);
            }

            @Override
            public void onSuccess(@NotNull ListPage value) {
                if (!isCurrentSearch(generation)) {
                    return;
                }
                int folderGeneration = listGeneration.incrementAndGet();
                LinkedHashSet<String> memberKeys = new LinkedHashSet<>();
                collectKeys(memberKeys, value.items);
                String[] requestedCursors = new String[1];
                requestedCursors[0] = query.pageToken;
                loadFolderPage(service, query, value, selection, keyword, generation, folderGeneration,
                        SetsKt.linkedSetOf(requestedCursors), memberKeys);
            }
        });
    }

    /**
     * Adds each item's uuid to the set, and duplicates collapse into one entry.
     */
    public final void collectKeys(Set<String> keys, List<MinutesItem> items) {
        for (MinutesItem item : items) {
            keys.add(item.uuid);
        }
    }

    /**
     * Adds the page rows that pass the session's filter, keyed by uuid. A row whose uuid is
     * already present replaces the model but keeps its original position. A matching row with a
     * null or blank uuid throws IllegalArgumentException, which ends the merge inside the calling
     * callback.
     */
    public final void putMatchingItems(LinkedHashMap<String, PortalTaskModel> target, List<PortalTaskModel> items,
            SearchSession session) {
        java.util.Iterator<PortalTaskModel> iterator = SequencesKt.filter(CollectionsKt.asSequence(items),
                new SessionItemMatcher(session)).iterator();
        while (iterator.hasNext()) {
            PortalTaskModel model = iterator.next();
            String uuid = model.uuid;
            if (uuid == null || StringsKt.isBlank(uuid)) {
                uuid = null;
            }
            if (uuid == null) {
                throw new IllegalArgumentException("PortalTaskModel uuid is empty");
            }
            target.put(uuid, model);
        }
    }

    /**
     * Shows Empty only if this generation is still current and the UI is still Loading. A failure
     * after results were shown leaves them in place.
     */
    public final void onSearchFailed(int generation) {
        if (isCurrentSearch(generation) && searchState.getValue() instanceof SearchUiState.Loading) {
            searchState.postValue(SearchUiState.Empty.Empty);
        }
    }

    /**
     * If the first page matched nothing but more pages exist, pages keep being fetched before
     * anything is published, so the UI stays Loading. For example, with the Collected filter and a
     * first page with no collected rows, the next page is requested. Otherwise the rows are
     * published.
     */
    public final void onFirstPageLoaded(SearchSession session) {
        boolean loadFurther;
        synchronized (lock) {
            loadFurther = currentSession == session && loadedItems.isEmpty() && session.hasMore;
        }
        if (loadFurther) {
            loadNextPage();
            return;
        }
        publishResults(session);
    }

    /**
     * Builds the item list under the lock and posts it after release. Stale sessions publish
     * nothing.
     */
    public final void publishResults(SearchSession session) {
        SearchUiState.Results results;
        synchronized (lock) {
            if (currentSession != session || !isCurrentSearch(session.generation)) {
                return;
            }
            results = new SearchUiState.Results(buildItems(), session.keyword, session.hasMore);
        }
        searchState.postValue(results);
    }

    /**
     * Called with lock held. Turns each loaded model into an item, reusing and updating existing
     * items, then drops item and count entries for uuids no longer loaded. Because of that
     * pruning, a refresh that is still in flight for a removed uuid finds no item and is ignored.
     */
    public final List<MinutesItem> buildItems() {
        Collection<PortalTaskModel> values = loadedItems.values();
        ArrayList<MinutesItem> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));
        for (PortalTaskModel model : values) {
            String uuid = model.uuid;
            if (uuid == null || StringsKt.isBlank(uuid)) {
                uuid = null;
            }
            if (uuid == null) {
                throw new IllegalArgumentException("PortalTaskModel uuid is empty");
            }
            // Reuse the existing item so that its observers keep working.
            MinutesItem item = itemsByUuid.get(uuid);
            if (item != null) {
                item.update(model);
            } else {
                item = new MinutesItem(model);
                itemsByUuid.put(uuid, item);
            }
            list.add(item);
        }
        // Removing through the keySet view removes the matching map entries.
        itemsByUuid.keySet().retainAll(loadedItems.keySet());
        itemUpdateCounts.keySet().retainAll(loadedItems.keySet());
        return list;
    }

    public final void refresh() {
        search(keyword);
    }

    /**
     * Trims and stores the keyword, then bumps both generations, so every in-flight search, page
     * request and folder crawl becomes stale. Session and loaded rows are then cleared. A null
     * selection is treated as All. A tag selection collects folder members first, while All and
     * Collected search straight away with an empty member set.
     */
    public final void search(@NotNull String keyword) {
        String trimmed = StringsKt.trim(keyword).toString();
        this.keyword = trimmed;
        int generation = searchGeneration.incrementAndGet();
        listGeneration.incrementAndGet();
        synchronized (lock) {
            this.currentSession = null;
            loadedItems.clear();
            // itemsByUuid and itemUpdateCounts are kept so items can be reused when the same uuids
            // return.
        }
        // Loading is set before any request starts, because onSearchFailed and onLoadMoreFailed
        // switch to Empty only from Loading.
        searchState.setValue(SearchUiState.Loading.Loading);
        Selection2 selection = selectedFilterState.getValue();
        if (selection == null) {
            selection = Selection2.AllSelection.INSTANCE;
        }
        if (selection instanceof Selection2.TagSelection) {
            loadFolderMembers((Selection2.TagSelection) selection, trimmed, generation);
            return;
        }
        startSearch(trimmed, generation, selection, EmptySet.INSTANCE);
    }

    /**
     * A null current filter counts as All. Choosing the same filter, as judged by
     * Selections.isSame, does nothing. Otherwise the filter is stored and the last keyword is
     * searched again.
     */
    public final void selectFilter(@NotNull Selection2 filter) {
        Selection2 current = selectedFilterState.getValue();
        if (current == null) {
            current = Selection2.AllSelection.INSTANCE;
        }
        if (Selections.isSame(current, filter)) {
            return;
        }
        selectedFilterState.setValue(filter);
        search(keyword);
    }

    /**
     * Sets the session's paging from a page. collectedKeys holds every cursor seen, starting with
     * the base query's cursor. For example, with cursors c1 and c2 already seen, a page returning
     * c2 ends paging, while one returning c3 keeps it open with cursor c3. The cursor is null
     * whenever hasMore is false, which loadNextPage treats as the end. loading is cleared in both
     * cases.
     */
    public final void updatePaging(SearchSession session, SearchPage page, SearchQuery query) {
        String nextCursor = page.nextCursor;
        boolean hasMore;
        // A cursor that was already requested ends the paging.
        if (page.hasMore && !StringsKt.isBlank(nextCursor) && !Intrinsics.areEqual(nextCursor, query.cursor)
                && session.collectedKeys.add(nextCursor)) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        session.hasMore = hasMore;
        session.cursor = !hasMore ? null : nextCursor;
        session.loading = false;
    }

    /**
     * Bumps all three counters so any callback arriving later is dropped, clears the shared state
     * and unregisters the update listener that the constructor added.
     */
    @Override
    public void onCleared() {
        filterRequestCounter.incrementAndGet();
        searchGeneration.incrementAndGet();
        listGeneration.incrementAndGet();
        synchronized (lock) {
            currentSession = null;
            loadedItems.clear();
            itemUpdateCounts.clear();
            itemsByUuid.clear();
        }
        AppState.INSTANCE.removeMinutesItemUpdateListener(portalTaskListener);
    }

    /**
     * Starts with the default filters, the All selection and an Idle search state. It also
     * registers the update listener with AppState, so item updates from elsewhere reach
     * onMinutesItemUpdated until onCleared.
     */
    @SuppressWarnings("unchecked")
    public MinutesSearchViewModel(@NotNull Function0<? extends SearchService> searchServiceProvider,
            @NotNull Function0<? extends MinutesListService> listServiceProvider,
            @NotNull Function0<? extends TagService> tagServiceProvider,
            @NotNull Function2<? super String, ? super ResultCallback20<PortalTaskModel>, Unit> portalTaskLoader) {
        super();
        this.searchServiceProvider = (Function0<SearchService>) searchServiceProvider;
        this.listServiceProvider = (Function0<MinutesListService>) listServiceProvider;
        this.tagServiceProvider = (Function0<TagService>) tagServiceProvider;
        this.portalTaskLoader = (Function2<String, ResultCallback20<PortalTaskModel>, Unit>) (Function2) portalTaskLoader;
        filtersState = new MutableState<>(buildDefaultFilters());
        selectedFilterState = new MutableState<>(Selection2.AllSelection.INSTANCE);
        searchState = new MutableState<>(SearchUiState.Idle.INSTANCE);
        filtersResultState = new MutableState<>();
        filterRequestCounter = new AtomicInteger();
        searchGeneration = new AtomicInteger();
        listGeneration = new AtomicInteger();
        lock = new Object();
        loadedItems = new LinkedHashMap<>();
        itemsByUuid = new LinkedHashMap<>();
        itemUpdateCounts = new LinkedHashMap<>();
        /**
         * Listener bound to onMinutesItemUpdated; equal to any other reference to the same method.
         */
        final class ItemUpdatedReference implements MinutesItemListener, FunctionAdapter {
            @Override
            public final void onUpdated(@NotNull String p0) {
                onMinutesItemUpdated(p0);
            }

            @Override
            @NotNull
            public final Function<?> getFunctionDelegate() {
                return new FunctionReferenceImpl(1, MinutesSearchViewModel.this, MinutesSearchViewModel.class,
                        "onMinutesItemUpdated", "onMinutesItemUpdated(Ljava/lang/String;)V", 0);
            }

            @Override
            public final boolean equals(@Nullable Object other) {
                if (other instanceof MinutesItemListener && other instanceof FunctionAdapter) {
                    return getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            }

            /**
             * Hashes the same delegate that equals compares, so equal listeners share a hash code.
             */
            @Override
            public final int hashCode() {
                return getFunctionDelegate().hashCode();
            }
        }
        portalTaskListener = new ItemUpdatedReference();
        keyword = "";
        AppState.INSTANCE.addMinutesItemUpdateListener(portalTaskListener);
        // Each LiveData field is the same object as its MutableState, exposed through the
        // read-only type.
        filtersLiveData = filtersState;
        selectedFilterLiveData = selectedFilterState;
        searchStateLiveData = searchState;
        filtersResultLiveData = filtersResultState;
    }

    public static final class Companion {
        public Companion() {}
    }

    /**
     * Snapshot of the item and its refresh count, taken under the lock. The success path compares
     * both against the live values.
     */
    public static final class PortalTaskRefreshRequest {
        /**
         * Item that must still be the shown one when the refresh result arrives.
         */
        @NotNull
        public final MinutesItem minutesItem;

        /**
         * Distinguishes repeated refreshes of the same item.
         */
        public final int generation;

        public PortalTaskRefreshRequest(@NotNull MinutesItem minutesItem, int generation) {
            this.minutesItem = minutesItem;
            this.generation = generation;
        }

        @NotNull
        public final MinutesItem component1() {
            return minutesItem;
        }

        public final int component2() {
            return generation;
        }

        @NotNull
        public final PortalTaskRefreshRequest copy(@NotNull MinutesItem minutesItem, int generation) {
            return new PortalTaskRefreshRequest(minutesItem, generation);
        }

        public final int getGeneration() {
            return generation;
        }

        @NotNull
        public final MinutesItem getMinutesItem() {
            return minutesItem;
        }

        @Override
        @NotNull
        public String toString() {
            return "PortalTaskRefreshRequest(minutesItem=" + minutesItem + ", generation=" + generation + ')';
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PortalTaskRefreshRequest)) {
                return false;
            }
            PortalTaskRefreshRequest request = (PortalTaskRefreshRequest) other;
            if (!Intrinsics.areEqual(minutesItem, request.minutesItem)) {
                return false;
            }
            return generation == request.generation;
        }

        @Override
        public int hashCode() {
            int result = minutesItem.hashCode() * 31;
            return Integer.hashCode(generation) + result;
        }
    }

    /**
     * 分页请求必须绑定请求发起时的会话，避免旧请求回调污染新关键词或新筛选结果。
     */
    public static final class SearchLoadMoreRequest {
        @NotNull
        public final SearchSession source;
        @NotNull
        public final SearchQuery query;

        public SearchLoadMoreRequest(@NotNull SearchSession source, @NotNull SearchQuery query) {
            this.source = source;
            this.query = query;
        }

        @NotNull
        public final SearchSession component1() {
            return source;
        }

        @NotNull
        public final SearchQuery component2() {
            return query;
        }

        @NotNull
        public final SearchLoadMoreRequest copy(@NotNull SearchSession source, @NotNull SearchQuery query) {
            return new SearchLoadMoreRequest(source, query);
        }

        @NotNull
        public final SearchQuery getQuery() {
            return query;
        }

        @NotNull
        public final SearchSession getSource() {
            return source;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SearchLoadMoreRequest)) {
                return false;
            }
            SearchLoadMoreRequest request = (SearchLoadMoreRequest) other;
            if (!Intrinsics.areEqual(source, request.source)) {
                return false;
            }
            if (!Intrinsics.areEqual(query, request.query)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = source.hashCode() * 31;
            return query.hashCode() + result;
        }

        @Override
        @NotNull
        public String toString() {
            return "SearchLoadMoreRequest(source=" + source + ", query=" + query + ")";
        }
    }

    /**
     * 当前会话里正在被列表消费的 ViewModel 内部状态，不直接暴露给 UI。
     */
    public static final class SearchSession {
        /**
         * 分页游标；没有下一页时为空。
         */
        @Nullable
        public String cursor;
        /**
         * False until updatePaging sees a new, unseen cursor.
         */
        public boolean hasMore;

        /**
         * 当前是否正在请求下一页。
         */
        public boolean loading;

        /**
         * 当前搜索的原始关键词，回传给 UI 以恢复输入框状态。
         */
        @NotNull
        public final String keyword;
        /**
         * searchGeneration value at the time the session was created.
         */
        public final int generation;
        @NotNull
        public final SearchService service;

        /**
         * 当前会话首次请求使用的查询参数，用于后续分页时复用关键词。
         */
        @NotNull
        public final SearchQuery baseQuery;
        @NotNull
        public final Selection2 selection;
        /**
         * Folder member uuids for a tag filter, and the empty set for the other filters.
         */
        @NotNull
        public final Set<String> memberKeys;
        @NotNull
        public final LinkedHashSet<String> collectedKeys;

        public SearchSession(@NotNull String keyword, int generation, @NotNull SearchService service,
                @NotNull SearchQuery baseQuery, @NotNull Selection2 selection, @NotNull Set<String> memberKeys) {
            this.keyword = keyword;
            this.generation = generation;
            this.service = service;
            this.baseQuery = baseQuery;
            this.selection = selection;
            this.memberKeys = memberKeys;
            // The base query's cursor counts as already seen, so a page pointing back to it ends
            // paging.
            collectedKeys = SetsKt.linkedSetOf(new String[]{baseQuery.cursor});
        }

        @NotNull
        public final SearchQuery getBaseQuery() {
            return baseQuery;
        }

        public final int getGeneration() {
            return generation;
        }

        public final boolean getHasMore() {
            return hasMore;
        }

        @NotNull
        public final String getKeyword() {
            return keyword;
        }

        public final boolean getLoading() {
            return loading;
        }

        @Nullable
        public final String getCursor() {
            return cursor;
        }

        @NotNull
        public final SearchService getService() {
            return service;
        }

        @NotNull
        public final LinkedHashSet<String> getCollectedKeys() {
            return collectedKeys;
        }

        /**
         * Collected keeps rows whose collected flag is exactly TRUE, so a null flag is excluded. A
         * tag keeps rows whose uuid is a folder member, All keeps every row, and any other
         * selection throws NoWhenBranchMatchedException.
         */
        public final boolean matches(@NotNull PortalTaskModel item) {
            Selection2 current = selection;
            if (Intrinsics.areEqual(current, Selection2.CollectedSelection.INSTANCE)) {
                return Intrinsics.areEqual(item.collected, Boolean.TRUE);
            }
            if (current instanceof Selection2.TagSelection) {
                return memberKeys.contains(item.uuid);
            }
            if (!Intrinsics.areEqual(current, Selection2.AllSelection.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            return true;
        }

        public final void setHasMore(boolean hasMore) {
            this.hasMore = hasMore;
        }

        public final void setLoading(boolean loading) {
            this.loading = loading;
        }

        public final void setCursor(@Nullable String cursor) {
            this.cursor = cursor;
        }
    }
}
