/*
 * Turns a model into a GlideUrl, optionally through a cache keyed by model, width and height, and
 * passes that URL to a delegate loader that does the actual fetch. buildLoadData checks the cache
 * first. On a miss it asks the subclass's buildUrl, adds headers from getOptions and stores the
 * result. Any alternate URLs from getAlternateUrls are wrapped as extra keys on the delegate's
 * load data.
 */
package unnamed;

import android.text.TextUtils;

import com.bumptech.glide.load.Key;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Turns a model into an com.bumptech.glide.load.model.GlideUrl and hands the actual loading to the delegate. Subclasses supply
 * buildUrl.
 */
public abstract class AbstractUrlModelLoader<Model> implements ModelLoader<Model, InputStream> {
    /**
     * Loader that receives the built GlideUrl; its load data supplies the source key and fetcher.
     */
    public final ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> delegate;
    /**
     * When null, nothing is cached and buildUrl runs on every call.
     */
    @Nullable
    public final com.bumptech.glide.load.model.ModelCache<Model, com.bumptech.glide.load.model.GlideUrl> modelCache;

    public AbstractUrlModelLoader(ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> modelLoader) {
        this(modelLoader, null);
    }

    /**
     * Wraps each string as an com.bumptech.glide.load.model.GlideUrl, keeping order. The result has the same size as the input.
     */
    public static List<Key> wrapStrings(Collection<String> collection) {
        ArrayList arrayList = new ArrayList(collection.size());
        for (String str : collection) {
            arrayList.add(new com.bumptech.glide.load.model.GlideUrl(str));
        }
        return arrayList;
    }

    @Override
    @Nullable
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull Model model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
        com.bumptech.glide.load.model.GlideUrl url;
        com.bumptech.glide.load.model.ModelCache<Model, com.bumptech.glide.load.model.GlideUrl> cache = this.modelCache;
        if (cache != null) {
            url = cache.get(model, width, height);
        } else {
            url = null;
        }
        if (url == null) {
            String buildUrl = buildUrl(model, width, height, options);
            // A null or empty URL means the model cannot be loaded, so null is returned before the
            // delegate is asked or anything is cached.
            if (TextUtils.isEmpty(buildUrl)) {
                return null;
            }
            url = new com.bumptech.glide.load.model.GlideUrl(buildUrl, getOptions(model, width, height, options));
            com.bumptech.glide.load.model.ModelCache<Model, com.bumptech.glide.load.model.GlideUrl> cache2 = this.modelCache;
            if (cache2 != null) {
                // Stored under the same model, width and height used for the lookup, so a repeat
                // request with that triple skips buildUrl.
                cache2.put(model, width, height, url);
            }
        }
        List<String> emptyList = getAlternateUrls(model, width, height, options);
        ModelLoader.LoadData<InputStream> buildLoadData = this.delegate.buildLoadData(url, width, height, options);
        // A null result from the delegate is passed through as is, and so is its data when there
        // are no alternates; otherwise the alternates join its source key and fetcher in a new
        // LoadData.
        if (buildLoadData == null || emptyList.isEmpty()) {
            return buildLoadData;
        }
        return new ModelLoader.LoadData<>(buildLoadData.sourceKey, wrapStrings(emptyList), buildLoadData.fetcher);
    }

    /**
     * This default of no alternates makes buildLoadData return the delegate's data unchanged.
     */
    public List<String> getAlternateUrls(Model model, int width, int height, com.bumptech.glide.load.Options options) {
        return Collections.emptyList();
    }

    @Nullable
    public com.bumptech.glide.load.model.Headers getOptions(Model model, int width, int height, com.bumptech.glide.load.Options options) {
        return com.bumptech.glide.load.model.Headers.DEFAULT;
    }

    public AbstractUrlModelLoader(ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> modelLoader, @Nullable com.bumptech.glide.load.model.ModelCache<Model, com.bumptech.glide.load.model.GlideUrl> cache) {
        this.delegate = modelLoader;
        this.modelCache = cache;
    }

    /**
     * Returns the URL string for the model at the requested size; null or empty makes
     * buildLoadData return null.
     */
    public abstract String buildUrl(Model model, int width, int height, com.bumptech.glide.load.Options options);
}
