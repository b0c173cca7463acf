/*
 * Backs the minutes list screen. It loads pages of minutes items from a MinutesListService,
 * appends further pages on demand, refreshes single items with task details, fetches a short audio
 * memo preview and loads one task's detail, exposing each result through MutableState fields read
 * as LiveData. List, task and memo results are applied only if a generation counter still holds
 * the value captured when the request started, and list results also need the same service and
 * query saved under lock. Items, paging fields and pendingCounts are shared between callers and
 * callbacks and are touched only inside synchronized(lock). onCleared unregisters the listeners
 * added in the constructor and sets the cleared flag that the callbacks check.
 */
package com.obtaren.qwnote.saas.home;

import androidx.lifecycle.LiveData;

import com.obtaren.qwnote.paas.detail.rpc.model.PortalTaskModel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.AppConfig;
import unnamed.AudioMemoChangeListener;
import unnamed.AudioMemoListSource;
import unnamed.AudioMemoService;
import unnamed.BaseViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DefaultFilterPreference;
import kotlin.collections.EmptyList;
import unnamed.Event;
import unnamed.FilterPreference;
import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import unnamed.ListPage;
import unnamed.ListQuery;
import kotlin.collections.MapsKt;
import unnamed.MinutesChangeListener;
import unnamed.MinutesItem;
import unnamed.MinutesItemListener;
import unnamed.MinutesListService;
import unnamed.MutableState;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.Nullable;
import unnamed.ResultCallback;
import unnamed.AppState;
import unnamed.ServiceError;
import kotlin.jvm.internal.SourceDebugExtension;
import unnamed.StringBuilders;
import kotlin.text.StringsKt;
import kotlin.Unit;

@SourceDebugExtension("SMAP\nMinutesListViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 MinutesListViewModel.kt\ncom/obtaren/qwnote/saas/home/MinutesListViewModel\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,645:1\n1#2:646\n1620#3,3:647\n288#3,2:650\n*S KotlinDebug\n*F\n+ 1 MinutesListViewModel.kt\ncom/obtaren/qwnote/saas/home/MinutesListViewModel\n*L\n596#1:647,3\n602#1:650,2\n*E\n")
public final class MinutesListViewModel extends BaseViewModel {
   /**
    * Same code as the "-1" literal in the ServiceError values this class builds itself, for a
    * blank task uuid or a missing list service.
    */
   @Deprecated
   @NotNull
   public static final String ERROR_CODE_NONE = "-1";
   /**
    * Most audio memos shown in the preview; AudioMemoResultCallback trims results to this count.
    */
   @Deprecated
   public static final int PREVIEW_LIMIT = 6;
   /**
    * Count asked from the memo source, one above PREVIEW_LIMIT: if all 7 come back, more exist
    * beyond the 6 shown.
    */
   @Deprecated
   public static final int AUDIO_MEMO_LIMIT = 7;
   @NotNull
   public static final MinutesListViewModel.Companion Companion = new MinutesListViewModel.Companion((DefaultConstructorMarker)null);
   /**
    * Invoked on every load, so each load uses whatever service it returns at that moment, possibly
    * null.
    */
   @NotNull
   public final Function0<MinutesListService> listMinutesProvider;
   @NotNull
   public final Function0<AudioMemoListSource> audioMemoListProvider;
   @NotNull
   public final Function0<AudioMemoService> audioMemoServiceProvider;
   @NotNull
   public final FilterPreference audioMemoFilterPreference;
   /**
    * Called with a task uuid and a callback, both by loadTaskDetail and by the per-item refresh in
    * onMinutesItemUpdated.
    */
   @NotNull
   public final Function2<String, ResultCallback<PortalTaskModel>, Unit> portalTaskLoader;
   /**
    * Trimmed search text, or null for no search; changed only through setSearchKeyword.
    */
   @Nullable
   public String keyword;
   @NotNull
   public final MutableState<LoadState> listState;
   /**
    * True while a refresh started with the indicator is pending; refreshWithLoadingIndicator and
    * loadNextPage(true) do nothing while it is true.
    */
   @NotNull
   public final MutableState<Boolean> loadingState;
   @NotNull
   public final MutableState<Event<ServiceError>> refreshErrorEvent;
   /**
    * True while a loadMore page request is pending.
    */
   @NotNull
   public final MutableState<Boolean> listLoadingState;
   @NotNull
   public final MutableState<Event<ServiceError>> loadMoreErrorEvent;
   @NotNull
   public final MutableState<Event<PortalTaskModel>> taskDetailState;
   /**
    * A server reply's needJumpToGuidePage (the own list's first page, ListPage), for
    * the list screen to show the onboarding guide (GuideStepsFragment).
    */
   public final MutableState<Event<Unit>> guideState = new MutableState<>();
   @NotNull
   public final MutableState<Event<ServiceError>> taskErrorState;
   @NotNull
   public final MutableState<PageState> audioMemoState;
   /**
    * Raised by every first-page or refresh load and by onCleared; a load's callbacks apply only
    * while it still holds the value they captured. Zero means no load has started yet.
    */
   @NotNull
   public final AtomicInteger listGeneration;
   /**
    * Raised whenever the item list is replaced or reset, which makes a loadMore reply captured
    * under the old value stale.
    */
   @NotNull
   public final AtomicInteger queryGeneration;
   /**
    * Raised by each memo fetch and by detach; AudioMemoResultCallback compares against it.
    */
   @NotNull
   public final AtomicInteger audioMemoGeneration;
   /**
    * Raised by each loadTaskDetail call and by onCleared, so only the newest detail request
    * publishes.
    */
   @NotNull
   public final AtomicInteger taskGeneration;
   /**
    * Guards listMinutesService, lastQuery, nextPageToken, hasMore, loadingMore, pendingCounts and
    * minutesItems, which the service callbacks also read and write.
    */
   @NotNull
   public final Object lock;
   /**
    * Service used by the latest list load; replies from any other instance are ignored.
    */
   @Nullable
   public MinutesListService listMinutesService;
   /**
    * Query of the latest list load; null before any load, after a missing service and after
    * onCleared.
    */
   @Nullable
   public ListQuery lastQuery;
   /**
    * Token for the next page; non-null only while hasMore is true.
    */
   @Nullable
   public String nextPageToken;
   public boolean hasMore;
   /**
    * Set while a loadMore request is pending, so another call returns at once.
    */
   public boolean loadingMore;
   /**
    * For each item key, how many detail refreshes were started; a reply applies only if the count
    * still equals the one it started with.
    */
   @NotNull
   public final LinkedHashMap<String, Integer> pendingCounts;
   /**
    * Current items in display order; the list is replaced, not changed in place.
    */
   @NotNull
   public List<MinutesItem> minutesItems;
   /**
    * Whether memo updates are wanted; audioMemoUpdateListener checks it before fetching.
    */
   public volatile boolean audioMemoAttached;
   @Nullable
   public AudioMemoService audioMemoService;
   @NotNull
   public final MinutesChangeListener minutesChangeListener;
   @NotNull
   public final MinutesItemListener minutesItemUpdateListener;
   @NotNull
   public final AudioMemoChangeListener audioMemoUpdateListener;
   @NotNull
   public final LiveData<LoadState> listStateLiveData;
   @NotNull
   public final LiveData<Boolean> loadingLiveData;
   @NotNull
   public final LiveData<Event<ServiceError>> refreshErrorLiveData;
   @NotNull
   public final LiveData<Boolean> listLoadingLiveData;
   @NotNull
   public final LiveData<Event<ServiceError>> loadMoreErrorLiveData;
   @NotNull
   public final LiveData<Event<PortalTaskModel>> taskDetailLiveData;
   @NotNull
   public final LiveData<Event<ServiceError>> taskErrorLiveData;
   @NotNull
   public final LiveData<PageState> audioMemoLiveData;
   /**
    * Set first in onCleared; callbacks check it before publishing.
    */
   public volatile boolean cleared;

