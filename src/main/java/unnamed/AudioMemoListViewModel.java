/*
 * Backs a screen listing audio memos. It loads one batch from a list source, keeps the unsorted
 * list and the chosen sort order, and publishes the sorted list, load phase, errors and delete or
 * update outcomes through MutableState fields that are exposed as LiveData. Each load, delete and
 * update takes a fresh id from its own AtomicInteger and hands it to a callback (LoadCallback,
 * BatchCallback, UpdateCallback), which drops its result unless that id is still the latest and
 * the model is not disposed. onStart registers a change listener on the service so edits trigger
 * reloads, onStop removes it, and dispose makes every pending id stale before stopping.
 */
package unnamed;

import androidx.lifecycle.LiveData;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;
import androidx.annotation.Nullable;
import org.jetbrains.annotations.NotNull;

/**
 * 语音小记列表页ViewModel
 */
@SourceDebugExtension({"SMAP\nAudioMemoListViewModel.kt\nKotlin\n*S Kotlin\n*F\n+ 1 AudioMemoListViewModel.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoListViewModel\n+ 2 fake.kt\nkotlin/jvm/internal/FakeKt\n+ 3 _Collections.kt\nkotlin/collections/CollectionsKt___CollectionsKt\n*L\n1#1,307:1\n1#2:308\n1054#3:309\n1045#3:310\n*S KotlinDebug\n*F\n+ 1 AudioMemoListViewModel.kt\ncom/obtaren/qwnote/saas/audiomemo/AudioMemoListViewModel\n*L\n299#1:309\n300#1:310\n*E\n"})
public final class AudioMemoListViewModel extends BaseViewModel {

    @NotNull
    public static final Companion2 Companion = new Companion2(null);

    // Number of memos asked for in each listAudioMemos call.
    @Deprecated
    public static final int PAGE_SIZE = 50;

    // Invoked on every load rather than cached, so a list source set later is picked up; a null
    // result is treated as an unavailable source.
    @NotNull
    public final Function0<AudioMemoListSource> listProvider;

    // Invoked on each onStart, delete and update, so a null service at one moment does not stick.
    @NotNull
    public final Function0<AudioMemoService> serviceProvider;

    // Supplies the initial filter flag and stores each change made through setFilterEnabled.
    @NotNull
    public final FilterPreference filterPreference;

    // Screen phase: starts IDLE, becomes LOADING for non-refresh loads, then CONTENT or
    // RETRYABLE_ERROR; onStart auto-loads only while it is still IDLE.
    @NotNull
    public final MutableState<LoadState> loadState;

    // Sorted list shown to observers; the unsorted copy is kept in audioMemos.
    @NotNull
    public final MutableState<List<AudioMemo>> audioMemosState;

    @NotNull
    public final MutableState<SortOrder> sortOrderState;

    @NotNull
    public final MutableState<Boolean> filterEnabledState;

    // Equals the isRefresh flag of the load in progress, and is set false when that load ends or
    // the source is missing.
    @NotNull
    public final MutableState<Boolean> loadingState;

    // Set only when a refresh load fails, carrying its request id and error; non-refresh failures
    // change loadState instead.
    @NotNull
    public final MutableState<LimitInfo> loadErrorState;

    // Result of the latest delete, tagged with its request id.
    @NotNull
    public final MutableState<DeleteResult> deleteResultState;

    // Result of the latest text update, tagged with its request id.
    @NotNull
    public final MutableState<SaveResult> updateResultState;

    // Same objects as the MutableState fields, typed as LiveData for observers.
    @NotNull
    public final LiveData<LoadState> loadStateLiveData;

    @NotNull
    public final LiveData<List<AudioMemo>> audioMemosLiveData;

    @NotNull
    public final LiveData<SortOrder> sortOrderLiveData;

    @NotNull
    public final LiveData<Boolean> filterEnabledLiveData;

    @NotNull
    public final LiveData<Boolean> loadingLiveData;

    @NotNull
    public final LiveData<LimitInfo> loadErrorLiveData;

    @NotNull
    public final LiveData<DeleteResult> deleteResultLiveData;

