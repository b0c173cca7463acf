package unnamed;

import androidx.media3.common.MediaItem;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.source.preload.PreloadException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import androidx.annotation.CallSuper;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * Base implementation of a preload manager for sources.
 *
 * @param <T> The type of the tag that is used to order the sources in relation to each other.
 * @param <PreloadStatusT> The type of the object that the manager uses to communicate the preload
 *                        status of the current {@link MediaItem}.
 */
@Keep
public abstract class BasePreloadManager<T, PreloadStatusT> {

    /**
     * A builder for subclasses of {@link BasePreloadManager}.
     *
     * @param <T> The type of the tag that is used to order the sources in relation to each other.
     * @param <PreloadStatusT> The type of the object that the manager uses to communicate the
     *     preload status of the current {@link MediaItem}.
     */
    public abstract static class ManagerBuilder<T, PreloadStatusT> {

        /** The {@link ItemComparator} for ordering the sources. */
        public ItemComparator<T> sourceFactory;

        /** The {@link StatusProvider} for providing the preload status of the current source. */
        public final StatusProvider<T, PreloadStatusT> statusProvider;

        public DispatchSet dispatchSet;

        /**
         * Creates a new Builder.
         *
         * @param comparator The {@link ItemComparator} for ordering the sources.
         * @param statusProvider The {@link StatusProvider} for providing the preload status of the
         *     current source.
         * @param dispatchSet The {@link DispatchSet} to pass on.
         */
        public ManagerBuilder(
                ItemComparator<T> comparator,
                StatusProvider<T, PreloadStatusT> statusProvider,
                DispatchSet dispatchSet) {
            this.sourceFactory = comparator;
            this.statusProvider = statusProvider;
            this.dispatchSet = dispatchSet;
        }

        /** Build the {@link BasePreloadManager}. */
        public abstract BasePreloadManager<T, PreloadStatusT> build();
    }

    /** Internal registry for PreloadItems, indexed by media item and by source. */
    public final class MediaItemRegistry {
        @GuardedBy("this")
        public final HashMap<MediaItem, BasePreloadManager<T, PreloadStatusT>.PreloadItem> itemsByMediaItem = new HashMap<>();

        @GuardedBy("this")
        public final HashMap<androidx.media3.exoplayer.source.s, MediaItem> mediaItemsBySource = new HashMap<>();

        /** Remove all entries. */
        public synchronized void clear() {
            itemsByMediaItem.clear();
            mediaItemsBySource.clear();
        }

        /** Check if an entry exists. */
        public synchronized boolean containsItem(MediaItem mediaItem) {
            return itemsByMediaItem.containsKey(mediaItem);
        }

        /** Get entry. */
        @Nullable
        public synchronized BasePreloadManager<T, PreloadStatusT>.PreloadItem getItem(
                MediaItem mediaItem) {
            return itemsByMediaItem.get(mediaItem);
        }

        @Nullable
        public synchronized BasePreloadManager<T, PreloadStatusT>.PreloadItem getItemForSource(
                androidx.media3.exoplayer.source.s source) {
            MediaItem mediaItem = mediaItemsBySource.get(source);
            if (mediaItem != null) {
                BasePreloadManager<T, PreloadStatusT>.PreloadItem item = itemsByMediaItem.get(mediaItem);
                // A source mapped to a media item with no stored item means the maps have
                // diverged; this throws NullPointerException.
                Objects.requireNonNull(item);
                return item;
            }
            return null;
        }

        /** Store entry. */
        public synchronized void put(
                MediaItem mediaItem,
                androidx.media3.exoplayer.source.s source,
                BasePreloadManager<T, PreloadStatusT>.PreloadItem preloadItem) {
            // Writing both maps together lets a lookup by media item or by source reach the same
            // item.
            itemsByMediaItem.put(mediaItem, preloadItem);
            mediaItemsBySource.put(source, mediaItem);
        }

        /** Remove entry. */
        public synchronized boolean removeItem(MediaItem mediaItem) {
            BasePreloadManager<T, PreloadStatusT>.PreloadItem item = itemsByMediaItem.remove(mediaItem);
            if (item == null) {
                return false;
            }
            // Uses the item's current source as the reverse key. replaceSource removes the entry
            // before changing the source, so the key still matches.
            Objects.requireNonNull(mediaItemsBySource.remove(item.getSource()));
            return true;
        }

        public synchronized boolean removeItemForSource(androidx.media3.exoplayer.source.s source) {
            MediaItem mediaItem = mediaItemsBySource.remove(source);
            if (mediaItem == null) {
                return false;
            }
            Objects.requireNonNull(itemsByMediaItem.remove(mediaItem));
            return true;
        }

