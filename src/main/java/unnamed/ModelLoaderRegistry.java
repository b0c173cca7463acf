/*
 * Finds model loaders for a model object by its runtime class, backed by a factory registry and a
 * per-class cache of built loader lists. Each add, prepend, remove and replace changes the factory
 * registry and then empties the cache, so the next lookup rebuilds from current registrations.
 * Class lookups and changes lock this instance, keeping cache and registry in step.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Registry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModelLoaderRegistry {
    public final ModelLoaderCache cache;
    public final LoaderRegistry multiFactory;

    public ModelLoaderRegistry(@NonNull LoaderRegistry multiFactory) {
        this.cache = new ModelLoaderCache();
        this.multiFactory = multiFactory;
    }

    public ModelLoaderRegistry(@NonNull androidx.core.util.Pools.Pool<List<Throwable>> factory) {
        this(new LoaderRegistry(factory));
    }

    @NonNull
    public static <A> Class<A> getObjectClass(@NonNull A model) {
        // Unchecked cast: getClass gives the runtime class, which may be a subclass of A's static
        // type.
        return (Class<A>) model.getClass();
    }

    public synchronized <Model, Data> void add(@NonNull Class<Model> modelClass,
                                               @NonNull Class<Data> dataClass,
                                               @NonNull ResultMapper2<? extends Model, ? extends Data> factory) {
        this.multiFactory.add(modelClass, dataClass, factory);
        // Clearing after the change drops lists built from the old registrations, which lookups
        // would otherwise keep returning.
        this.cache.clear();
    }

    public synchronized <Model, Data> ModelLoader<Model, Data> build(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        return this.multiFactory.build(modelClass, dataClass);
    }

    @NonNull
    public synchronized List<Class<?>> getDataClasses(@NonNull Class<?> modelClass) {
        return this.multiFactory.getDataClasses(modelClass);
    }

    @NonNull
    public <A> List<ModelLoader<A, ?>> getModelLoaders(@NonNull A model) {
        // The class lookup takes the lock; the handles filter below runs outside it over the
        // cached unmodifiable list.
        List<ModelLoader<A, ?>> modelLoadersForClass = getModelLoadersForClass(getObjectClass(model));
        if (!modelLoadersForClass.isEmpty()) {
            int size = modelLoadersForClass.size();
            // The result stays the shared empty list until the first match, then gets capacity for
            // the remaining entries; e.g. 5 candidates with the first match at index 2 give
            // capacity 3.
            List<ModelLoader<A, ?>> emptyList = Collections.EMPTY_LIST;
            boolean z = true;
            for (int i = 0; i < size; i++) {
                ModelLoader modelLoader = (ModelLoader) modelLoadersForClass.get(i);
                if (modelLoader.handles(model)) {
                    if (z) {
                        emptyList = new ArrayList(size - i);
                        z = false;
                    }
                    emptyList.add(modelLoader);
                }
            }
            // Loaders exist but none handles this model, so the exception carries the candidate
            // list; no loaders for the class at all throws the one-argument form below.
            if (!emptyList.isEmpty()) {
                return emptyList;
            }
            throw new Registry.NoModelLoaderAvailableException(model, (List) modelLoadersForClass);
        }
        throw new Registry.NoModelLoaderAvailableException(model);
    }

    @NonNull
    public final synchronized <A> List<ModelLoader<A, ?>> getModelLoadersForClass(@NonNull Class<A> modelClass) {
        List<ModelLoader<A, ?>> list;
        list = this.cache.get(modelClass);
        if (list == null) {
            // Wrapped unmodifiable because one cached instance is handed to every caller for this
            // class.
            list = Collections.unmodifiableList(this.multiFactory.buildLoaders(modelClass));
            // put throws if the class already has an entry; here it runs only after get returned
            // null, within the same lock.
            this.cache.put(modelClass, list);
        }
        return list;
    }

    public synchronized <Model, Data> void prepend(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ResultMapper2<? extends Model, ? extends Data> factory) {
        this.multiFactory.prepend(modelClass, dataClass, factory);
        this.cache.clear();
    }

    public synchronized <Model, Data> void remove(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass) {
        checkAll(this.multiFactory.remove(modelClass, dataClass));
        this.cache.clear();
    }

    public synchronized <Model, Data> void replace(@NonNull Class<Model> modelClass, @NonNull Class<Data> dataClass, @NonNull ResultMapper2<? extends Model, ? extends Data> factory) {
        checkAll(this.multiFactory.replace(modelClass, dataClass, factory));
        this.cache.clear();
    }

    public final <Model, Data> void checkAll(@NonNull List<ResultMapper2<? extends Model, ? extends Data>> factories) {
        for (ResultMapper2<? extends Model, ? extends Data> factory : factories) {
        }
    }

    public static class ModelLoaderCache {
        /**
         * No locking of its own; the registry reaches it only from synchronized methods.
         */
        public final Map<Class<?>, CachedLoaders<?>> entries = new HashMap();

        public static class CachedLoaders<Model> {
            public final List<ModelLoader<Model, ?>> loaders;

            public CachedLoaders(List<ModelLoader<Model, ?>> loaders) {
                this.loaders = loaders;
            }
        }

        public void clear() {
            this.entries.clear();
        }

        @Nullable
        @SuppressWarnings("unchecked")
        public <Model> List<ModelLoader<Model, ?>> get(Class<Model> modelClass) {
            CachedLoaders cachedLoaders = (CachedLoaders) this.entries.get(modelClass);
            if (cachedLoaders == null) {
                return null;
            }
            return cachedLoaders.loaders;
        }

        public <Model> void put(Class<Model> modelClass, List<ModelLoader<Model, ?>> loaders) {
            // HashMap.put returns the previous mapping, so non-null means a second insert for the
            // class; the new entry has already replaced the old one when the exception is thrown.
            if (((CachedLoaders) this.entries.put(modelClass, new CachedLoaders(loaders))) != null) {
                throw new IllegalStateException("Already cached loaders for model: " + modelClass);
            }
        }
    }
}