    @NotNull
    public final LiveData<SaveResult> updateResultLiveData;

    // Incremented at the start of each load and on dispose; a LoadCallback whose id no longer
    // matches is ignored, so only the newest load can publish.
    @NotNull
    public final AtomicInteger listRequestId;

    // Same staleness rule as listRequestId, for deletes.
    @NotNull
    public final AtomicInteger deleteRequestId;

    // Same staleness rule as listRequestId, for content updates.
    @NotNull
    public final AtomicInteger updateRequestId;

    // Held by refresh to reject a second refresh while one runs; cleared when a load succeeds or
    // fails, when a non-refresh load starts, or on dispose.
    @NotNull
    public final AtomicBoolean loadingFlag;

    // Guards audioMemos and its sorting, which both LoadCallback and setSortOrder touch.
    @NotNull
    public final Object lock;

    // True between onStart and onStop; while true, service change events trigger reloads and the
    // delete and update callbacks skip their own reload.
    public boolean observing;

    // Set by dispose and never cleared; every callback and the change listener check it.
    public boolean disposed;

    // Service the listener was added to, kept so onStop removes it from that same instance even if
    // the provider now returns another.
    @Nullable
    public AudioMemoService currentService;

    // One listener object, so addAudioMemoListener and removeAudioMemoListener get the same
    // reference.
    @NotNull
    public final AudioMemoChangeListener lifecycleObserver;

    // Unsorted last loaded list; read and replaced under lock.
    @NotNull
    public List<AudioMemo> audioMemos;

    // Plain boolean copy of the filter flag, compared in setFilterEnabled and passed to each load.
    public boolean filterEnabledFlag;

    // Current sort order, compared in setSortOrder and read by sortAudioMemos.
    @NotNull
    public SortOrder sortOrder;

