/*
 * Builds a Glide disk LRU cache factory whose directory is picked lazily from internal or external
 * cache storage. Each constructor ends in the three-argument one.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import androidx.annotation.Nullable;

public final class ImageDiskCacheFactory2 extends com.bumptech.glide.load.engine.cache.DiskLruCacheFactory {
  public ImageDiskCacheFactory2(Context context) {
    // 262144000 bytes is 250 * 1024 * 1024, that is 250 MiB.
    this(context, "image_manager_disk_cache", 262144000L);
  }

  public ImageDiskCacheFactory2(Context context, long maxSize) {
    this(context, "image_manager_disk_cache", maxSize);
  }

  public ImageDiskCacheFactory2(final Context context, final String cacheName, long maxSize) {
    super(new com.bumptech.glide.load.engine.cache.DiskLruCacheFactory.CacheDirectoryGetter() {
      // Uses the internal cache directory if it already exists, else a writable external one.
      @Override
      public File getCacheDirectory() {
        File internalDirectory = getInternalCacheDirectory();
        if (internalDirectory != null && internalDirectory.exists()) {
          return internalDirectory;
        }
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null && externalCacheDir.canWrite()) {
          // A null cacheName uses the storage's cache directory itself instead of a subfolder.
          return cacheName != null ? new File(externalCacheDir, cacheName) : externalCacheDir;
        }
        // Otherwise the internal path is returned even though it does not exist yet, or null when
        // getCacheDir gave none.
        return internalDirectory;
      }

      @Nullable
      public final File getInternalCacheDirectory() {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
          return null;
        }
        return cacheName != null ? new File(cacheDir, cacheName) : cacheDir;
      }
    }, maxSize);
  }
}
