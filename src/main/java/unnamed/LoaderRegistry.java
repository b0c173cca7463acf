/*
 * Keeps an ordered list of (model class, data class, factory) entries and builds image-loader
 * ModelLoaders from them. add appends and prepend inserts first, and that order decides which
 * loaders come first. buildLoaders and build call each matching factory's transform with this
 * registry, so a factory can ask the registry for the loaders it wraps. The building set stops a
 * factory from being reached again through its own request. Several matches in build are merged
 * into a MultiLoader whose MultiFetcher tries their fetchers one by one, collecting errors in a
 * list borrowed from the pool.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pools;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.engine.GlideException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * The model loader factories of the image loader's registry, in order, and the loaders they build
 * (glide's MultiModelLoaderFactory over the tree's ModelLoader and ResultMapper2).
 * Where several loaders take one model and data class, build gives one loader over all of them,
 * whose fetcher tries each in turn.
 */
public class LoaderRegistry {
    /**
     * Guarded by this object's lock through the synchronized methods; earlier entries give earlier
     * loaders.
     */
    public final List<Entry<?, ?>> entries = new ArrayList<>();
    /** Entries whose factory is building now: a factory that asks for its own classes skips itself. */
    public final Set<Entry<?, ?>> building = new HashSet<>();
    /**
     * Supplies the error lists MultiFetcher borrows and returns in cleanup.
     */
    public final Pools.Pool<List<Throwable>> throwableListPool;

    public LoaderRegistry(@NonNull Pools.Pool<List<Throwable>> throwableListPool) {
        this.throwableListPool = throwableListPool;
    }

    public synchronized <Model, Data> void add(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull ResultMapper2<? extends Model, ? extends Data> factory) {
        entries.add(new Entry<>(modelClass, dataClass, factory));
    }

    public synchronized <Model, Data> void prepend(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull ResultMapper2<? extends Model, ? extends Data> factory) {
        entries.add(0, new Entry<>(modelClass, dataClass, factory));
    }

    /** Removes the factories registered for exactly these classes and returns them. */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> List<ResultMapper2<? extends Model, ? extends Data>> remove(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        List<ResultMapper2<? extends Model, ? extends Data>> removed = new ArrayList<>();
        // Matching uses Entry.handles, which compares by assignability, so an entry registered for
        // (Object, InputStream) is also removed by a call for (String, InputStream).
        for (Iterator<Entry<?, ?>> it = entries.iterator(); it.hasNext(); ) {
            Entry<?, ?> entry = it.next();
            if (entry.handles(modelClass, dataClass)) {
                it.remove();
                removed.add((ResultMapper2<? extends Model, ? extends Data>) entry.factory);
            }
        }
        return removed;
    }

    @NonNull
    public synchronized <Model, Data> List<ResultMapper2<? extends Model, ? extends Data>> replace(
            @NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass,
            @NonNull ResultMapper2<? extends Model, ? extends Data> factory) {
        // The new factory goes to the end of the list, not to the place of the removed ones.
        List<ResultMapper2<? extends Model, ? extends Data>> removed = remove(modelClass, dataClass);
        add(modelClass, dataClass, factory);
        return removed;
    }