    /**
     * 构造函数（使用默认参数）
     */
    public AudioMemoListViewModel() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments take their defaults.
        this(null, null, null, 7, null);
    }

    /**
     * 构造函数，mask 中置位的参数使用默认值
     */
    public AudioMemoListViewModel(Function0 listProvider, Function0 serviceProvider, FilterPreference filterPreference, int mask, DefaultConstructorMarker marker) {
        // Each mask bit picks the default for one argument: bit 1 the list provider, bit 2 the
        // service provider, bit 4 the filter preference; for example mask 5 replaces the first and
        // third.
        this((mask & 1) != 0 ? DefaultListProvider.INSTANCE : listProvider,
                (mask & 2) != 0 ? DefaultServiceProvider.INSTANCE : serviceProvider,
                (mask & 4) != 0 ? DefaultFilterPreference.INSTANCE : filterPreference);
    }

    /**
     * 构造函数
     * 
     * @param listProvider 获取AudioMemoListSource的Provider
     * @param serviceProvider 获取AudioMemoService的Provider
     * @param filterPreference 过滤设置偏好存储
     */
    public AudioMemoListViewModel(
            @NotNull Function0<? extends AudioMemoListSource> listProvider,
            @NotNull Function0<? extends AudioMemoService> serviceProvider,
            @NotNull FilterPreference filterPreference) {
        super();
        Intrinsics.checkNotNullParameter(listProvider, "listProvider");
        Intrinsics.checkNotNullParameter(serviceProvider, "serviceProvider");
        Intrinsics.checkNotNullParameter(filterPreference, "filterPreference");
        this.listProvider = (Function0) listProvider;
        this.serviceProvider = (Function0) serviceProvider;
        this.filterPreference = filterPreference;
        this.loadState = new MutableState(LoadState.IDLE);
        this.audioMemosState = new MutableState(EmptyList.INSTANCE);
        this.sortOrderState = new MutableState(SortOrder.OLDEST_FIRST);
        // Initial filter state comes from the stored preference.
        this.filterEnabledState = new MutableState(filterPreference.isFilterEnabled());
        this.loadingState = new MutableState(false);
        this.loadErrorState = new MutableState();
        this.deleteResultState = new MutableState();
        this.updateResultState = new MutableState();
        this.listRequestId = new AtomicInteger();
        this.deleteRequestId = new AtomicInteger();
        this.updateRequestId = new AtomicInteger();
        this.loadingFlag = new AtomicBoolean();
        this.lock = new Object();
        this.audioMemos = EmptyList.INSTANCE;
        this.sortOrder = SortOrder.OLDEST_FIRST;
        // areEqual against true turns the state value into a plain boolean, giving false if the
        // current value is null.
        this.filterEnabledFlag = Intrinsics.areEqual(this.filterEnabledState.current(), true);
        // 列表变化时，若仍在监听且未销毁则重新加载
        this.lifecycleObserver = () -> {
            if (observing && !disposed) {
                // A non-refresh load, so loadState goes back to LOADING and the refresh guard is
                // released.
                loadAudioMemos(false);
            }
        };
        // These point at the same state objects, so each MutableState update is what observers of
        // the LiveData receive.
        this.loadStateLiveData = loadState;
        this.audioMemosLiveData = audioMemosState;
        this.sortOrderLiveData = sortOrderState;
        this.filterEnabledLiveData = filterEnabledState;
        this.loadingLiveData = loadingState;
        this.loadErrorLiveData = loadErrorState;
        this.deleteResultLiveData = deleteResultState;
        this.updateResultLiveData = updateResultState;
    }

    /**
     * 列表项的加载状态
     */
    @NotNull
    public final LiveData<LoadState> getLoadStateLiveData() {
        return this.loadStateLiveData;
    }

    /**
     * 语音小记列表
     */
    @NotNull
    public final LiveData<List<AudioMemo>> getAudioMemosLiveData() {
        return this.audioMemosLiveData;
    }

    /**
     * 排序顺序
     */
    @NotNull
    public final LiveData<SortOrder> getSortOrderLiveData() {
        return this.sortOrderLiveData;
    }

    /**
     * 是否过滤
     */
    @NotNull
    public final LiveData<Boolean> getFilterEnabledLiveData() {
        return this.filterEnabledLiveData;
    }

    /**
     * 是否正在加载数据
     */
    @NotNull
    public final LiveData<Boolean> getLoadingLiveData() {
        return this.loadingLiveData;
    }

    /**
     * 加载失败时，错误信息
     */
    @NotNull
    public final LiveData<LimitInfo> getLoadErrorLiveData() {
        return this.loadErrorLiveData;
    }

    /**
     * 删除结果
     */
    @NotNull
    public final LiveData<DeleteResult> getDeleteResultLiveData() {
        return this.deleteResultLiveData;
    }

    /**
     * 更新结果
     */
    @NotNull
    public final LiveData<SaveResult> getUpdateResultLiveData() {
        return this.updateResultLiveData;
    }

    /**
     * 刷新列表
     */
    public final void refresh() {
        // compareAndSet makes a second call a no-op while the first refresh holds the flag; two
        // quick taps start one load until it finishes or fails.
        if (!this.loadingFlag.compareAndSet(false, true)) {
            return;
        }
        loadAudioMemos(true);
    }

    /**
     * 重新加载列表
     */
    public final void reload() {
        // Non-refresh load: it ignores the refresh guard, clears it, and supersedes any load in
        // flight through a new request id.
        loadAudioMemos(false);
    }

    /**
     * 设置过滤状态
     * 
     * @param enabled 是否启用过滤（如果与当前值相同则不执行）
     */
    public final void setFilterEnabled(boolean enabled) {
        // An unchanged value returns early, so the preference is not rewritten and no reload
        // starts.
        if (this.filterEnabledFlag == enabled) {
            return;
        }
        this.filterEnabledFlag = enabled;
        this.filterEnabledState.update(enabled);
        this.filterPreference.saveFilterEnabled(enabled);
        // Reloads with the new flag, which is passed to the list source rather than applied
        // locally.
        loadAudioMemos(false);
    }

    /**
     * 设置排序顺序
     * 
     * @param sortOrder 排序顺序
     */
    public final void setSortOrder(@NotNull SortOrder sortOrder) {
        Intrinsics.checkNotNullParameter(sortOrder, "sortOrder");
        if (this.sortOrder == sortOrder) {
            return;
        }
        this.sortOrder = sortOrder;
        this.sortOrderState.update(sortOrder);
        List<AudioMemo> sortedAudioMemos;
        // Sorting under lock so a LoadCallback cannot replace audioMemos mid-sort; the state is
        // updated outside the lock and no reload is needed.
        synchronized (this.lock) {
            sortedAudioMemos = sortAudioMemos();
        }
        this.audioMemosState.update(sortedAudioMemos);
    }

    /**
     * 启动监听列表项变化
     */
    public final void onStart() {
        // Repeated onStart calls register the listener only once.
        if (!this.observing) {
            this.observing = true;
            // Service fetched fresh on each start; if it is null no listener is added, and edits
            // do not reload the list until a later onStart.
            this.currentService = this.serviceProvider.invoke();
            AudioMemoService audioMemoService = this.currentService;
            if (audioMemoService != null) {
                audioMemoService.addAudioMemoListener(this.lifecycleObserver);
            }
        }
        // Loads automatically only while nothing has been loaded yet; later starts keep the
        // current content.
        if (this.loadState.current() == LoadState.IDLE) {
            loadAudioMemos(false);
        }
    }

    /**
     * 停止监听列表项变化
     */
    public final void onStop() {
        if (!this.observing) {
            return;
        }
        this.observing = false;
        AudioMemoService audioMemoService = this.currentService;
        if (audioMemoService != null) {
            audioMemoService.removeAudioMemoListener(this.lifecycleObserver);
        }
        this.currentService = null;
    }

    /**
     * 批量删除语音小记
     *
     * @param audioMemoIds 要删除的语音小记 ID 列表
     */
    public final void deleteAudioMemos(@NotNull List<String> audioMemoIds) {
        Intrinsics.checkNotNullParameter(audioMemoIds, "audioMemoIds");
        // The id is taken before the service check, so even the immediate failure carries a fresh
        // id and earlier pending deletes become stale.
        int requestId = this.deleteRequestId.incrementAndGet();
        AudioMemoService audioMemoService = this.serviceProvider.invoke();
        if (audioMemoService == null) {
            this.deleteResultState.update(new DeleteResult(requestId, false));
            return;
        }
        audioMemoService.deleteAudioMemos(audioMemoIds, new BatchCallback(requestId, this));
    }

    /**
     * 更新语音小记内容
     *
     * @param audioMemoId 语音小记 ID
     * @param content 新的文本内容
     */
    public final void updateContent(@NotNull String audioMemoId, @NotNull String content) {
        Intrinsics.checkNotNullParameter(audioMemoId, "audioMemoId");
        Intrinsics.checkNotNullParameter(content, "content");
        // Same order as deleteAudioMemos: fresh id first, then a synchronous failure if no service
        // exists.
        int requestId = this.updateRequestId.incrementAndGet();
        AudioMemoService audioMemoService = this.serviceProvider.invoke();
        if (audioMemoService == null) {
            this.updateResultState.update(new SaveResult(requestId, false));
            return;
        }
        audioMemoService.updateAudioMemo(audioMemoId, content, new UpdateCallback(requestId, this));
    }

    @Override
    public void dispose() {
        // Bumping all three ids makes every pending callback mismatch, and the disposed flag
        // blocks results of calls made after this point.
        this.disposed = true;
        this.listRequestId.incrementAndGet();
        this.deleteRequestId.incrementAndGet();
        this.updateRequestId.incrementAndGet();
        this.loadingFlag.set(false);
        // Removes the change listener if it is registered.
        onStop();
    }

    /**
     * 加载数据
     * 
     * @param isRefresh 是否刷新
     */
    public final void loadAudioMemos(boolean isRefresh) {
        // New id first, so callbacks from earlier loads are ignored from now on.
        int requestId = this.listRequestId.incrementAndGet();
        this.loadingState.update(isRefresh);
        // A refresh keeps the current content visible and the guard held; a normal load releases
        // the guard and shows LOADING.
        if (!isRefresh) {
            this.loadingFlag.set(false);
            this.loadState.update(LoadState.LOADING);
        }
        AudioMemoListSource listSource = this.listProvider.invoke();
        // No list source: a refresh reports an error event, while a normal load shows an empty
        // list as CONTENT rather than an error.
        if (listSource == null) {
            this.loadingFlag.set(false);
            this.loadingState.update(false);
            if (isRefresh) {
                this.loadErrorState.update(new LimitInfo(requestId, new IllegalStateException("audio memo list provider is unavailable")));
            } else {
                List emptyList;
                synchronized (this.lock) {
                    emptyList = EmptyList.INSTANCE;
                    this.audioMemos = emptyList;
                }
                this.audioMemosState.update(emptyList);
                this.loadState.update(LoadState.CONTENT);
            }
            return;
        }
        // The result arrives through LoadCallback carrying this id and isRefresh.
        listSource.listAudioMemos(PAGE_SIZE, this.filterEnabledFlag, new LoadCallback(requestId, this, isRefresh));
    }

    /**
     * 根据当前排序顺序对记录列表进行排序
     * <p>
     * 排序规则：<br>
     * - NEWEST_FIRST：按创建时间降序排列（最新的在前面）<br>
     * - OLDEST_FIRST：按创建时间升序排列（最旧的在前面）
     *
     * @return List<AudioMemo> 返回排序后的记录列表
     * @see SortOrder.NEWEST_FIRST
     * @see SortOrder.OLDEST_FIRST
     */
    public final List<AudioMemo> sortAudioMemos() {
        // Returns a new sorted copy of audioMemos, and the caller must hold lock; sortedWith is
        // stable, so memos with equal createdAt keep their load order.
        switch (this.sortOrder) {
            case NEWEST_FIRST:
                return CollectionsKt.sortedWith(this.audioMemos, new DescendingDateComparator<>());
            case OLDEST_FIRST:
                return CollectionsKt.sortedWith(this.audioMemos, new AscendingDateComparator<>());
            default:
                // Any SortOrder value other than the two handled ends here and throws.
                throw new NoWhenBranchMatchedException();
        }
    }

    // These static helpers let the callback classes read and write this view model's state; each
    // only returns or sets a field, or calls sortAudioMemos.
    public static final AtomicInteger access$getListRequestId$p(AudioMemoListViewModel $this) {
        return $this.listRequestId;
    }

    public static final boolean access$isDisposed$p(AudioMemoListViewModel $this) {
        return $this.disposed;
    }

    public static final void access$setAudioMemos$p(AudioMemoListViewModel $this, List list) {
        $this.audioMemos = list;
    }

    public static final Object access$getLock$p(AudioMemoListViewModel $this) {
        return $this.lock;
    }

    // Callers must hold the lock, as LoadCallback does.
    public static final List access$sortAudioMemos(AudioMemoListViewModel $this) {
        return $this.sortAudioMemos();
    }

    public static final MutableState access$getAudioMemosState$p(AudioMemoListViewModel $this) {
        return $this.audioMemosState;
    }

    public static final MutableState access$getLoadState$p(AudioMemoListViewModel $this) {
        return $this.loadState;
    }

    public static final AtomicBoolean access$getLoadingFlag$p(AudioMemoListViewModel $this) {
        return $this.loadingFlag;
    }

    public static final MutableState access$getLoadingState$p(AudioMemoListViewModel $this) {
        return $this.loadingState;
    }

    public static final MutableState access$getLoadErrorState$p(AudioMemoListViewModel $this) {
        return $this.loadErrorState;
    }

    public static final AtomicInteger access$getDeleteRequestId$p(AudioMemoListViewModel $this) {
        return $this.deleteRequestId;
    }

    public static final MutableState access$getDeleteResultState$p(AudioMemoListViewModel $this) {
        return $this.deleteResultState;
    }

    public static final AtomicInteger access$getUpdateRequestId$p(AudioMemoListViewModel $this) {
        return $this.updateRequestId;
    }

    public static final MutableState access$getUpdateResultState$p(AudioMemoListViewModel $this) {
        return $this.updateResultState;
    }

    public static final boolean access$isObserving$p(AudioMemoListViewModel $this) {
        return $this.observing;
    }

    public static final class Companion2 {
        public Companion2() {
        }

        public Companion2(DefaultConstructorMarker marker) {
        }
    }
}
