/*
 * Finds source data in the disk cache and starts a fetch for it. Each call to startNext moves
 * through the cache keys in order. For each key it builds a data-cache key from the helper's
 * signature and looks up a file. For a file that is found, it tries the model loaders registered
 * for that file until one produces load data that the helper can decode. The fetcher then calls
 * back into onDataReady or onLoadFailed, which pass the result to the generator callback and tag
 * it as DATA_DISK_CACHE.
 */
package unnamed;


import java.io.File;
import java.util.List;
import androidx.annotation.NonNull;

public class DataCacheGenerator implements DataGenerator, DataFetcher.DataCallback<Object> {
    public final DecodeHelper<?> helper;
    public final DataGenerator.GeneratorCallback callback;
    /**
     * Starts at -1 so the first increment in startNext selects key 0.
     */
    public int sourceKeyIndex = -1;
    public final List<DigestWritable> sourceKeys;
    public List<ModelLoader<File, ?>> modelLoaders;
    /**
     * Index of the next loader to try in modelLoaders; it is reset to 0 whenever a new cached file
     * is found.
     */
    public int modelLoaderIndex;
    /**
     * Volatile because cancel reads it, possibly from a thread other than the one running
     * startNext.
     */
    public volatile ModelLoader.LoadData<?> loadData;
    /**
     * The source key whose cache file is being loaded; the callbacks report it as both the source
     * key and the current key.
     */
    public DigestWritable currentKey;
    public File cacheFile;

    public DataCacheGenerator(DecodeHelper<?> decodeHelper, DataGenerator.GeneratorCallback loadDataListener) {
        this(decodeHelper.getCacheKeys(), decodeHelper, loadDataListener);
    }

    public DataCacheGenerator(List<DigestWritable> list, DecodeHelper<?> decodeHelper, DataGenerator.GeneratorCallback loadDataListener) {
        this.sourceKeys = list;
        this.helper = decodeHelper;
        this.callback = loadDataListener;
    }

    @Override
    public boolean startNext() {
        while (true) {
            boolean z = false;
            // Loaders left over from an earlier key are tried first. A later call resumes at
            // modelLoaderIndex, and only when the list is used up does the loop move on to the
            // next key.
            if (this.modelLoaders != null && hasNextModelLoader()) {
                this.loadData = null;
                while (!z && hasNextModelLoader()) {
                    List list = this.modelLoaders;
                    int i = this.modelLoaderIndex;
                    this.modelLoaderIndex = i + 1;
                    this.loadData = ((ModelLoader) list.get(i)).buildLoadData(this.cacheFile, this.helper.width, this.helper.height, this.helper.options);
                    // Loaders with no load data, or with a data class the helper has no load path
                    // for, are skipped. The loop stops after the first fetch it starts.
                    if (this.loadData == null || !this.helper.hasLoadPath(this.loadData.fetcher.getDataClass())) {
                        continue;
                    } else {
                        this.loadData.fetcher.loadData(this.helper.priority, this);
                        z = true;
                    }
                }
                return z;
            }
            this.sourceKeyIndex++;
            if (this.sourceKeyIndex >= this.sourceKeys.size()) {
                return false;
            }
            DigestWritable sourceId = (DigestWritable) this.sourceKeys.get(this.sourceKeyIndex);
            DigestWritable sourceId2 = new DataCacheKey(sourceId, this.helper.signature);
            this.cacheFile = this.helper.diskCacheProvider.getDiskCache().get(sourceId2);
            // On a cache miss the old loader list is kept, but it is already used up, so the next
            // pass moves on to the following key.
            if (this.cacheFile != null) {
                this.currentKey = sourceId;
                this.modelLoaders = this.helper.getModelLoaders(this.cacheFile);
                this.modelLoaderIndex = 0;
            }
        }
    }

    private boolean hasNextModelLoader() {
        return this.modelLoaderIndex < this.modelLoaders.size();
    }

    @Override
    public void cancel() {
        // Copies the volatile field to a local once, so the null check and the cancel call act on
        // the same value.
        ModelLoader.LoadData<?> loadData = this.loadData;
        if (loadData != null) {
            loadData.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object data) {
        this.callback.onDataFetcherReady(this.currentKey, data, this.loadData.fetcher, DataSource.DATA_DISK_CACHE, this.currentKey);
    }

    @Override
    public void onLoadFailed(@NonNull Exception e) {
        this.callback.onDataFetcherFailed(this.currentKey, e, this.loadData.fetcher, DataSource.DATA_DISK_CACHE);
    }
}