        /** Get the number of registered items. */
        public synchronized int size() {
            return itemsByMediaItem.size();
        }

        /** Returns the registered items. */
        public synchronized Collection<BasePreloadManager<T, PreloadStatusT>.PreloadItem> values() {
            // Returns the map's live view, not a copy. sortItems copies it into preloadItems.
            return itemsByMediaItem.values();
        }
    }

    /** Item describing a media item to be preloaded. */
    public class PreloadItem implements Comparable<BasePreloadManager<T, PreloadStatusT>.PreloadItem> {
        public boolean preloaded;
        public final MediaItem mediaItem;
        public final T value;
        public androidx.media3.exoplayer.source.s source;

        public PreloadItem(MediaItem mediaItem, T value, androidx.media3.exoplayer.source.s source) {
            this.mediaItem = mediaItem;
            this.value = value;
            this.source = source;
        }

        @Override
        public int compareTo(BasePreloadManager<T, PreloadStatusT>.PreloadItem other) {
            // Queue order comes from comparing the tags with the comparator, not from insertion
            // order.
            return BasePreloadManager.this.sourceFactory.compare(value, other.value);
        }

        public synchronized androidx.media3.exoplayer.source.s getSource() {
            return source;
        }

        public final boolean isPreloaded() {
            return preloaded;
        }

        public final void setPreloaded() {
            preloaded = true;
        }

        public synchronized void setSource(androidx.media3.exoplayer.source.s source) {
            this.source = source;
        }
    }

    /**
     * Index into preloadItems of the item being preloaded. Once it reaches the list size, the
     * queue is exhausted and peekCurrent returns null.
     */
    @GuardedBy("lock")
    public int currentIndex;

    /**
     * Set to size minus one by sortItems, for example 2 for three items and -1 for none.
     */
    @GuardedBy("lock")
    public int endIndex;

    /**
     * Status created for the item at currentIndex. getStatus and getStatusForSource return it only
     * for that item.
     */
    @GuardedBy("lock")
    @Nullable
    public PreloadStatusT currentStatus;

    public final Object lock = new Object();

    /**
     * checkThread requires callers to be on this handler's looper. All posted status and error
     * handling runs there.
     */
    public final Handler handler = HandlerUtils.createHandler();
    public final ItemComparator<T> sourceFactory;
    public final StatusProvider<T, PreloadStatusT> statusProvider;
    public final androidx.media3.exoplayer.source.s.a mediaSourceFactory;
    public final EventDispatcher<PreloadListener> eventDispatcher;
    public final BasePreloadManager<T, PreloadStatusT>.MediaItemRegistry registry;

    @GuardedBy("lock")
    public final List<BasePreloadManager<T, PreloadStatusT>.PreloadItem> preloadItems;

    /**
     * Constructs the manager.
     *
     * @param sourceFactory An {@link ItemComparator} for ordering the sources.
     * @param statusProvider A {@link StatusProvider} for getting the preload status that corresponds
     *     to a tag.
     * @param mediaSourceFactory The factory for creating the media sources.
     */
    public BasePreloadManager(
            ItemComparator<T> sourceFactory,
            StatusProvider<T, PreloadStatusT> statusProvider,
            androidx.media3.exoplayer.source.s.a mediaSourceFactory) {
        this.sourceFactory = sourceFactory;
        this.statusProvider = statusProvider;
        this.mediaSourceFactory = mediaSourceFactory;
        eventDispatcher = new EventDispatcher<>(handler.getLooper());
        registry = new MediaItemRegistry();
        // Any comparator change calls advance, which re-sorts and restarts from index 0.
        sourceFactory.addListener(this::advance);
        preloadItems = new ArrayList<>();
    }

    public static void notifyError(PreloadException preloadException, PreloadListener listener) {
        Objects.requireNonNull(listener);
    }

    /** Advances the queue if the status of the current item for {@code mediaItem} is accepted. */
    public static void handleStatusUpdate(BasePreloadManager manager, MediaItem mediaItem, StatusPredicate predicate) {
        Object status = manager.getStatus(mediaItem);
        if (status != null) {
            BasePreloadManager.PreloadItem item = manager.registry.getItem(mediaItem);
            Objects.requireNonNull(item);
            if (predicate.apply(status)) {
                manager.eventDispatcher.post(-1, (EventDispatcher.Event<PreloadListener>) listener -> {
                    MediaItem completedItem = item.mediaItem;
                    Objects.requireNonNull(listener);
                });
                manager.advanceToNext();
            }
        }
    }