   public MinutesListViewModel(@NotNull Function0<? extends MinutesListService> listMinutesProvider, @NotNull Function0<? extends AudioMemoListSource> audioMemoListProvider, @NotNull Function0<? extends AudioMemoService> audioMemoServiceProvider, @NotNull FilterPreference audioMemoFilterPreference, @NotNull Function2<? super String, ? super ResultCallback<PortalTaskModel>, Unit> portalTaskLoader) {
      super();
      Intrinsics.checkNotNullParameter(listMinutesProvider, "listMinutesProvider");
      Intrinsics.checkNotNullParameter(audioMemoListProvider, "audioMemoListProvider");
      Intrinsics.checkNotNullParameter(audioMemoServiceProvider, "audioMemoServiceProvider");
      Intrinsics.checkNotNullParameter(audioMemoFilterPreference, "audioMemoFilterPreference");
      Intrinsics.checkNotNullParameter(portalTaskLoader, "portalTaskLoader");
      this.listMinutesProvider = (Function0<MinutesListService>)listMinutesProvider;
      this.audioMemoListProvider = (Function0<AudioMemoListSource>)audioMemoListProvider;
      this.audioMemoServiceProvider = (Function0<AudioMemoService>)audioMemoServiceProvider;
      this.audioMemoFilterPreference = audioMemoFilterPreference;
      this.portalTaskLoader = (Function2<String, ResultCallback<PortalTaskModel>, Unit>)(Function2)portalTaskLoader;
      // The list starts Empty and only moves to Loading once a load begins.
      this.listState = new MutableState((LoadState)LoadState.Empty.INSTANCE);
      this.loadingState = new MutableState(false);
      this.refreshErrorEvent = new MutableState();
      this.listLoadingState = new MutableState(false);
      this.loadMoreErrorEvent = new MutableState();
      this.taskDetailState = new MutableState();
      this.taskErrorState = new MutableState();
      this.audioMemoState = new MutableState((PageState)PageState.Empty.INSTANCE);
      this.listGeneration = new AtomicInteger(0);
      this.queryGeneration = new AtomicInteger(0);
      this.audioMemoGeneration = new AtomicInteger(0);
      this.taskGeneration = new AtomicInteger(0);
      this.lock = new Object();
      this.pendingCounts = new LinkedHashMap();
      this.minutesItems = (List)EmptyList.INSTANCE;
      // A change to the minutes set causes a refresh only after a query has been saved; see
      // refreshIfHasItems.
      this.minutesChangeListener = () -> this.refreshIfHasItems();

      // Function-reference adapter: compares equal to any adapter delegating to the same method
      final class MinutesItemUpdateAdapter implements MinutesItemListener, FunctionAdapter {
         @Override
         public final void onUpdated(@NotNull String p0) {
            Intrinsics.checkNotNullParameter(p0, "p0");
            MinutesListViewModel.this.onMinutesItemUpdated(p0);
         }

         @Override
         @NotNull
         public final Function<?> getFunctionDelegate() {
            return new FunctionReferenceImpl(1, MinutesListViewModel.this, MinutesListViewModel.class, "onMinutesItemUpdated", "onMinutesItemUpdated(Ljava/lang/String;)V", 0);
         }

         @Override
         public final boolean equals(@Nullable Object other) {
            if (other instanceof MinutesItemListener && other instanceof FunctionAdapter) {
               return this.getFunctionDelegate().equals(((FunctionAdapter)other).getFunctionDelegate());
            }
            return false;
         }

         @Override
         public final int hashCode() {
            return this.getFunctionDelegate().hashCode();
         }
      }

      // Every adapter here has an equal function delegate, so removeMinutesItemUpdateListener in
      // onCleared finds this listener.
      this.minutesItemUpdateListener = new MinutesItemUpdateAdapter();
      // Checks the flag because detach clears it before the listener is removed, so an update in
      // between fetches nothing.
      this.audioMemoUpdateListener = () -> {
         if (this.audioMemoAttached) {
            this.fetchAudioMemos();
         }
      };
      AppState sdkManager = AppState.INSTANCE;
      // Registered for the life of the view model; onCleared removes both.
      sdkManager.addMinutesChangeListener(this.minutesChangeListener);
      sdkManager.addMinutesItemUpdateListener(this.minutesItemUpdateListener);
      // The LiveData fields are the MutableState fields themselves, so observers see every update.
      this.listStateLiveData = (LiveData)this.listState;
      this.loadingLiveData = (LiveData)this.loadingState;
      this.refreshErrorLiveData = (LiveData)this.refreshErrorEvent;
      this.listLoadingLiveData = (LiveData)this.listLoadingState;
      this.loadMoreErrorLiveData = (LiveData)this.loadMoreErrorEvent;
      this.taskDetailLiveData = (LiveData)this.taskDetailState;
      this.taskErrorLiveData = (LiveData)this.taskErrorState;
      this.audioMemoLiveData = (LiveData)this.audioMemoState;
   }