    /** One loader of each factory whose model class takes modelClass, in registration order. */
    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Model> List<ModelLoader<Model, ?>> buildLoaders(@NonNull Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> loaders = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // A factory already building is skipped, so one that asks for loaders of its own model
            // class does not recurse into itself; the data class is not checked here.
            if (building.contains(entry) || !entry.handles(modelClass)) {
                continue;
            }
            building.add(entry);
            // The finally clears the mark even when transform throws, so a failed factory can be
            // built again later.
            try {
                loaders.add((ModelLoader<Model, ?>) entry.factory.transform(this));
            } finally {
                building.remove(entry);
            }
        }
        return loaders;
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        List<Class<?>> result = new ArrayList<>();
        for (Entry<?, ?> entry : entries) {
            // Each data class appears once, in the order its first matching entry was registered.
            if (!result.contains(entry.dataClass) && entry.handles(modelClass)) {
                result.add(entry.dataClass);
            }
        }
        return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass,
            @NonNull Class<Data> dataClass) {
        List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
        boolean skipped = false;
        for (Entry<?, ?> entry : entries) {
            // Any entry under construction sets skipped, even one that would not match these
            // classes.
            if (building.contains(entry)) {
                skipped = true;
                continue;
            }
            if (entry.handles(modelClass, dataClass)) {
                building.add(entry);
                try {
                    loaders.add((ModelLoader<Model, Data>) entry.factory.transform(this));
                } finally {
                    building.remove(entry);
                }
            }
        }
        // Example: two matching factories give one MultiLoader over both, one gives its loader
        // directly, and none gives EMPTY_LOADER if some entry was skipped and
        // NoModelLoaderAvailableException otherwise.
        if (loaders.size() > 1) {
            return new MultiLoader<>(loaders, throwableListPool);
        }
        if (loaders.size() == 1) {
            return loaders.get(0);
        }
        if (skipped) {
            return (ModelLoader<Model, Data>) EMPTY_LOADER;
        }
        throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
    }

    /** Taken by a factory that asked for its own classes while building: handles nothing. */
    public static final ModelLoader<Object, Object> EMPTY_LOADER = new ModelLoader<Object, Object>() {
        @Nullable
        @Override
        public LoadData<Object> buildLoadData(@NonNull Object model, int width, int height, @NonNull Options options) {
            return null;
        }

        @Override
        public boolean handles(@NonNull Object model) {
            return false;
        }
    };

    /**
     * One registration; it handles a request when the asked classes are the same as or subclasses
     * of the registered ones, e.g. an entry for (String, Object) handles (String, InputStream).
     */
    public static final class Entry<Model, Data> {
        public final Class<Model> modelClass;
        public final Class<Data> dataClass;
        public final ResultMapper2<? extends Model, ? extends Data> factory;

        public Entry(Class<Model> modelClass, Class<Data> dataClass, ResultMapper2<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }

        public boolean handles(@NonNull Class<?> modelClass, @NonNull Class<?> dataClass) {
            return handles(modelClass) && this.dataClass.isAssignableFrom(dataClass);
        }

        public boolean handles(@NonNull Class<?> modelClass) {
            return this.modelClass.isAssignableFrom(modelClass);
        }
    }

    /** Several loaders of one model and data class: the load data of each that takes the model. */
    public static final class MultiLoader<Model, Data> implements ModelLoader<Model, Data> {
        public final List<ModelLoader<Model, Data>> loaders;
        public final Pools.Pool<List<Throwable>> throwableListPool;

        public MultiLoader(List<ModelLoader<Model, Data>> loaders, Pools.Pool<List<Throwable>> throwableListPool) {
            this.loaders = loaders;
            this.throwableListPool = throwableListPool;
        }

        @Nullable
        @Override
        public LoadData<Data> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
            // Only loaders that take this model and return load data contribute; the source key
            // kept is that of the last such loader.
            Key sourceKey = null;
            List<DataFetcher<Data>> fetchers = new ArrayList<>();
            for (ModelLoader<Model, Data> loader : loaders) {
                if (loader.handles(model)) {
                    LoadData<Data> loadData = loader.buildLoadData(model, width, height, options);
                    if (loadData != null) {
                        sourceKey = loadData.sourceKey;
                        fetchers.add(loadData.fetcher);
                    }
                }
            }
            // Null when no loader produced load data.
            return fetchers.isEmpty() || sourceKey == null
                    ? null : new LoadData<>(sourceKey, new MultiFetcher<>(fetchers, throwableListPool));
        }

        @Override
        public boolean handles(@NonNull Model model) {
            // True as soon as any wrapped loader takes the model.
            for (ModelLoader<Model, Data> loader : loaders) {
                if (loader.handles(model)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Tries each fetcher in order until one gives data; fails with all their errors. */
    public static final class MultiFetcher<Data> implements DataFetcher<Data>, DataFetcher.DataCallback<Data> {
        public final List<DataFetcher<Data>> fetchers;
        public final Pools.Pool<List<Throwable>> throwableListPool;
        /**
         * Index of the fetcher now running; it only moves forward, so a later loadData resumes
         * from the current fetcher.
         */
        public int currentIndex;
        public Priority priority;
        public DataCallback<? super Data> callback;
        @Nullable
        public List<Throwable> exceptions;
        public boolean cancelled;

        public MultiFetcher(List<DataFetcher<Data>> fetchers, Pools.Pool<List<Throwable>> throwableListPool) {
            this.fetchers = fetchers;
            this.throwableListPool = throwableListPool;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Data> callback) {
            this.priority = priority;
            this.callback = callback;
            // The error list is borrowed from the pool once and kept across fetchers until cleanup
            // returns it.
            if (exceptions == null) {
                List<Throwable> pooled = throwableListPool.acquire();
                exceptions = pooled != null ? pooled : new ArrayList<>();
            }
            fetchers.get(currentIndex).loadData(priority, this);
            // If cancel has run, before or during this start, every fetcher is cancelled again,
            // including the one just started.
            if (cancelled) {
                cancel();
            }
        }

        @Override
        public void cleanup() {
            // The list is cleared before going back to the pool, and every fetcher is cleaned up,
            // not just the ones that ran.
            if (exceptions != null) {
                exceptions.clear();
                throwableListPool.release(exceptions);
            }
            exceptions = null;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cleanup();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            for (DataFetcher<Data> fetcher : fetchers) {
                fetcher.cancel();
            }
        }

        @NonNull
        @Override
        public Class<Data> getDataClass() {
            // The data class and the data source below both come from the first fetcher, even when
            // a later one supplies the data.
            return fetchers.get(0).getDataClass();
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            return fetchers.get(0).getDataSource();
        }

        @Override
        public void onDataReady(@Nullable Data data) {
            // Null data counts as a miss, not an error: the next fetcher starts without adding to
            // the error list.
            if (data != null) {
                callback.onDataReady(data);
            } else {
                startNextOrFail();
            }
        }

        @Override
        public void onLoadFailed(@NonNull Exception e) {
            // The list is null after cleanup, and then the error is not kept.
            if (exceptions != null) {
                exceptions.add(e);
            }
            startNextOrFail();
        }

        /**
         * Example: with three fetchers, if the first fails, the second delivers null and the third
         * fails, the callback gets one GlideException holding the two errors; after cancel nothing
         * further is started or reported.
         */
        private void startNextOrFail() {
            if (cancelled) {
                return;
            }
            if (currentIndex < fetchers.size() - 1) {
                currentIndex++;
                loadData(priority, callback);
            } else {
                // The errors are copied because the pooled list is cleared and reused after
                // cleanup.
                callback.onLoadFailed(new GlideException("Fetch failed",
                        exceptions != null ? new ArrayList<>(exceptions) : new ArrayList<Throwable>()));
            }
        }
    }
}
