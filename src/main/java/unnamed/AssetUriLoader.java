package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import androidx.annotation.NonNull;

/**
 * A {@link ModelLoader} for loading assets.
 */
public class AssetUriLoader<Data> implements ModelLoader<Uri, Data> {
  public static final String ASSET_SCHEME = "android_asset";
  public static final String ASSET_PREFIX = ContentResolver.SCHEME_FILE + ":///" + ASSET_SCHEME + "/";
  public static final int ASSET_PREFIX_LENGTH = ASSET_PREFIX.length();

  /**
   * The fetcher factory receives this manager, not the manager held by the factory itself.
   */
  public final AssetManager assetManager;
  public final AssetFetcherFactory<Data> factory;

  /**
   * Creates fetchers for the data loaded from an asset, either an {@link java.io.InputStream} or an
   * {@link AssetFileDescriptor}.
   *
   * @param <Data> The type of data loaded.
   */
  public interface AssetFetcherFactory<Data> {
    /**
     * Returns a concrete fetcher for the given asset path and {@link AssetManager}.
     */
    DataFetcher<Data> createFetcher(AssetManager assetManager, String path);
  }

  public AssetUriLoader(AssetManager assetManager, AssetFetcherFactory<Data> factory) {
    this.assetManager = assetManager;
    this.factory = factory;
  }

  @Override
  public LoadData<Data> buildLoadData(@NonNull Uri model, int width, int height, @NonNull Options options) {
    return new LoadData<>(new ObjectKey(model), factory.createFetcher(assetManager, model.toString().substring(ASSET_PREFIX_LENGTH)));
  }

  @Override
  public boolean handles(@NonNull Uri model) {
    return ContentResolver.SCHEME_FILE.equals(model.getScheme()) && !model.getPathSegments().isEmpty()
            && ASSET_SCHEME.equals(model.getPathSegments().get(0));
  }

  /**
   * A factory for loading {@link java.io.InputStream}s from Uris pointing to entries in assets/.
   */
  public static class StreamFactory implements ResultMapper2<Uri, InputStream>, AssetFetcherFactory<InputStream> {
    /**
     * Used only to build the loader in transform. createFetcher uses the manager it is passed.
     */
    public final AssetManager assetManager;

    public StreamFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public DataFetcher<InputStream> createFetcher(AssetManager assetManager, String path) {
      return new StreamAssetPathFetcher(assetManager, path);
    }

    @Override
    public void reset() {
      // Do nothing.
    }

    @NonNull
    @Override
    public ModelLoader<Uri, InputStream> transform(LoaderRegistry loaderRegistry) {
      return new AssetUriLoader<>(assetManager, this);
    }
  }

  /**
   * A factory for loading {@link AssetFileDescriptor}s from Uris pointing to entries in assets/.
   */
  public static class FileDescriptorFactory implements ResultMapper2<Uri, AssetFileDescriptor>, AssetFetcherFactory<AssetFileDescriptor> {
    /**
     * Used only to build the loader in transform. createFetcher uses the manager it is passed.
     */
    public final AssetManager assetManager;

    public FileDescriptorFactory(AssetManager assetManager) {
      this.assetManager = assetManager;
    }

    @Override
    public DataFetcher<AssetFileDescriptor> createFetcher(AssetManager assetManager, String path) {
      return new AssetFileDescriptorFetcher(assetManager, path);
    }

    @Override
    public void reset() {
      // Do nothing.
    }

    @NonNull
    @Override
    public ModelLoader<Uri, AssetFileDescriptor> transform(LoaderRegistry loaderRegistry) {
      return new AssetUriLoader<>(assetManager, this);
    }
  }
}
