package unnamed;

import java.io.InputStream;
import java.net.URL;
import androidx.annotation.NonNull;

/**
 * A {@link ModelLoader} for {@link URL} models that hands them on to a loader for {@link UrlKey} models.
 */
public class UrlModelLoader implements ModelLoader<URL, InputStream> {
  public final ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> delegate;

  public UrlModelLoader(ModelLoader<com.bumptech.glide.load.model.GlideUrl, InputStream> delegate) {
    this.delegate = delegate;
  }

  @Override
  public boolean handles(@NonNull URL url) {
    return true;
  }

  @Override
  public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull URL model, int width, int height, @NonNull com.bumptech.glide.load.Options options) {
    // Wraps the URL in a UrlKey, and all loading happens in the delegate.
    return delegate.buildLoadData(new com.bumptech.glide.load.model.GlideUrl(model), width, height, options);
  }

  /**
   * The default factory for {@link UrlModelLoader}.
   */
  public static class Factory implements ResultMapper2<URL, InputStream> {

    @NonNull
    @Override
    public ModelLoader<URL, InputStream> transform(LoaderRegistry multiFactory) {
      return new UrlModelLoader(multiFactory.build(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class));
    }

    @Override
    public void reset() {
      // Do nothing.
    }
  }
}
