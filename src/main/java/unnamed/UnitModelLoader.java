package unnamed;

import androidx.annotation.NonNull;

/**
 * Loader whose data is the model itself. It accepts every model and returns it unchanged.
 */
public class UnitModelLoader<Model> implements k18<Model, Model> {
    public static final UnitModelLoader<?> INSTANCE = new UnitModelLoader<>();

    @Deprecated
    public UnitModelLoader() {
    }

    /**
     * The unchecked cast holds because the loader keeps no model-typed state, so one instance
     * serves every type.
     */
    public static <T> UnitModelLoader<T> getInstance() {
        return (UnitModelLoader<T>) INSTANCE;
    }

    @Override
    public boolean a(@NonNull Model model) {
        return true;
    }

    @Override
    public k18.a<Model> b(@NonNull Model model, int width, int height, @NonNull ir8 options) {
        // Width, height and options are ignored.
        return new k18.a<>(new oj8(model), new DirectDataFetcher(model));
    }

    public static class DirectDataFetcher<Model> implements xb2<Model> {
        public final Model model;

        @Override
        public void cancel() {
        }

        @Override
        public void cleanup() {
        }

        @Override
        @NonNull
        public hc2 d() {
            return hc2.LOCAL;
        }

        public DirectDataFetcher(Model model) {
            this.model = model;
        }

        @Override
        @NonNull
        public Class<Model> a() {
            // Reports the model's runtime class, so a null model throws here.
            return (Class<Model>) this.model.getClass();
        }

        @Override
        public void c(@NonNull th9 priority, @NonNull xb2.a<? super Model> dataCallback) {
            // Hands the model back synchronously. That is why cancel and cleanup have nothing to
            // release.
            dataCallback.e(this.model);
        }
    }

    public static class UnitModelLoaderFactory<Model> implements l18<Model, Model> {
        public static final UnitModelLoaderFactory<?> INSTANCE = new UnitModelLoaderFactory<>();

        @Deprecated
        public UnitModelLoaderFactory() {
        }

        public static <T> UnitModelLoaderFactory<T> getInstance() {
            return (UnitModelLoaderFactory<T>) INSTANCE;
        }

        @Override
        @NonNull
        public k18<Model, Model> d(b78 loaderRegistry) {
            // Returns the shared loader and ignores the registry.
            return UnitModelLoader.getInstance();
        }

        @Override
        public void c() {
        }
    }
}
