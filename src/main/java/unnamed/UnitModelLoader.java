/*
 * Glide model loader whose data is the model itself: it accepts every model, keys each load by the
 * model through ObjectKey, and hands the same object straight back from its fetcher. The factory
 * always returns the shared loader, whatever registry it is given.
 */
package unnamed;

import androidx.annotation.NonNull;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.signature.ObjectKey;

public class UnitModelLoader<Model> implements ModelLoader<Model, Model> {
    /**
     * Holds no state, so one instance serves every type parameter; getInstance only casts it.
     */
    public static final UnitModelLoader<?> INSTANCE = new UnitModelLoader<>();

    @Deprecated
    public UnitModelLoader() {
    }

    public static <T> UnitModelLoader<T> getInstance() {
        return (UnitModelLoader<T>) INSTANCE;
    }

    @Override
    public boolean handles(@NonNull Model model) {
        return true;
    }

    @Override
    public ModelLoader.LoadData<Model> buildLoadData(@NonNull Model model, int width, int height, @NonNull Options options) {
        // ObjectKey compares by the model's equals and hashCode, so equal models share cache
        // entries.
        return new ModelLoader.LoadData<>(new ObjectKey(model), new DirectDataFetcher(model));
    }

    /**
     * Fetches nothing: loadData delivers the model synchronously on the calling thread as LOCAL
     * data, so cancel and cleanup have nothing to release.
     */
    public static class DirectDataFetcher<Model> implements DataFetcher<Model> {
        public final Model model;

        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
        }

        @Override
        @NonNull
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        public DirectDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        @NonNull
        public Class<Model> getDataClass() {
            // Uses the model's runtime class, so the data class is the concrete type, e.g. String
            // for a String model.
            return (Class<Model>) this.model.getClass();
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataFetcher.DataCallback<? super Model> dataCallback) {
            dataCallback.onDataReady(this.model);
        }
    }

    public static class UnitModelLoaderFactory<Model> implements ResultMapper2<Model, Model> {
        public static final UnitModelLoaderFactory<?> INSTANCE = new UnitModelLoaderFactory<>();

        @Deprecated
        public UnitModelLoaderFactory() {
        }

        public static <T> UnitModelLoaderFactory<T> getInstance() {
            return (UnitModelLoaderFactory<T>) INSTANCE;
        }

        @Override
        @NonNull
        public ModelLoader<Model, Model> transform(LoaderRegistry loaderRegistry) {
            return UnitModelLoader.getInstance();
        }

        /**
         * Nothing to reset, since the factory keeps no state.
         */
        @Override
        public void reset() {
        }
    }
}