   /**
    * Each mask bit picks a default: 1 list service, 2 memo source, 4 memo service, 8 filter
    * preference, 16 task loader. The no-argument constructor passes 31, all five bits, so all
    * defaults are used.
    */
   public MinutesListViewModel(Function0 listMinutesProvider, Function0 audioMemoListProvider, Function0 audioMemoServiceProvider, FilterPreference audioMemoFilterPreference, Function2 portalTaskLoader, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? ListMinutesProvider.INSTANCE : listMinutesProvider,
              (mask & 2) != 0 ? AudioMemoListProvider.INSTANCE : audioMemoListProvider,
              (mask & 4) != 0 ? AudioMemoServiceProvider.INSTANCE : audioMemoServiceProvider,
              (mask & 8) != 0 ? DefaultFilterPreference.INSTANCE : audioMemoFilterPreference,
              (mask & 16) != 0 ? PortalTaskLoader.INSTANCE : portalTaskLoader);
   }

   /**
    * Called under lock after a page is applied. Example: hasMore true with token "p2" for a query
    * whose pageToken was "p1" gives hasMore true and nextPageToken "p2"; had "p1" come back again,
    * hasMore becomes false and the token null, so loadMore stops instead of asking for the same
    * page again.
    */
   public final void updatePagination(ListPage page, ListQuery query) {
      String token = page.nextPageToken;
      boolean more;
      // More pages only when the service reports them and the token actually advanced
      if (page.hasMore && !Intrinsics.areEqual(token, query.pageToken)) {
         more = true;
      } else {
         more = false;
      }

      this.hasMore = more;
      this.nextPageToken = !more ? null : token;
      // Clears the in-progress flag for page appends and first-page loads alike.
      this.loadingMore = false;
   }

   /**
    * Base query built from the keyword, with the literal "noLimit" standing for no keyword;
    * loadFirstPage uses it as is and fetchMinutes copies it first.
    */
   public final ListQuery buildQuery() {
      String keyword = this.keyword;
      return new ListQuery(keyword == null ? "noLimit" : keyword, CollectionsKt.listOf("hardware"), (String)null, 0L, 0, 28, (DefaultConstructorMarker)null);
   }

   public final void ensureLoaded() {
      // Still zero only if no load of any kind has started, so repeated calls load only once.
      if (this.listGeneration.get() == 0) {
         this.loadFirstPage();
      }
   }

   @NotNull
   public final LiveData<PageState> getAudioMemoLiveData() {
      return this.audioMemoLiveData;
   }

   @NotNull
   public final LiveData<Event<ServiceError>> getTaskErrorLiveData() {
      return this.taskErrorLiveData;
   }

   @NotNull
   public final LiveData<Event<PortalTaskModel>> getTaskDetailLiveData() {
      return this.taskDetailLiveData;
   }

   @NotNull
   public final LiveData<LoadState> getListStateLiveData() {
      return this.listStateLiveData;
   }

   @NotNull
   public final LiveData<Event<ServiceError>> getLoadMoreErrorLiveData() {
      return this.loadMoreErrorLiveData;
   }

   @NotNull
   public final LiveData<Boolean> getListLoadingLiveData() {
      return this.listLoadingLiveData;
   }

   @NotNull
   public final LiveData<Event<ServiceError>> getRefreshErrorLiveData() {
      return this.refreshErrorLiveData;
   }

   @NotNull
   public final LiveData<Boolean> getLoadingLiveData() {
      return this.loadingLiveData;
   }

   /**
    * Caller holds lock. The request's query is copied back with the same arguments fetchMinutes
    * used for lastQuery, so it matches only while the search is unchanged; the generation,
    * service, cleared and loadingMore checks reject replies after a reset, a service switch,
    * onCleared or a finished page.
    */
   public final boolean isCurrentRequest(MinutesListViewModel.LoadMoreRequest request) {
      if (!this.cleared && this.loadingMore && request.generation == this.queryGeneration.get() && request.service == this.listMinutesService && ListQuery.copy$default(request.query, (String)null, (List)null, "0", 0L, 0, 19, (Object)null).equals(this.lastQuery)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * True only for the newest list load, still on the same service instance and query, and before
    * onCleared; caller holds lock.
    */
   public final boolean isCurrentLoad(MinutesListService service, ListQuery query, int generation) {
      if (!this.cleared && generation == this.listGeneration.get() && service == this.listMinutesService && Intrinsics.areEqual(query, this.lastQuery)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * First load: shows Loading, asks the service for its cached page and shows it if one comes
    * back, then starts a network load. After a cached page that load keeps the items on screen;
    * without one it clears the list and shows Loading again. A null service ends in Failure and
    * leaves the saved service and query as they were.
    */
   public final void loadFirstPage() {
      int generation = this.listGeneration.incrementAndGet();
      this.listState.update(LoadState.Loading.INSTANCE);
      MinutesListService service = this.listMinutesProvider.invoke();
      if (service == null) {
         this.listState.update(LoadState.Failure.INSTANCE);
      } else {
         ListQuery query = this.buildQuery();
         // Saved before the request goes out so the callbacks can compare against them.
         synchronized(this.lock) {
            this.listMinutesService = service;
            this.lastQuery = query;
         }

         service.loadCached(query, new ResultCallback<ListPage>() {
            @Override
            public void onSuccess(@Nullable ListPage value) {
               boolean current;
               synchronized(lock) {
                  current = isCurrentLoad(service, query, generation);
               }

               if (current) {
                  // A null reply leaves the list as it is; the network load that follows fills it.
                  if (value != null) {
                     MinutesListViewModel.this.applyLoadResult(service, query, generation, value);
                  }

                  // True after a cached page, so fetchMinutes keeps those items, unless a refresh
                  // with the indicator is already running.
                  MinutesListViewModel.this.loadNextPage(value != null);
               }

            }

            @Override
            public void onError(@NotNull ServiceError error) {
               Intrinsics.checkNotNullParameter(error, "error");
               boolean current;
               synchronized(lock) {
                  current = isCurrentLoad(service, query, generation);
               }

               if (current) {
                  // A cache error falls back to a network load that replaces the list.
                  MinutesListViewModel.this.loadNextPage(false);
               }

            }
         });
      }

   }

   public final void loadTaskDetail(@NotNull String taskUuid) {
      Intrinsics.checkNotNullParameter(taskUuid, "taskUuid");
      // Raised before the blank check, so a blank uuid also stops a pending detail reply from
      // publishing. Example: "  " posts the "-1" error event without calling the loader.
      int generation = this.taskGeneration.incrementAndGet();
      if (StringsKt.isBlank(taskUuid)) {
         this.taskErrorState.update(new Event(new ServiceError("-1", "taskUuid is empty", (String)null, 4, (DefaultConstructorMarker)null)));
      } else {
         this.portalTaskLoader.invoke(taskUuid, new ResultCallback<PortalTaskModel>() {
            @Override
            public void onSuccess(@NotNull PortalTaskModel value) {
               Intrinsics.checkNotNullParameter(value, "value");
               if (!cleared && generation == taskGeneration.get()) {
                  taskDetailState.update(new Event(value));
               }

            }

            @Override
            public void onError(@NotNull ServiceError error) {
               Intrinsics.checkNotNullParameter(error, "error");
               if (!cleared && generation == taskGeneration.get()) {
                  taskErrorState.update(new Event(error));
               }

            }
         });
      }
   }

   /**
    * Starts the next-page request only with a service, a query, a token, more pages and no page
    * request pending; otherwise it returns silently. The checks and setting loadingMore happen
    * under one lock, so two quick calls send a single request. The request holds the service, a
    * copy of lastQuery carrying nextPageToken, and the current queryGeneration.
    */
   public final void loadMore() {
      MinutesListViewModel.LoadMoreRequest request;
      synchronized(this.lock) {
         MinutesListService service = this.listMinutesService;
         if (service == null) {
            return;
         }

         ListQuery lastQuery = this.lastQuery;
         if (lastQuery == null) {
            return;
         }

         String nextPageToken = this.nextPageToken;
         if (nextPageToken == null) {
            return;
         }

         if (this.loadingMore || !this.hasMore) {
            return;
         }

         this.loadingMore = true;
         request = new MinutesListViewModel.LoadMoreRequest(service, ListQuery.copy$default(lastQuery, (String)null, (List)null, nextPageToken, 0L, 0, 27, (Object)null), this.queryGeneration.get());
      }

      // Turned on outside the lock; the current request's handlers or resetState turn it off.
      this.listLoadingState.update(true);
      request.service.loadPage(request.query, new ResultCallback<ListPage>() {
         @Override
         public void onSuccess(@NotNull ListPage value) {
            Intrinsics.checkNotNullParameter(value, "value");
            LoadState state;
            synchronized(lock) {
               if (!isCurrentRequest(request)) {
                  return;
               }

               List merged = CollectionsKt.plus((Collection)minutesItems, (Iterable)value.items);
               // Map sized for the merged count, but never below 16.
               int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(merged, 10));
               // Later pages replace items with the same key while keeping first-seen order
               LinkedHashMap<String, MinutesItem> itemsByKey = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);

               for(Object element : merged) {
                  MinutesItem item = (MinutesItem)element;
                  itemsByKey.put(item.key, item);
               }

               // Example: items [A, B] plus a page [B2, C], where B2 has B's key, become [A, B2,
               // C].
               minutesItems = CollectionsKt.toList((Iterable)itemsByKey.values());
               // Drops refresh counts for keys that are no longer listed.
               pruneCounts();
               updatePagination(value, request.query);
               // Built under the lock so it matches the paging fields; published after the lock is
               // released.
               state = new LoadState.Content(minutesItems, hasMore);
            }

            listState.update(state);
            listLoadingState.update(false);
         }

         @Override
         public void onError(@NotNull ServiceError error) {
            Intrinsics.checkNotNullParameter(error, "error");
            boolean current = false;
            synchronized(lock) {
               if (isCurrentRequest(request)) {
                  // Clearing the flag while keeping the token lets a later loadMore retry the same
                  // page.
                  loadingMore = false;
                  current = true;
               }
            }

            if (current) {
               listLoadingState.update(false);
               loadMoreErrorEvent.update(new Event(error));
            }

         }
      });
   }

   /**
    * Loads the task detail for one updated item through portalTaskLoader and applies it to that
    * item; keys not in the current list are ignored. Each call raises the key's pending count.
    * Example: two updates for key k give counts 1 and 2; when the first reply arrives the count is
    * 2, so only the second reply is applied.
    */
   public final void onMinutesItemUpdated(String key) {
      PortalTaskRefreshRequest refresh;
      synchronized(this.lock) {
         Iterator iterator = ((Iterable)this.minutesItems).iterator();

         Object element;
         do {
            if (!iterator.hasNext()) {
               element = null;
               break;
            }

            element = iterator.next();
         } while(!Intrinsics.areEqual(((MinutesItem)element).key, key));

         MinutesItem minutesItem = (MinutesItem)element;
         if (minutesItem == null) {
            return;
         }

         Integer count = this.pendingCounts.get(key);
         int generation = (count == null ? 0 : count) + 1;
         this.pendingCounts.put(key, generation);
         refresh = new PortalTaskRefreshRequest(minutesItem, generation);
      }

      this.portalTaskLoader.invoke(key, new ResultCallback<PortalTaskModel>() {
         @Override
         public void onSuccess(@NotNull PortalTaskModel value) {
            Intrinsics.checkNotNullParameter(value, "value");
            MinutesItem target = null;
            synchronized(lock) {
               Iterator iterator = ((Iterable)minutesItems).iterator();
               MinutesItem found;

               while(true) {
                  if (iterator.hasNext()) {
                     Object element = iterator.next();
                     if (!Intrinsics.areEqual(((MinutesItem)element).key, key)) {
                        continue;
                     }

                     found = (MinutesItem)element;
                  } else {
                     found = null;
                  }
                  break;
               }

               // Apply only if the item is unchanged and no newer refresh was started for it
               if (found != null && !cleared && found == refresh.minutesItem) {
                  Integer count = pendingCounts.get(key);
                  if (count != null && count == refresh.generation) {
                     target = found;
                  }
               }
            }

            // The detail is applied outside the lock.
            if (target == null) {
               return;
            }

            MinutesListService service = listMinutesService;
            if (service != null) {
               // Stored through the current service, if any, before the item is changed.
               service.cacheTask(value);
            }

            // No new listState is published here.
            target.applyDetail(value);
         }

         @Override
         public void onError(@NotNull ServiceError error) {
            // Errors leave the item and pendingCounts unchanged.
            Intrinsics.checkNotNullParameter(error, "error");
         }
      });
   }

   /**
    * Replaces the list with a loaded first page if that load is still current; both the cache path
    * and the network path end here. Raising queryGeneration makes any loadMore reply for the old
    * list stale. It also turns the refresh indicator off.
    */
   public final void applyLoadResult(MinutesListService service, ListQuery query, int generation, ListPage result) {
      LoadState state;
      synchronized(this.lock) {
         if (!this.isCurrentLoad(service, query, generation)) {
            return;
         }

         this.queryGeneration.incrementAndGet();
         this.minutesItems = result.items;
         this.pruneCounts();
         this.updatePagination(result, query);
         state = new LoadState.Content(this.minutesItems, this.hasMore);
      }

      this.listState.update(state);
      this.loadingState.update(false);
   }

   public final void refreshSearchResults() {
      // Runs only while a search keyword is set; keeps the items and shows no indicator.
      if (this.keyword == null) {
         return;
      }

      this.fetchMinutes(true, false);
   }

   public final void refreshKeepingList() {
      // Keeps the items only when the list already shows content; otherwise clears them and shows
      // Loading.
      this.fetchMinutes(this.listState.current() instanceof LoadState.Content, false);
   }

   public final void refreshWithLoadingIndicator() {
      // Ignored while a refresh with the indicator runs, so repeated pulls send one request.
      if (Intrinsics.areEqual(this.loadingState.current(), true)) {
         return;
      }

      this.fetchMinutes(true, true);
   }

   public final void fetchAudioMemos() {
      AppConfig.INSTANCE.getClass();
      // For this app type the preview is always empty and no source is asked.
      if (AppConfig.appType == AppConfig.AppType.QWEN_WORK_APP) {
         this.audioMemoState.update(new PageState.Content(EmptyList.INSTANCE, false));
      } else {
         int generation = this.audioMemoGeneration.incrementAndGet();
         // Loading is shown only while nothing has been shown yet, so a later refresh keeps the
         // old preview until the result arrives.
         if (Intrinsics.areEqual(this.audioMemoState.current(), PageState.Empty.INSTANCE)) {
            this.audioMemoState.update(PageState.Loading.INSTANCE);
         }

         AudioMemoListSource source = this.audioMemoListProvider.invoke();
         if (source == null) {
            this.audioMemoState.update(new PageState.Content(EmptyList.INSTANCE, false));
         } else {
            // The callback holds this generation and drops its result if another fetch, a detach
            // or onCleared happened since.
            source.listAudioMemos(AUDIO_MEMO_LIMIT, this.audioMemoFilterPreference.isFilterEnabled(), new AudioMemoResultCallback(generation, this));
         }
      }
   }

   public final void loadNextPage(boolean resetList) {
      // With resetList true this is skipped while a refresh with the indicator runs; with false it
      // always fetches and replaces the list. Example: loadingState true and resetList true does
      // nothing, while loadingState true and resetList false fetches.
      if (!resetList || !Intrinsics.areEqual(this.loadingState.current(), true)) {
         this.fetchMinutes(resetList, false);
      }
   }

   @Override
   public void onCleared() {
      // Set first so callbacks already in flight stop publishing.
      this.cleared = true;
      this.listGeneration.incrementAndGet();
      this.taskGeneration.incrementAndGet();
      this.resetState(false);
      // With no service or query saved, loadMore returns early and every isCurrentLoad check
      // fails.
      this.listMinutesService = null;
      this.lastQuery = null;
      AppState sdkManager = AppState.INSTANCE;
      sdkManager.removeMinutesChangeListener(this.minutesChangeListener);
      sdkManager.removeMinutesItemUpdateListener(this.minutesItemUpdateListener);
      this.detachAudioMemoService();
   }

   /**
    * Loads the first page from the network. resetList true keeps the current items and leaves
    * listState alone until the reply; false clears them and shows Loading. showLoading drives
    * loadingState and sends failures to refreshErrorEvent instead of listState. Paging is reset
    * either way, and raising listGeneration makes any older load stale.
    */
   public final void fetchMinutes(boolean resetList, boolean showLoading) {
      this.resetState(resetList);
      int generation = this.listGeneration.incrementAndGet();
      this.loadingState.update(showLoading);
      if (!resetList) {
         this.listState.update(LoadState.Loading.INSTANCE);
      }

      MinutesListService service = this.listMinutesProvider.invoke();
      // With the saved service and query cleared, paging and stale checks stop. Example:
      // showLoading false with resetList true posts nothing and keeps the old list.
      if (service == null) {
         synchronized(this.lock) {
            this.listMinutesService = null;
            this.lastQuery = null;
         }

         this.loadingState.update(false);
         if (showLoading) {
            this.refreshErrorEvent.update(new Event(new ServiceError("-1", "minutes list service is unavailable", (String)null, 4, (DefaultConstructorMarker)null)));
         } else if (!resetList) {
            this.listState.update(LoadState.Failure.INSTANCE);
         }

      } else {
         // The query saved here is the one isCurrentRequest rebuilds and compares against.
         final ListQuery query = ListQuery.copy$default(this.buildQuery(), (String)null, (List)null, "0", 0L, 0, 19, (Object)null);
         synchronized(this.lock) {
            this.listMinutesService = service;
            this.lastQuery = query;
         }

         service.loadPage(query, new ResultCallback<ListPage>() {
            @Override
            public void onSuccess(@NotNull ListPage value) {
               Intrinsics.checkNotNullParameter(value, "value");
               MinutesListViewModel.this.applyLoadResult(service, query, generation, value);
               // Only the server's reply asks for the guide; a kept page repeats an old answer.
               if (value.needJumpToGuidePage && !cleared) {
                  guideState.update(new Event(Unit.INSTANCE));
               }
            }

            @Override
            public void onError(@NotNull ServiceError error) {
               Intrinsics.checkNotNullParameter(error, "error");
               synchronized(lock) {
                  if (!isCurrentLoad(service, query, generation)) {
                     return;
                  }

                  // Clears any in-progress page flag left behind.
                  loadingMore = false;
               }

               if (showLoading) {
                  loadingState.update(false);
                  refreshErrorEvent.update(new Event(error));
               } else if (!resetList && !(listState.current() instanceof LoadState.Content)) {
                  listState.update(LoadState.Failure.INSTANCE);
               }

            }
         });
      }
   }

   /**
    * Called on minutes changes. With no saved query nothing has loaded yet, so nothing is done;
    * with items, the refresh keeps them; with an empty list, it clears and shows Loading.
    */
   public final void refreshIfHasItems() {
      boolean hasItems;
      synchronized(this.lock) {
         if (this.lastQuery == null) {
            return;
         }

         hasItems = !((Collection)this.minutesItems).isEmpty();
      }

      this.loadNextPage(hasItems);
   }

   /**
    * Raising queryGeneration makes a pending loadMore reply stale even when the items are kept;
    * keepItems false also drops the items and refresh counts.
    */
   public final void resetState(boolean keepItems) {
      synchronized(this.lock) {
         this.queryGeneration.incrementAndGet();
         this.nextPageToken = null;
         this.hasMore = false;
         this.loadingMore = false;
         if (!keepItems) {
            this.minutesItems = (List)EmptyList.INSTANCE;
            this.pendingCounts.clear();
         }
      }

      this.listLoadingState.update(false);
   }

   /**
    * Caller holds lock. Keeps only the counts whose key is in the current list, so the map never
    * holds more keys than the list has items.
    */
   public final void pruneCounts() {
      Iterable<MinutesItem> items = this.minutesItems;
      Collection<String> minutesKeys = new HashSet<>();

      for(MinutesItem item : items) {
         minutesKeys.add(item.key);
      }

      this.pendingCounts.keySet().retainAll(minutesKeys);
   }

   /**
    * Trims the keyword and treats blank as no search: "  notes " becomes "notes" and "   " becomes
    * null. Nothing happens if the result equals the current keyword; otherwise the first load runs
    * if none has started, or else a reload that clears the list and shows Loading.
    */
   public final void setSearchKeyword(@Nullable String keyword) {
      String trimmed;
      if (keyword == null || (trimmed = StringsKt.trim(keyword).toString()) == null || trimmed.length() <= 0) {
         trimmed = null;
      }

      if (!Intrinsics.areEqual(this.keyword, trimmed)) {
         this.keyword = trimmed;
         if (this.listGeneration.get() == 0) {
            this.loadFirstPage();
         } else {
            this.loadNextPage(false);
         }

      }
   }

   /**
    * Does nothing while already attached. Registers the update listener, keeps the service so
    * detach can remove it, and fetches right away.
    */
   public final void attachAudioMemoService() {
      if (!this.audioMemoAttached) {
         this.audioMemoAttached = true;
         AudioMemoService service = this.audioMemoServiceProvider.invoke();
         if (service != null) {
            service.addAudioMemoListener(this.audioMemoUpdateListener);
         } else {
            service = null;
         }

         this.audioMemoService = service;
         this.fetchAudioMemos();
      }
   }

   /**
    * Raising audioMemoGeneration drops any fetch still in flight; the listener is removed from the
    * service saved at attach.
    */
   public final void detachAudioMemoService() {
      if (this.audioMemoAttached) {
         this.audioMemoAttached = false;
         this.audioMemoGeneration.incrementAndGet();
         AudioMemoService service = this.audioMemoService;
         if (service != null) {
            service.removeAudioMemoListener(this.audioMemoUpdateListener);
         }

         this.audioMemoService = null;
      }
   }

   public MinutesListViewModel() {
      // Uses every default; see the masked constructor.
      this((Function0)null, (Function0)null, (Function0)null, (FilterPreference)null, (Function2)null, 31, (DefaultConstructorMarker)null);
   }

   /**
    * One loadMore call as sent: the service, the query carrying the page token, and
    * queryGeneration at that moment; equality compares all three fields.
    */
   public static final class LoadMoreRequest {
      @NotNull
      public final MinutesListService service;
      @NotNull
      public final ListQuery query;
      public final int generation;

      public LoadMoreRequest(@NotNull MinutesListService service, @NotNull ListQuery query, int generation) {
         Intrinsics.checkNotNullParameter(service, "service");
         Intrinsics.checkNotNullParameter(query, "query");
         this.service = service;
         this.query = query;
         this.generation = generation;
      }

      @NotNull
      public final MinutesListService getService() {
         return this.service;
      }

      @NotNull
      public final ListQuery getQuery() {
         return this.query;
      }

      public final int getGeneration() {
         return this.generation;
      }

      @NotNull
      public final MinutesListService component1() {
         return this.service;
      }

      @NotNull
      public final ListQuery component2() {
         return this.query;
      }

      public final int component3() {
         return this.generation;
      }

      @NotNull
      public final MinutesListViewModel.LoadMoreRequest copy(@NotNull MinutesListService service, @NotNull ListQuery query, int generation) {
         Intrinsics.checkNotNullParameter(service, "service");
         Intrinsics.checkNotNullParameter(query, "query");
         return new MinutesListViewModel.LoadMoreRequest(service, query, generation);
      }

      public static MinutesListViewModel.LoadMoreRequest copy$default(MinutesListViewModel.LoadMoreRequest request, MinutesListService service, ListQuery query, int generation, int mask, Object marker) {
         // Each mask bit set takes that field from request: 1 service, 2 query, 4 generation.
         if ((mask & 1) != 0) {
            service = request.service;
         }

         if ((mask & 2) != 0) {
            query = request.query;
         }

         if ((mask & 4) != 0) {
            generation = request.generation;
         }

         return request.copy(service, query, generation);
      }

      @Override
      @NotNull
      public String toString() {
         return StringBuilders.finish(new StringBuilder("MinutesLoadMoreRequest(service=").append(this.service).append(", query=").append(this.query).append(", generation="), this.generation, ')');
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this != other) {
            if (other instanceof MinutesListViewModel.LoadMoreRequest) {
               MinutesListViewModel.LoadMoreRequest request = (MinutesListViewModel.LoadMoreRequest)other;
               if (Intrinsics.areEqual(this.service, request.service) && Intrinsics.areEqual(this.query, request.query) && this.generation == request.generation) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         return ((this.service.hashCode() * 31 + this.query.hashCode()) * 31 + Integer.hashCode(this.generation));
      }
   }

   /**
    * One item refresh: the exact item object found and the pending count it got; onSuccess
    * compares both before applying.
    */
   public static final class PortalTaskRefreshRequest {
      @NotNull
      public final MinutesItem minutesItem;
      public final int generation;

      public PortalTaskRefreshRequest(@NotNull MinutesItem minutesItem, int generation) {
         Intrinsics.checkNotNullParameter(minutesItem, "minutesItem");
         this.minutesItem = minutesItem;
         this.generation = generation;
      }

      @NotNull
      public final MinutesItem getMinutesItem() {
         return this.minutesItem;
      }

      public final int getGeneration() {
         return this.generation;
      }

      @NotNull
      public final MinutesItem component1() {
         return this.minutesItem;
      }

      public final int component2() {
         return this.generation;
      }

      @NotNull
      public final MinutesListViewModel.PortalTaskRefreshRequest copy(@NotNull MinutesItem minutesItem, int generation) {
         Intrinsics.checkNotNullParameter(minutesItem, "minutesItem");
         return new MinutesListViewModel.PortalTaskRefreshRequest(minutesItem, generation);
      }

      public static MinutesListViewModel.PortalTaskRefreshRequest copy$default(MinutesListViewModel.PortalTaskRefreshRequest request, MinutesItem minutesItem, int generation, int mask, Object marker) {
         // Each mask bit set takes that field from request: 1 item, 2 generation.
         if ((mask & 1) != 0) {
            minutesItem = request.minutesItem;
         }

         if ((mask & 2) != 0) {
            generation = request.generation;
         }

         return request.copy(minutesItem, generation);
      }

      @Override
      @NotNull
      public String toString() {
         return StringBuilders.finish(new StringBuilder("PortalTaskRefreshRequest(minutesItem=").append(this.minutesItem).append(", generation="), this.generation, ')');
      }

      @Override
      public boolean equals(@Nullable Object other) {
         if (this != other) {
            if (other instanceof MinutesListViewModel.PortalTaskRefreshRequest) {
               MinutesListViewModel.PortalTaskRefreshRequest request = (MinutesListViewModel.PortalTaskRefreshRequest)other;
               if (Intrinsics.areEqual(this.minutesItem, request.minutesItem) && this.generation == request.generation) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }

      @Override
      public int hashCode() {
         return (this.minutesItem.hashCode() * 31 + Integer.hashCode(this.generation));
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