    /** Replaces the source of the current item for {@code mediaItem}. */
    public static void replaceSource(BasePreloadManager manager, MediaItem mediaItem, androidx.media3.exoplayer.source.s source) {
        // Only the current item's source can be replaced. Removing and then putting moves the
        // reverse-map key from the old source to the new one.
        if (manager.getStatus(mediaItem) == null) {
            return;
        }
        BasePreloadManager.PreloadItem item = manager.registry.getItem(mediaItem);
        Objects.requireNonNull(item);
        manager.registry.removeItem(mediaItem);
        item.setSource(source);
        manager.registry.put(mediaItem, source, item);
    }

    public static void notifySourceError(PreloadException preloadException, PreloadListener listener) {
        Objects.requireNonNull(listener);
    }

    /** Advances the queue if the status of the current item for {@code source} is accepted. */
    public static void handleSourceStatusUpdate(BasePreloadManager manager, androidx.media3.exoplayer.source.s source, StatusPredicate predicate) {
        Object status = manager.getStatusForSource(source);
        if (status != null) {
            BasePreloadManager.PreloadItem item = manager.registry.getItemForSource(source);
            Objects.requireNonNull(item);
            if (predicate.apply(status)) {
                manager.eventDispatcher.post(-1, (EventDispatcher.Event<PreloadListener>) listener -> {
                    MediaItem completedItem = item.mediaItem;
                    Objects.requireNonNull(listener);
                });
                manager.advanceToNext();
            }
        }
    }

    public static void handleError(BasePreloadManager manager, MediaItem mediaItem, StatusPredicate predicate, PreloadException preloadException) {
        Object status = manager.getStatus(mediaItem);
        if (status != null && predicate.apply(status)) {
            manager.eventDispatcher.post(-1, new PreloadErrorCallback(preloadException));
            manager.advanceToNext();
        }
    }

    public static void handleSourceError(BasePreloadManager manager, androidx.media3.exoplayer.source.s source, StatusPredicate predicate, PreloadException preloadException) {
        Object status = manager.getStatusForSource(source);
        if (status != null && predicate.apply(status)) {
            manager.eventDispatcher.post(-1, new PreloadSourceErrorCallback(preloadException));
            manager.advanceToNext();
        }
    }

    /**
     * Starts preloading the item at the current index.
     *
     * @return false if that item is already preloaded
     */
    @GuardedBy("lock")
    public final boolean preloadNext() {
        // The caller must keep currentIndex below the list size; both loops check this before
        // calling.
        PreloadItem item = preloadItems.get(currentIndex);
        if (item.preloaded) {
            return false;
        }
        // The status is stored before startPreload, so callbacks raised during startPreload
        // already see it as current.
        startPreload(item, currentStatus = statusProvider.create(item.value));
        return true;
    }

    public final void postStatusUpdate(MediaItem mediaItem, StatusPredicate<PreloadStatusT> predicate) {
        // The update is handled later on the handler thread, never inline on the calling thread.
        handler.post(() -> handleStatusUpdate(this, mediaItem, predicate));
    }

    public final void postSourceStatusUpdate(androidx.media3.exoplayer.source.s source, StatusPredicate<PreloadStatusT> predicate) {
        handler.post(() -> handleSourceStatusUpdate(this, source, predicate));
    }

    public final void postError(
            PreloadException preloadException,
            MediaItem mediaItem,
            StatusPredicate<PreloadStatusT> predicate) {
        handler.post(() -> handleError(this, mediaItem, predicate, preloadException));
    }

    public final void postSourceError(
            PreloadException preloadException,
            androidx.media3.exoplayer.source.s source,
            StatusPredicate<PreloadStatusT> predicate) {
        handler.post(() -> handleSourceError(this, source, predicate, preloadException));
    }

    public final void postReplaceSource(MediaItem mediaItem, androidx.media3.exoplayer.source.s source) {
        HandlerUtils.postOrRun(handler, () -> replaceSource(this, mediaItem, source));
    }

    public final void postSourceAdvance(androidx.media3.exoplayer.source.s source, StatusPredicate<PreloadStatusT> predicate) {
        BasePreloadManager<T, PreloadStatusT> manager = this;
        HandlerUtils.postOrRun(handler, () -> {
            PreloadStatusT status = manager.getStatusForSource(source);
            if (status != null && predicate.apply(status)) {
                manager.advanceToNext();
            }
        });
    }

    public final void decrementEndIndex() {
        synchronized (lock) {
            endIndex--;
        }
    }

    /**
     * The order matters: clearAll empties the queue, onReset lets a subclass react, and release
     * must then run on the handler thread.
     */
    public final void resetAndRelease() {
        clearAll();
        onReset();
        release();
    }

    public void onReset() {
    }

    /** Marks an item as preloaded. */
    @CallSuper
    public void markPreloaded(BasePreloadManager<T, PreloadStatusT>.PreloadItem item) {
        item.preloaded = true;
    }

    /**
     * Removes a media item from the preload queue.
     *
     * @param mediaItem The {@link MediaItem} to remove from the queue.
     */
    public final boolean removeSource(MediaItem mediaItem) {
        BasePreloadManager<T, PreloadStatusT>.PreloadItem item = registry.getItem(mediaItem);
        if (item != null) {
            // Marking the item preloaded before removing it makes the index loops skip it, because
            // preloadItems keeps it until the next sortItems.
            markPreloaded(item);
            registry.removeItem(mediaItem);
            // The queue moves on only when the removed item was the one being preloaded.
            boolean isCurrentSource = isCurrent(item);
            if (isCurrentSource) {
                advanceToNext();
            }
            return true;
        }

        return false;
    }

    /**
     * Removes a media source from the preload queue.
     *
     * @param mediaSource The media source to remove from the queue.
     */
    public final boolean removeSourceByMedia(androidx.media3.exoplayer.source.s mediaSource) {
        BasePreloadManager<T, PreloadStatusT>.PreloadItem item = registry.getItemForSource(mediaSource);
        if (item != null) {
            markPreloaded(item);
            registry.removeItemForSource(mediaSource);
            boolean isCurrentSource = isCurrent(item);
            if (isCurrentSource) {
                advanceToNext();
            }
            return true;
        }

        return false;
    }

    public void removeListener(PreloadListener listener) {
        checkThread();
        eventDispatcher.remove(listener);
    }

    /**
     * Removes a list of media items from the preload queue.
     *
     * @param list The list of {@link MediaItem} to remove from the queue.
     */
    public final void removeAll(List<MediaItem> list) {
        for (MediaItem mediaItem : list) {
            BasePreloadManager<T, PreloadStatusT>.PreloadItem item = registry.getItem(mediaItem);
            if (item != null) {
                markPreloaded(item);
                registry.removeItem(mediaItem);
            }
        }
        BasePreloadManager<T, PreloadStatusT>.PreloadItem current;
        synchronized (lock) {
            current = peekCurrent();
        }
        // A batch removal advances at most once, after every item has been removed.
        if (current != null && current.preloaded) {
            advanceToNext();
        }
    }

    /**
     * Removes a list of media sources from the preload queue.
     *
     * @param list The list of media sources to remove from the queue.
     */
    public final void removeAllSources(List<androidx.media3.exoplayer.source.s> list) {
        for (androidx.media3.exoplayer.source.s source : list) {
            BasePreloadManager<T, PreloadStatusT>.PreloadItem item = registry.getItemForSource(source);
            if (item != null) {
                markPreloaded(item);
                registry.removeItemForSource(source);
            }
        }
        BasePreloadManager<T, PreloadStatusT>.PreloadItem current;
        synchronized (lock) {
            current = peekCurrent();
        }
        if (current != null && current.preloaded) {
            advanceToNext();
        }
    }

    /** Clears all sources added to this manager. */
    public final void clearAll() {
        // Every item is marked preloaded so that nothing still referenced is started again.
        // Sorting the empty registry then gives currentIndex 0 and endIndex -1.
        for (BasePreloadManager<T, PreloadStatusT>.PreloadItem item : registry.values()) {
            markPreloaded(item);
        }
        registry.clear();
        synchronized (lock) {
            sortItems();
            currentStatus = null;
        }
    }

    /** Rebuilds the sorted queue from the registry and resets the indices. */
    @GuardedBy("lock")
    public final void sortItems() {
        preloadItems.clear();
        preloadItems.addAll(registry.values());
        // Uses PreloadItem.compareTo, which orders by the comparator applied to the tags.
        Collections.sort(preloadItems);
        currentIndex = 0;
        endIndex = preloadItems.size() - 1;
    }

    public boolean isPreloadEnabled() {
        return true;
    }

    /** Throws if called from a thread other than the one this manager was created on. */
    public final void checkThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Preload manager is accessed on the wrong thread.");
        }
    }

    public final void addItem(MediaItem mediaItem, T value) {
        addSourceItem(mediaSourceFactory.g(mediaItem), value);
    }

    /**
     * Adds a media source to the preload queue.
     *
     * @param source The media source to add.
     * @param value The associated tag for the media source.
     */
    public final void addSourceItem(androidx.media3.exoplayer.source.s source, T value) {
        BasePreloadManager<T, PreloadStatusT>.PreloadItem item = createPreloadItem(source.n(), source, value);
        // createPreloadItem must return a PreloadManagerImpl.Item, or this cast throws
        // ClassCastException.
        registry.put(item.mediaItem, ((PreloadManagerImpl.Item) item).getSource(), item);
    }

    public void addListener(PreloadListener listener) {
        eventDispatcher.add(listener);
    }

    /**
     * Adds a list of media items to the preload queue.
     *
     * @param mediaItems The list of media items to add.
     * @param list The associated tag for each media item.
     */
    public final void addItems(List<MediaItem> mediaItems, List<T> list) {
        // The two lists must have the same length, with tag i belonging to item i. The queue
        // advances once, after all items are added.
        ArgumentChecks.checkArgument(mediaItems.size() == list.size());
        for (int i = 0; i < mediaItems.size(); i++) {
            addItem(mediaItems.get(i), list.get(i));
        }
        advance();
    }

    /**
     * Adds a list of media sources to the preload queue.
     *
     * @param sources The list of media sources to add.
     * @param list The associated tag for each media source.
     */
    public final void addSourceItems(List<androidx.media3.exoplayer.source.s> sources, List<T> list) {
        ArgumentChecks.checkArgument(sources.size() == list.size());
        for (int i = 0; i < sources.size(); i++) {
            addSourceItem(sources.get(i), list.get(i));
        }
        advance();
    }

    public void release() {
        checkThread();
        eventDispatcher.release();
    }

    /** Returns the item at the current index, or {@code null} if the queue is exhausted. */
    @GuardedBy("lock")
    @Nullable
    public final BasePreloadManager<T, PreloadStatusT>.PreloadItem peekCurrent() {
        if (currentIndex >= preloadItems.size()) {
            return null;
        }
        return preloadItems.get(currentIndex);
    }

    /**
     * Returns the media source that was added for the given {@code mediaItem}, or {@code null} if
     * there is no such media item.
     */
    @Nullable
    public final androidx.media3.exoplayer.source.s getSourceFor(MediaItem mediaItem) {
        if (!registry.containsItem(mediaItem)) {
            return null;
        }
        BasePreloadManager<T, PreloadStatusT>.PreloadItem item = registry.getItem(mediaItem);
        Objects.requireNonNull(item);
        return item.getSource();
    }

    @Nullable
    public BasePreloadManager<T, PreloadStatusT>.PreloadItem peekNext() {
        synchronized (lock) {
            if (currentIndex < endIndex) {
                return preloadItems.get(endIndex);
            }
        }
        return null;
    }

    public final int getCount() {
        return registry.size();
    }

    /** Returns the current status if {@code mediaItem} is the item currently being preloaded. */
    @Nullable
    public final PreloadStatusT getStatus(MediaItem mediaItem) {
        synchronized (lock) {
            BasePreloadManager<T, PreloadStatusT>.PreloadItem item = peekCurrent();
            if (item != null && mediaItem.equals(item.mediaItem)) {
                return currentStatus;
            }
            return null;
        }
    }

    /** Returns the current status if {@code source} belongs to the item currently being preloaded. */
    @Nullable
    public final PreloadStatusT getStatusForSource(androidx.media3.exoplayer.source.s source) {
        synchronized (lock) {
            BasePreloadManager<T, PreloadStatusT>.PreloadItem item = peekCurrent();
            if (item != null && source == item.getSource()) {
                return currentStatus;
            }
            return null;
        }
    }

    public final void advance() {
        synchronized (lock) {
            // Re-sorts from the registry, restarts at index 0 and skips items that are already
            // preloaded, because preloadNext returns false for them.
            sortItems();
            // Skip over any already preloaded items.
            while (currentIndex < preloadItems.size() && !preloadNext()) {
                currentIndex++;
            }
        }
    }

    public final boolean isCurrent(BasePreloadManager<T, PreloadStatusT>.PreloadItem item) {
        synchronized (lock) {
            return item == peekCurrent();
        }
    }

    public final void advanceToNext() {
        synchronized (lock) {
            // Always steps past the current item, preloaded or not, then skips any that are
            // already preloaded. For [A, B preloaded, C] starting at A, it stops on C.
            do {
                currentIndex++;
            } while (currentIndex < preloadItems.size() && !preloadNext());
        }
    }

    public abstract void startPreload(
            BasePreloadManager<T, PreloadStatusT>.PreloadItem item, PreloadStatusT status);

    public abstract BasePreloadManager<T, PreloadStatusT>.PreloadItem createPreloadItem(
            MediaItem mediaItem, androidx.media3.exoplayer.source.s source, T value);
}
